/*
 * Robolectric tests that drive RPC as a user would: openRPC reaches it through MainActivity's
 * button, shownRows forces the list to bind every row and reads the text back, and assertViewed
 * pops the next intent RPC started. Robolectric records started activities instead of launching
 * them, so each recorded intent is read once, in order.
 */
package com.zalleza.revisedpenalcodeph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RPCTest {

    // Starts the app and opens RPC with MainActivity's button, as a user does.
    static RPC openRPC() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click only records the intent, so the next line builds RPC from that same intent and
        // RPC gets whatever MainActivity put in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RPC.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RPC.class, started).setup().get();
    }

    // The rows that RPC's list shows, laid out tall enough for every heading.
    static List<CharSequence> shownRows(RPC rpc) {
        RecyclerView recyclerView = rpc.findViewById(R.id.recyclerView);
        // RecyclerView creates child views only for rows that fit, so without this exact 1000 by
        // 20000 pixel layout the loop below would count only the rows a default screen shows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 20000);
        List<CharSequence> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Each row view must itself be a TextView; a row wrapped in another layout would throw
            // ClassCastException here.
            rows.add(((TextView) recyclerView.getChildAt(i)).getText());
        }
        return rows;
    }

    static void assertViewed(RPC rpc, String address) {
        Intent started = shadowOf(rpc).getNextStartedActivity();
        // Action and data are joined into one string so a failure shows both; if nothing was
        // started, started is null and this throws.
        assertEquals(Intent.ACTION_VIEW + " " + address, started.getAction() + " " + started.getDataString());
    }

    @Test
    public void mainActivityButtonOpensRPCListingEveryHeading() {
        RPC rpc = openRPC();
        // Both sides go through toString because rows may be Spanned, and a String never equals a
        // Spanned even with the same text.
        assertEquals(Arrays.asList(rpc.getResources().getStringArray(R.array.headings)).toString(),
                shownRows(rpc).toString());
    }

    @Test
    public void searchFiltersIgnoringCaseAndColorsTheFirstMatch() {
        RPC rpc = openRPC();
        SearchView searchView = (SearchView) shadowOf(rpc).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing false changes the query without submitting it, so filtering must follow the text
        // change alone.
        searchView.setQuery("FELON", false);

        List<CharSequence> rows = shownRows(rpc);
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).toString().startsWith("Article 6."));
        for (CharSequence row : rows) {
            Spanned spanned = (Spanned) row;
            ForegroundColorSpan[] spans = spanned.getSpans(0, row.length(), ForegroundColorSpan.class);
            // The expected start is found in the lower-cased text: a row with felon at index 20
            // must carry one red span from 20 to 25, five being the length of felon.
            int start = row.toString().toLowerCase().indexOf("felon");
            assertEquals(Color.RED, spans[0].getForegroundColor());
            // Exactly one span per row, so only the first match in a row is colored.
            assertEquals(1, spans.length);
            assertEquals(start, spanned.getSpanStart(spans[0]));
            assertEquals(start + 5, spanned.getSpanEnd(spans[0]));
        }

        searchView.setQuery("ARTICLE 1", false);
        assertEquals(2, shownRows(rpc).size());
        searchView.setQuery("murder", false);
        // A query with no match shows this toast and also empties the list rather than keeping the
        // earlier results.
        assertEquals("No word(s) or phrase(s) found", ShadowToast.getTextOfLatestToast());
        assertTrue(shownRows(rpc).isEmpty());
    }

    @Test
    public void moreOpensTheStoreAppOrElseTheWebStore() {
        RPC rpc = openRPC();
        shadowOf(rpc).clickMenuItem(R.id.more);
        // Robolectric records a started intent even when nothing could handle it, so the first
        // click's store-app address is what gets recorded.
        assertViewed(rpc, "market://search?q=pub:SampleDev");
        assertEquals("More from Developer", ShadowToast.getTextOfLatestToast());

        // Only a browser is installed now: nothing handles market:.
        shadowOf(rpc.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/search?q=pub:SampleDev")), new ResolveInfo());
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents
        // nothing resolves; only the web address is registered, so the store-app launch fails and
        // RPC must fall back to the web address.
        shadowOf(rpc.getApplication()).checkActivities(true);
        shadowOf(rpc).clickMenuItem(R.id.more);
        assertViewed(rpc, "http://play.google.com/store/search?q=pub:SampleDev");
    }

    @Test
    public void sourceDialogVisitsTheGazetteOrCloses() {
        RPC rpc = openRPC();
        assertTrue(shadowOf(rpc).clickMenuItem(R.id.ref));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Source:", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Official Gazette Republic of the Philippines"));
        // The negative button opens the web page; idling the main looper lets the click's queued
        // work run before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertViewed(rpc, "http://www.officialgazette.gov.ph/1930/12/08/act-no-3815-s-1930/");

        shadowOf(rpc).clickMenuItem(R.id.ref);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(rpc).getNextStartedActivity());
    }

    @Test
    public void upStartsMainActivityAndFinishes() {
        RPC rpc = openRPC();
        assertTrue((rpc.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(rpc).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(rpc).getNextStartedActivity().getComponent().getClassName());
        // Going up both starts MainActivity and finishes RPC.
        assertTrue(rpc.isFinishing());
    }
}
