package com.lantetia.girlgames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.ui.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the catalogue stand-in, launches the app, waits on the main looper, loads the stand-in's catalogue through the
 * app's cache path and taps rows.
 */
public final class TestSupport {
    public static final Path CATALOGUE = Paths.get("stubs", "www", "im", "games.xml");

    /** Starts stubs/CatalogueServer.java as its own process and returns once it serves. */
    public static Process startCatalogueServer() throws IOException {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The server runs as a source-file program under this JVM's java. The merged error stream
        // puts a startup error into the line read below.
        Process server = new ProcessBuilder(java, "stubs/CatalogueServer.java").redirectErrorStream(true).start();
        // readLine blocks until the server prints its first line. Null means it exited without
        // output.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("Catalogue stand-in serving")) {
            server.destroy();
            throw new IOException("catalogue stand-in did not start: " + line);
        }
        return server;
    }

    /** Stops a stand-in that startCatalogueServer started; does nothing for null. */
    public static void stopCatalogueServer(Process server) throws InterruptedException {
        if (server != null) {
            server.destroy();
            // This waits for the exit so the next test's server can bind the same port.
            server.waitFor();
        }
    }

    /** Launches SplashActivity with the intent a phone's launcher sends. */
    public static SplashActivity launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    public static File cacheFile() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "games_cache.xml");
    }

    /**
     * Idles the main looper until result gives a value other than null or false, or 20 s pass. Both
     * clocks move: real time for the app's own threads, the looper's clock for delayed messages.
     */
    public static <T> T idleUntil(Supplier<T> result) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = result.get();
            // On timeout the last value is returned as it is, so callers must check for null or
            // false themselves.
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > deadline) {
                return value;
            }
            try {
                // Real sleep gives the app's background threads time to finish downloads and
                // parsing.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts the stand-in's catalogue in the cache and has UserConfigs load it as the app does. */
    public static void loadCatalogue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // REPLACE_EXISTING overwrites a cache left by an earlier test.
        Files.copy(CATALOGUE, cacheFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
        // UserConfigs holds categories statically, so earlier tests in this JVM leave theirs
        // behind.
        UserConfigs.setCategories(new ArrayList<Category>());
        // A one-element array lets the lambda set the flag, which may happen later on the looper.
        final boolean[] loaded = {false};
        UserConfigs.categoriesWithBlock(isSuccess -> loaded[0] = isSuccess, context);
        if (!idleUntil(() -> loaded[0])) {
            throw new AssertionError("catalogue not loaded");
        }
    }

    /** Taps the row at position with a down and an up event, as a finger does. */
    public static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the position must be on
        // screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events share a down time, lie 50 ms apart and do not move, so a gesture detector
        // sees one single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs what the tap posted, such as a fragment transaction or an activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
