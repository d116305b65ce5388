/*
 * Checks the gold screen's three tabs, and that a second screen opened after the first load reuses
 * the cache without sending a request. It also checks that refresh replaces all three tabs. Then
 * it covers how a missing answer, a truncated body and an unreachable server affect the toast, the
 * antam and pegadaian caches and the progress bar.
 */
package com.ralviza.kursmatauang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ralviza.kursmatauang.ui.EmasActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.CachedData;

public class EmasScreenTest extends AppTestBase {

    private EmasActivity open() {
        return Robolectric.buildActivity(EmasActivity.class).setup().get();
    }

    @Test
    public void showsThreeTabsThenTheCacheAndRefreshShowsNewData() throws Exception {
        EmasActivity first = open();
        waitFor(() -> first.pgrMain.getVisibility() == View.GONE);
        assertEquals("[Harga emas, Antam, Pegadaian]", Tabs.titles(first).toString());
        // The first tab shows buy, sell and last-update lines built from the price object. The
        // other two tabs list a weight and a price per row.
        assertEquals("[Beli per gram   Rp 1.285.000,00, Jual per gram   Rp 1.342.000,00, "
                + "Update terakhir 16 Des 2026 08:30 WIB]", Tabs.rows(first, 0).toString());
        assertEquals(4, Tabs.rows(first, 1).size());
        assertEquals("[1 gr   Rp 1.402.000,00, 2 gr   Rp 2.741.000,00, 5 gr   Rp 6.792.000,00]",
                Tabs.rows(first, 2).toString());

        // The second activity finds the caches already filled, so the server count stays at one.
        EmasActivity second = open();
        waitFor(() -> second.pgrMain.getVisibility() == View.GONE);
        assertEquals("0,5 gr   Rp 712.000,00", Tabs.rows(second, 1).get(0));
        assertEquals(1, server.getRequestCount());

        // The new body has one antam entry, an empty pegadaian list and a new updatedAt. The
        // updatedAt value is checked in the third row of the first tab.
        serve("kursdollar/getemas", "{\"status\":0,\"data\":{\"hargaEmas\":{\"buy\":1300000,\"sell\":1350000,"
                + "\"updatedAt\":\"17 Des\"},\"antam\":[{\"weight\":\"1 gr\",\"price\":1400000}],\"pegadaian\":[]}}");
        shadowOf(second).clickMenuItem(R.id.action_refresh);
        waitForRequests(2);
        assertEquals("[1 gr   Rp 1.400.000,00]", Tabs.rows(second, 1).toString());
        assertEquals("[]", Tabs.rows(second, 2).toString());
        assertEquals("Update terakhir 17 Des", Tabs.rows(second, 0).get(2));
    }

    @Test
    public void errorPaths() throws Exception {
        EmasActivity activity = open();
        // Waiting on the cache ensures the four sample antam rows are stored before any failure is
        // tried.
        waitFor(() -> CachedData.antamPrices.size() == 4);

        // With the file deleted the server replies with an error, so the toast has the
        // server-error prefix and the cache keeps its four rows.
        new File(data, "kursdollar/getemas.json").delete();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitForRequests(2);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Ada error pada server "));
        assertEquals(4, CachedData.antamPrices.size());
        assertEquals(View.GONE, activity.pgrMain.getVisibility());

        // A body cut off after "[" fails to parse. The visible tabs and the pegadaian cache end up
        // empty.
        serve("kursdollar/getemas", "{\"status\":0,\"data\":[");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitForRequests(3);
        assertEquals("Gagal mengolah data dari server", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", Tabs.rows(activity, 0).toString());
        assertEquals("[]", Tabs.rows(activity, 1).toString());
        assertEquals(0, CachedData.pegadaianPrices.size());
        assertEquals(View.GONE, activity.pgrMain.getVisibility());

        // The null placeholder shows whether the connection-failure path clears this cache, since
        // waitFor only returns once the cache is empty.
        CachedData.pegadaianPrices.add(null);
        server.shutdown();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> CachedData.pegadaianPrices.isEmpty());
    }
}
