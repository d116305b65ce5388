/*
 * Drives the deposit screen against the test server and checks its three tabs, the rows each tab
 * lists, and a refresh that replaces them. It also checks how a missing answer, an unparseable
 * body and an unreachable server affect the toast, the static deposit caches and the progress bar.
 * The rows helper taps a tab, finds the fragment the pager created for it, and joins the two text
 * lines of each RecyclerView child.
 */
package com.ralviza.kursmatauang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviza.kursmatauang.ui.DepositoActivity;

import java.util.ArrayList;
import java.util.List;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.CachedData;
import unnamed.DepositoUsdFragment;

public class DepositoScreenTest extends AppTestBase {

    private DepositoActivity open() throws InterruptedException {
        return Robolectric.buildActivity(DepositoActivity.class).setup().get();
    }

    /** Bank and rate of each row of the tab's list. */
    private static List<String> rows(DepositoActivity activity, int tab) {
        Tabs.tap(activity, tab);
        // The pager adapter tags each page "android:switcher:<pager id>:<position>", so after the
        // tap this tag finds the tab's fragment.
        RecyclerView view = ((DepositoUsdFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab)).recyclerView;
        List<String> rows = new ArrayList<>();
        // This reads laid-out children, not the adapter, so the result is what the list actually
        // draws.
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(((TextView) view.getChildAt(i).findViewById(android.R.id.text1)).getText() + " "
                    + ((TextView) view.getChildAt(i).findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    @Test
    public void showsThreeTabsAndRefreshShowsNewData() throws Exception {
        DepositoActivity activity = open();
        // The progress bar is hidden once the first load has been handled, which means the lists
        // are filled.
        waitFor(() -> activity.pgrMain.getVisibility() == View.GONE);
        assertEquals("[DEPOSITO RUPIAH, DEPOSITO USD, DEPOSITO LAIN]", Tabs.titles(activity).toString());
        assertEquals("[Bank Mandiri 2,25 %, BCA 2,50 %, BNI 2,75 %, BRI 3,00 %]", rows(activity, 0).toString());
        assertEquals("[Bank Mandiri 0,50 %, BCA 0,75 %, BNI 1,00 %]", rows(activity, 1).toString());
        assertEquals("[BCA (SGD) 0,30 %, Bank Mandiri (EUR) 0,10 %]", rows(activity, 2).toString());

        // The new body puts one bank in the rupiah list, empties the usd list and changes the
        // other list, so every tab must show a different result.
        serve("kursdollar/getdeposito", "{\"status\":0,\"data\":{\"rupiah\":[{\"bank\":\"BTN\",\"rate\":\"4,00 %\"}],"
                + "\"usd\":[],\"other\":[{\"bank\":\"OCBC (AUD)\",\"rate\":\"1,10 %\"}]}}");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Two requests in all: the first load and the refresh.
        waitForRequests(2);
        assertEquals(View.GONE, activity.pgrMain.getVisibility());
        assertEquals("[OCBC (AUD) 1,10 %]", rows(activity, 2).toString());
        assertEquals("[]", rows(activity, 1).toString());
        assertEquals("[BTN 4,00 %]", rows(activity, 0).toString());
    }

    @Test
    public void errorPaths() throws Exception {
        DepositoActivity activity = open();
        // This waits on the cache instead of the progress bar, so the four sample rupiah rows are
        // stored before the failing refreshes start.
        waitFor(() -> CachedData.depositoRupiah.size() == 4);

        // With the answer file gone the server replies with an error. The toast starts with the
        // server-error text and the cache keeps its four rows.
        new File(data, "kursdollar/getdeposito.json").delete();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitForRequests(2);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Ada error pada server "));
        assertEquals(4, CachedData.depositoRupiah.size());
        assertEquals(View.GONE, activity.pgrMain.getVisibility());

        // An HTML body fails to parse. That shows the parse-failure toast and leaves all three
        // deposit lists empty.
        serve("kursdollar/getdeposito", "<html>busy</html>");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitForRequests(3);
        assertEquals("gagal mengolah data dari server", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", rows(activity, 0).toString());
        assertEquals(0, CachedData.depositoUsd.size() + CachedData.depositoOther.size());
        assertEquals(View.GONE, activity.pgrMain.getVisibility());

        // A null placeholder lets the final wait detect that the unreachable-server path also
        // clears the usd cache.
        CachedData.depositoUsd.add(null);
        // The server is stopped, so the refresh cannot connect. waitFor returns only once the
        // cache has been emptied.
        server.shutdown();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> CachedData.depositoUsd.isEmpty());
    }
}
