/*
 * Shows a searchable list of headings read from a string-array resource, starts loading two
 * interstitial ads, and handles the action bar menu. onCreate builds one DataObjectB per heading
 * and gives the full list to the inner adapter. Each change in the SearchView text reaches
 * onQueryTextChange, whose filter step installs a fresh adapter over the matches and stores the
 * lowercased query in searchString. The adapter reads that shared field while binding rows to
 * colour the match red, so filter must store it before rows are rebound. The menu can return home,
 * open a store search or show a source dialog.
 */
package com.zalleza.revisedpenalcodeph;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RPC extends AppCompatActivity implements SearchView.OnQueryTextListener {

    RecyclerView recyclerView;
    /**
     * Lowercased current query, written by filter and read by every row bind; while it is empty,
     * every heading contains it and the span set on each row is zero-length at index 0.
     */
    String searchString = "";
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    Typeface f1;
    /**
     * Full, unfiltered heading list; filter always searches this rather than the previous result,
     * so deleting characters widens the match again.
     */
    List<DataObjectB> list;
    View view;
    /**
     * Replaced by filter on each query change, so an older reference to the adapter still holds
     * the earlier list.
     */
    RecyclerviewAdapter myRecAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        f1 = Typeface.SERIF;

        // Both ads start loading here so they may be ready later; neither is shown until the up
        // button or the dialog's "Not Now" button checks whether it has loaded.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("admob-interstitial-placeholder");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this, "audience-network-placeholder");
        interstitialAd.loadAd();

        list = new ArrayList<>();
        // Headings keep their resource order, which is the order of the rows and of any filtered
        // result.
        for (String heading : getResources().getStringArray(R.array.headings)) {
            list.add(new DataObjectB(heading));
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myRecAdapter = new RecyclerviewAdapter(list, RPC.this);
        recyclerView.setAdapter(myRecAdapter);
    }

    /**
     * filter has already installed an adapter over the result before the size check, so an empty
     * result leaves the list blank while the toast reports that nothing matched; true is returned
     * only when something matched.
     */
    public boolean onQueryTextChange(String newText) {
        List<DataObjectB> filteredModeList = filter(list, newText);
        if (filteredModeList.size() > 0) {
            myRecAdapter.setFilter(filteredModeList);
            return true;
        } else {
            Toast.makeText(RPC.this, "No word(s) or phrase(s) found", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    private List<DataObjectB> filter(List<DataObjectB> models, String query) {
        // Lowercasing both the query and each heading makes matching case-insensitive; this uses
        // the default locale, like onBindViewHolder, so the match positions found there line up
        // with this query.
        query = query.toLowerCase();
        searchString = query;

        final List<DataObjectB> filteredModeList = new ArrayList<>();
        for (DataObjectB model : models) {
            final String text = model.getHeading().toLowerCase();
            if (text.contains(query)) {
                filteredModeList.add(model);
            }
        }
        // A new adapter over the matches replaces the old one instead of changing its data, so
        // every visible row is bound again and picks up the new searchString.
        myRecAdapter = new RecyclerviewAdapter(filteredModeList,RPC.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myRecAdapter);
        myRecAdapter.notifyDataSetChanged();
        return filteredModeList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // Retrieve the SearchView and plug it into SearchManager
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to this activity's searchable configuration; the listener set below
        // is what actually drives filtering.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        TextView searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.parseColor("#FFFFFF"));
        searchEditText.setHintTextColor(Color.parseColor("#FFFFFF"));
        searchEditText.setHint("Search ");
        searchEditText.setTypeface(f1);

        // listening to search query text change

        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.VH> {
        ArrayList<DataObjectB> mModel;

        public List<DataObjectB> DataListB;
        public Context context;
        public RecyclerviewAdapter(List<DataObjectB> list, Context ctx) {
            super();
            DataListB = list;
            context = ctx;
        }


        @Override
        public RecyclerviewAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_b, parent, false);
            return new RecyclerviewAdapter.VH(myView);
        }

        @Override
        public void onBindViewHolder(RecyclerviewAdapter.VH holder, final int position) {
            // Plain text is set first because the spannable below is built from the view's current
            // text.
            holder.htxt2.setText(DataListB.get(position).getHeading());

            // Only the first occurrence is coloured. For the heading "Article 1. Time when Act
            // takes effect" and the query "time", the lowercased heading has "time" at index 11,
            // so the red span covers indexes 11 to 15.
            final String htxt = DataListB.get(position).getHeading().toLowerCase(Locale.getDefault());
            if(htxt.contains(searchString)) {
                int start = htxt.indexOf(searchString);
                int end = start+searchString.length();
                Spannable spann = Spannable.Factory.getInstance().newSpannable(holder.htxt2.getText());
                Object obj_span = new ForegroundColorSpan(Color.RED);
                spann.setSpan(obj_span,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.htxt2.setText(spann);

            }
        }

        @Override
        public int getItemCount() {
            return DataListB.size();
        }


        public void setFilter(List<DataObjectB> filteredModeList) {
            mModel = new ArrayList<>();
            mModel.addAll(filteredModeList);
            notifyDataSetChanged();
        }

        public class VH extends RecyclerView.ViewHolder {
            TextView htxt2;
            public  VH(View item){
                super(item);
                htxt2 = item.findViewById(R.id.textView);
                // Reads the activity's f1, which onCreate assigns before any adapter or holder is
                // created.
                htxt2.setTypeface(f1);

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the ad has loaded it is shown and this activity stays open; only when no ad is
        // ready does the up button start MainActivity and finish this one.
        if (item.getItemId() == android.R.id.home) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                this.startActivity(intent);
                finish();
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // more option
        int id = item.getItemId();
        if (id == R.id.more) {
            // The store URI scheme is tried first; without an app to handle it, startActivity
            // throws ActivityNotFoundException and the web search page is opened instead.
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleDev")));
                Toast.makeText(this, "More from Developer", Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException anfe) {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:SampleDev")));

            }
        } else if (id == R.id.ref) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            // The positive button shows the second ad only when it has loaded; otherwise it just
            // closes the dialog. The listener is attached after show and every callback is empty,
            // so it changes nothing that happens next.
            builder.setPositiveButton("Not Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }
                        });
                    }
                }
            });
            builder.setNegativeButton("Visit Web page", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.officialgazette.gov.ph/1930/12/08/act-no-3815-s-1930/"));
                    startActivity(intent);
                }
            });
            builder.setMessage("Official Gazette Republic of the Philippines\n" +
                    "http://www.officialgazette.gov.ph/\n\n");
            builder.setTitle("Source:");

            // Remember, create doesn't show the dialog
            AlertDialog mAlertDialog = builder.create();
            mAlertDialog.show();
            // Only this item consumes the event here; the "more" branch falls through to the
            // superclass call below.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the second interstitial before the activity goes away; the null check covers
        // the case where the field was never set.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
