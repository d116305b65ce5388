/*
 * Tests the home screen: the last-update line, the BI currency pairs that rotate on a timer, and
 * the chart built from the chart endpoint. It also covers the tiles and menu items that start
 * other screens, and how bad or failed responses affect toasts, chart axis defaults and analytics
 * listeners. start opens MainActivity and waits for its two requests, the rates and the chart.
 * nextPair advances the looper clock by one Tracker period and reads the two currency codes then
 * shown.
 */
package com.ralviza.kursmatauang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralviza.kursmatauang.ui.AboutActivity;
import com.ralviza.kursmatauang.ui.BankActivity;
import com.ralviza.kursmatauang.ui.DepositoActivity;
import com.ralviza.kursmatauang.ui.EmasActivity;
import com.ralviza.kursmatauang.ui.MainActivity;
import com.ralviza.kursmatauang.ui.MataUangActivity;
import com.ralviza.kursmatauang.ui.MiGasActivity;
import com.ralviza.kursmatauang.ui.ProductBBMActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.Analytics;
import unnamed.CachedData;
import unnamed.Tracker;

public class HomeScreenTest extends AppTestBase {

    private MainActivity home;

    /**
     * Two requests: getdollar for the rates and chart/getdollar for the chart.
     */
    private MainActivity start() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRequests(2);
        return home;
    }

    private String nextPair() {
        // idleFor moves Robolectric's clock forward by one period, running the timer callbacks
        // that fall due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Tracker.PERIOD_MS));
        return home.currency1Text.getText() + " " + home.currency2Text.getText();
    }

    @Test
    public void showsLastUpdateBiPairsInTurnAndTheChart() throws Exception {
        start();
        assertEquals(View.GONE, home.kursProgress.getVisibility());
        assertEquals("Update terakhir 16 Des 2026 09:00 WIB", home.lastUpdateText.getText().toString());
        // The pair shown first depends on how many ticks ran during start, so this steps up to
        // five periods until USD SGD shows. The loop has no body; the stepping happens in the
        // condition.
        for (int i = 0; i < 5 && !nextPair().equals("USD SGD"); i++) {
        }
        assertEquals("15.644,58 15.801,82", home.buy1Text.getText() + " " + home.sell1Text.getText());
        assertEquals("11.627,33 11.744,19", home.buy2Text.getText() + " " + home.sell2Text.getText());
        // The ten supported codes are shown two at a time, so five steps bring the cycle back to
        // USD SGD.
        assertEquals("AUD EUR", nextPair());
        assertEquals("CNY HKD", nextPair());
        assertEquals("GBP JPY", nextPair());
        assertEquals("NZD MYR", nextPair());
        assertEquals("USD SGD", nextPair());

        assertEquals(View.GONE, home.chartProgress.getVisibility());
        // The sample chart has fourteen points, indexed 0 to 13, and the axis bounds come from the
        // response.
        assertEquals(14, MainActivity.chartEntries.size());
        assertEquals(15690f, home.lineChart.getAxisLeft().getAxisMinimum(), 0);
        assertEquals(16002f, home.lineChart.getAxisLeft().getAxisMaximum(), 0);
        assertEquals("03 Des", home.lineChart.getXAxis().getValueFormatter().getFormattedValue(0, null));
        // A fractional x of 13.6 still gets the last point's label.
        assertEquals("16 Des", home.lineChart.getXAxis().getValueFormatter().getFormattedValue(13.6f, null));

        // new points reach the chart's list only on the main thread
        serve("kursdollar/chart/getdollar", "{\"status\":0,\"data\":{\"YAxisMaxValue\":2,\"YAxisMinValue\":1,"
                + "\"categories\":{\"items\":[{\"date\":\"2026-12-17\"}]},\"dataset\":{\"values\":[{\"value\":\"1.5\"}]}}}");
        // fetchRates is static and sends both requests again, which brings the server total to
        // four.
        MainActivity.fetchRates();
        // This sleeps without idling the looper for up to about ten seconds. The responses are
        // handled in the background, but their posts to the main thread stay queued.
        for (int i = 0; i < 500 && (server.getRequestCount() < 4 || AppContext.httpClient.dispatcher().runningCallsCount() > 0); i++) {
            Thread.sleep(20);
        }
        assertEquals(14, MainActivity.chartEntries.size());
        shadowOf(getMainLooper()).idle();
        // Idling delivers the queued post, which replaces the fourteen entries with the single new
        // one.
        assertEquals(1, MainActivity.chartEntries.size());
        assertEquals("17 Des", home.lineChart.getXAxis().getValueFormatter().getFormattedValue(0, null));
    }

    @Test
    public void aSingleSupportedBiRateMakesNoPair() throws Exception {
        // Of USD and XAU only USD is kept, so biRates holds one entry and no pair can be formed.
        // Both currency texts stay empty, which gives the single space.
        serve("kursdollar/getdollar", "{\"status\":0,\"data\":[{\"code\":\"BI\",\"updatedAt\":\"x\",\"items\":["
                + "{\"code\":\"USD\",\"buy\":1,\"sell\":2},{\"code\":\"XAU\",\"buy\":1,\"sell\":2}]}]}");
        start();
        assertEquals(1, MainActivity.biRates.size());
        assertEquals(" ", nextPair());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        start();
        // The two arrays are parallel: each tile id at index i must start the screen class at the
        // same index.
        int[] tiles = {R.id.rl_matauang, R.id.rl_bank, R.id.rl_migas, R.id.rl_product_bbm, R.id.rl_emas, R.id.rl_deposito};
        Class<?>[] screens = {MataUangActivity.class, BankActivity.class, MiGasActivity.class,
                ProductBBMActivity.class, EmasActivity.class, DepositoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensStorePagesAndAbout() throws Exception {
        start();
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.ralviza.kursmatauang", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_more);
        assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the captured intent, the same way the app would start it.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Kurs Mata Uang\nVersi 1.0", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void badRatesBodyToastsAndBadChartGivesTheDefaultAxis() throws Exception {
        // An object where a list is expected fails the rates parse and shows the load-failure
        // toast. An empty chart list makes the chart fall back to an axis of 0 to 10.
        serve("kursdollar/getdollar", "{\"status\":0,\"data\":{}}");
        serve("kursdollar/chart/getdollar", "{\"status\":0,\"data\":[]}");
        start();
        assertEquals("gagal memuat data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CachedData.rates.size());
        assertEquals(0, MainActivity.axisMin);
        assertEquals(10, MainActivity.axisMax);
        assertEquals(View.GONE, home.chartProgress.getVisibility());
    }

    @Test
    public void statusOtherThan200SendsNoEvent() throws Exception {
        // With both files deleted, the server replies with an error to both start requests.
        new File(data, "kursdollar/getdollar.json").delete();
        new File(data, "kursdollar/chart/getdollar.json").delete();
        // A one-element array lets the lambda count even though its captured variables must be
        // effectively final.
        int[] events = {0};
        Analytics.Listener counter = (id, args) -> events[0]++;
        Analytics.getInstance().register(counter, 13);
        Analytics.getInstance().register(counter, 15);
        start();
        // Analytics is a shared instance, so the listener is removed before asserting to keep
        // later tests' events out of it.
        Analytics.getInstance().unregister(counter, 13);
        Analytics.getInstance().unregister(counter, 15);
        assertEquals(0, events[0]);
        // After the failed load the rates progress bar stays visible.
        assertEquals(View.VISIBLE, home.kursProgress.getVisibility());
    }

    @Test
    public void restartKeepsOneTimerForTheNextPair() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cycling through stop and restart before listening shows whether a restart adds a second
        // timer. With two timers, two periods would give four ticks instead of two.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        int[] ticks = {0};
        Analytics.Listener counter = (id, args) -> ticks[0]++;
        Analytics.getInstance().register(counter, 14);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Tracker.PERIOD_MS * 2));
        Analytics.getInstance().unregister(counter, 14);
        assertEquals(2, ticks[0]);
    }
}
