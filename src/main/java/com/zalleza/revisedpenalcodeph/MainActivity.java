/*
 * Shows one button, built in code and labelled with the app name, whose click starts RPC.
 */
package com.zalleza.revisedpenalcodeph;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(R.string.app_name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RPC.class));
            }
        });
        // The button becomes the whole content view, so it is the only child of
        // android.R.id.content, which is where RPCTest.openRPC finds it to click.
        setContentView(button);
    }
}
