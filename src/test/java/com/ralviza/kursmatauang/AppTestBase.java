/*
 * Gives each Robolectric test a rates server that serves its own copy of the sample folder,
 * emptied static caches, and helpers that wait for asynchronous work or capture a view. Before
 * each test, startServer copies the samples into a temporary folder, starts the server on that
 * copy, points the app at it, and resets the CachedData and MainActivity statics that tests read.
 * After the test, stopServer shuts the server down. serve rewrites one answer file in the copy, so
 * later requests get the new body. waitFor and waitForRequests drain the main looper while HTTP
 * calls finish on the client's own threads.
 */
package com.ralviza.kursmatauang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralviza.kursmatauang.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ratesserver.RatesServer;
import unnamed.CachedData;

/**
 * Each test gets the app pointed at a rates-server replacement serving a copy of the sample folder,
 * which it may change, and empty caches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so any change a test
     * makes to its copy is thrown away.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected File data;
    protected RatesServer server;

    @Before
    public void startServer() throws IOException {
        data = tmp.newFolder("data");
        Path samples = RatesServer.SAMPLES.toPath();
        // Files.walk yields a directory before its contents, so each target directory exists
        // before files are copied into it. Try-with-resources closes the stream and releases its
        // directory handles.
        try (Stream<Path> files = Files.walk(samples)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving the relative path keeps the copy's layout the same as the samples, so
                // tests can delete files such as kursdollar/getemas.json under data.
                Path target = data.toPath().resolve(samples.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        // The server runs on the copy, not on the samples, so serve and file deletions change only
        // this test's data.
        server = new RatesServer(data);
        server.pointApp();
        // These caches are static and outlive an activity, so without clearing them a test would
        // see the previous test's data and could skip requests that tests count.
        CachedData.rates.clear();
        CachedData.depositoRupiah.clear();
        CachedData.depositoUsd.clear();
        CachedData.depositoOther.clear();
        CachedData.antamPrices.clear();
        CachedData.pegadaianPrices.clear();
        CachedData.goldPrice = null;
        CachedData.migasItems.clear();
        CachedData.bbmItems.clear();
        // The sort flag is reset because a flipped order carries over to the next screen that is
        // opened.
        CachedData.ascending = true;
        MainActivity.biRates.clear();
        MainActivity.chartEntries.clear();
        MainActivity.chartLabels = null;
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Replaces what the server answers on a path, such as "kursdollar/getemas". */
    protected void serve(String path, String body) throws IOException {
        // The file name is the path plus .json, so serve("kursdollar/getemas", body) replaces
        // data/kursdollar/getemas.json. Files.write fails if the parent folder is missing, which
        // does not happen for paths copied from the samples.
        Files.write(new File(data, path + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds; the network answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall time. Each pass idles the main looper before
        // checking, so callbacks already posted have run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Once the deadline passes the test fails instead of looping forever. The 20 ms sleep
            // lets background threads deliver their results between passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the server to have answered n requests in all, and the app to have handled them. */
    protected void waitForRequests(int n) throws InterruptedException {
        // The request count alone does not show that the response was handled, so the wait also
        // requires the client to have no running calls.
        waitFor(() -> server.getRequestCount() >= n && AppContext.httpClient.dispatcher().runningCallsCount() == 0);
        // A final idle runs callbacks that the finished call posted to the main thread after the
        // condition became true.
        shadowOf(getMainLooper()).idle();
    }

    public static void snap(View root, File out) throws IOException {
        // Draws the view at its laid-out size into an ARGB bitmap and writes it as a lossless PNG.
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs lets out name a folder that does not exist yet.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
