/*
 * Prints RPC's title, each options menu title and each listed row to standard output, reusing
 * RPCTest's helpers; it asserts nothing beyond openRPC's check that the button starts RPC.
 */
package com.zalleza.revisedpenalcodeph;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start: Robolectric hosts the app, MainActivity's button opens RPC, and RPC's
// screen is printed.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        RPC rpc = RPCTest.openRPC();
        System.out.println(rpc.getTitle());
        Menu menu = shadowOf(rpc).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
        // shownRows lays the list out very tall, so every heading prints.
        for (CharSequence row : RPCTest.shownRows(rpc)) {
            System.out.println(row);
        }
    }
}
