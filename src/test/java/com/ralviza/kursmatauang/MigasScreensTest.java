/*
 * Tests the oil-and-gas screen and the fuel-product screen, which share one endpoint. Opening
 * either screen fills both caches, so the other screen opens from the cache without a request.
 * openMigas waits until the tab strip has titles, which shows the first load has finished.
 * errorPaths goes through a missing file, a non-zero status, an unparseable body and an
 * unreachable server. It checks toasts, the progress wheels, and that tabs already built stay in
 * place.
 */
package com.ralviza.kursmatauang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ralviza.kursmatauang.ui.MiGasActivity;
import com.ralviza.kursmatauang.ui.ProductBBMActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.CachedData;

public class MigasScreensTest extends AppTestBase {

    /**
     * Expected tab titles for each screen, written as List.toString output.
     */
    private static final String MIGAS = "[Minyak WTI, Minyak Brent, Gas Alam]";
    private static final String BBM = "[Pertalite, Pertamax, Solar, Dexlite]";

    private MiGasActivity openMigas() throws InterruptedException {
        MiGasActivity activity = Robolectric.buildActivity(MiGasActivity.class).setup().get();
        waitFor(() -> Tabs.titles(activity).size() > 0);
        return activity;
    }

    @Test
    public void migasLoadsBothCachesAndBbmShowsItsTabsFromTheCache() throws Exception {
        MiGasActivity migas = openMigas();
        assertEquals(MIGAS, Tabs.titles(migas).toString());
        // Each tab lists the item's name and then its price line.
        assertEquals("[Minyak Brent, Harga USD 75,10 / barel]", Tabs.rows(migas, 1).toString());

        // The fuel screen is built without waiting because its tabs come from the caches that the
        // migas load filled, so the count stays at one.
        ProductBBMActivity bbm = Robolectric.buildActivity(ProductBBMActivity.class).setup().get();
        assertEquals(BBM, Tabs.titles(bbm).toString());
        assertEquals("[Solar, Harga Rp 6.800 / liter]", Tabs.rows(bbm, 2).toString());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void bbmLoadsAndRefreshThenRevisitShowsEachTabOnce() throws Exception {
        ProductBBMActivity bbm = Robolectric.buildActivity(ProductBBMActivity.class).setup().get();
        waitFor(() -> Tabs.titles(bbm).size() > 0);
        assertEquals(BBM, Tabs.titles(bbm).toString());
        // The refresh is the second request. The titles must be the same afterwards, not repeated.
        shadowOf(bbm).clickMenuItem(R.id.action_refresh);
        waitForRequests(2);
        assertEquals(BBM, Tabs.titles(bbm).toString());

        // After the refresh both screens open from the cache, so the server count stays at two and
        // each title appears once.
        assertEquals(MIGAS, Tabs.titles(openMigas()).toString());
        assertEquals(BBM, Tabs.titles(Robolectric.buildActivity(ProductBBMActivity.class).setup().get()).toString());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void errorPaths() throws Exception {
        MiGasActivity migas = openMigas();

        // Deleting the file makes the server reply with an error. The toast has the server-error
        // prefix, the existing tabs stay, and the wheel hides.
        new File(data, "kursdollar/getbbm.json").delete();
        shadowOf(migas).clickMenuItem(R.id.action_refresh);
        waitForRequests(2);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Ada error pada server "));
        assertEquals(MIGAS, Tabs.titles(migas).toString());
        assertEquals(View.GONE, migas.progressWheel.getVisibility());

        // A body with status 1 leaves the tabs unchanged, and the wheel must still hide.
        serve("kursdollar/getbbm", "{\"status\":1}");
        shadowOf(migas).clickMenuItem(R.id.action_refresh);
        waitForRequests(3);
        assertEquals(MIGAS, Tabs.titles(migas).toString());
        assertEquals(View.GONE, migas.progressWheel.getVisibility());

        // A truncated array fails to parse and empties both caches, while the tabs already built
        // stay in place.
        serve("kursdollar/getbbm", "[1,2");
        shadowOf(migas).clickMenuItem(R.id.action_refresh);
        waitForRequests(4);
        assertEquals("Gagal mengolah data dari server", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CachedData.migasItems.size() + CachedData.bbmItems.size());
        assertEquals(MIGAS, Tabs.titles(migas).toString());

        // With the file gone and the caches empty, opening the fuel screen sends a fifth request
        // that fails, and its wheel must still hide.
        new File(data, "kursdollar/getbbm.json").delete();
        ProductBBMActivity bbm = Robolectric.buildActivity(ProductBBMActivity.class).setup().get();
        waitForRequests(5);
        assertEquals(View.GONE, bbm.progressWheel.getVisibility());

        // Both screens refresh against a stopped server. The wait ends only when both wheels are
        // hidden, and the last toast is the load-failure text.
        server.shutdown();
        shadowOf(migas).clickMenuItem(R.id.action_refresh);
        shadowOf(bbm).clickMenuItem(R.id.action_refresh);
        waitFor(() -> migas.progressWheel.getVisibility() == View.GONE && bbm.progressWheel.getVisibility() == View.GONE);
        assertEquals("Gagal memuat data dari server", ShadowToast.getTextOfLatestToast());
    }
}
