package com.ralviza.kursmatauang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ralviza.kursmatauang.ui.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ratesserver.RatesServer;
import unnamed.Tracker;

/**
 * The app's start under Robolectric, its host here (see the README):
 * mvn -B test -Dtest=AppStart [-Ddata=FOLDER]. It starts the app as the launcher does (AppContext,
 * then MainActivity) against the rates-server replacement serving FOLDER (default: the samples),
 * lets the loads finish and a few BI pairs pass, prints what the home screen shows and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        RatesServer server = new RatesServer(new File(System.getProperty("data", RatesServer.SAMPLES.getPath())));
        server.pointApp();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestBase.waitFor(() -> home.chartProgress.getVisibility() == View.GONE
                && (home.kursProgress.getVisibility() == View.GONE || server.getRequestCount() >= 2));
        System.out.println("== " + home.getTitle());
        System.out.println(home.lastUpdateText.getText());
        for (int tick = 0; tick < 4; tick++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Tracker.PERIOD_MS));
            System.out.println("BI  " + row(home.currency1Text, home.buy1Text, home.sell1Text)
                    + " | " + row(home.currency2Text, home.buy2Text, home.sell2Text));
        }
        System.out.println("chart: " + MainActivity.chartEntries.size() + " points, axis "
                + home.lineChart.getAxisLeft().getAxisMinimum() + " .. " + home.lineChart.getAxisLeft().getAxisMaximum());
        File png = new File("target/start/home.png");
        AppTestBase.snap(home.getWindow().getDecorView(), png);
        System.out.println("screen: " + png.getAbsolutePath());
        server.shutdown();
    }

    private static String row(TextView currency, TextView buy, TextView sell) {
        return currency.getText() + " beli " + buy.getText() + " jual " + sell.getText();
    }
}
