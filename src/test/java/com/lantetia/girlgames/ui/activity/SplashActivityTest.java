/*
 * Launches SplashActivity from an empty state and checks each way it reaches the menu: downloading
 * the catalogue from the local server and caching it, retrying from the connection alert after a
 * failed download, reading an existing cache with no server up, and downloading again when the
 * cache path can't be read as a file. Every path must end with MenuActivity started in a fresh
 * task and UserConfigs holding the four catalogue categories.
 */
package com.lantetia.girlgames.ui.activity;

import static com.lantetia.girlgames.TestSupport.CATALOGUE;
import static com.lantetia.girlgames.TestSupport.cacheFile;
import static com.lantetia.girlgames.TestSupport.idleUntil;
import static com.lantetia.girlgames.TestSupport.launchSplash;
import static com.lantetia.girlgames.TestSupport.startCatalogueServer;
import static com.lantetia.girlgames.TestSupport.stopCatalogueServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.entity.Category;

import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Process server;

    @Before
    public void startEmpty() {
        // Clears both sources the splash screen reads, the categories in memory and the cache
        // file, so state left by an earlier test can't open the menu.
        UserConfigs.setCategories(new ArrayList<Category>());
        cacheFile().delete();
    }

    @After
    public void stopServer() throws InterruptedException {
        stopCatalogueServer(server);
    }

    private static void assertMenuOpened(SplashActivity splash) {
        // Waits up to 20 s, as loading runs off the main thread; null here means the splash
        // started nothing.
        Intent menu = idleUntil(() -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("menu not started", menu);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Both flags must be set, so the menu starts in a new task with the splash screen cleared
        // out of it.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, menu.getFlags() & newTask);
        assertEquals("Dress Up", UserConfigs.getCategories().get(0).getCategoryName());
        assertEquals(4, UserConfigs.getCategories().size());
    }

    @Test
    public void downloadsParsesAndCachesTheCatalogueThenOpensTheMenu() throws Exception {
        server = startCatalogueServer();
        assertMenuOpened(launchSplash());
        // The cached file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(CATALOGUE), Files.readAllBytes(cacheFile().toPath()));
    }

    @Test
    public void failedLoadAlertsAndRetryLoadsTheCatalogue() throws Exception {
        // No server is running yet, so the first download fails.
        SplashActivity splash = launchSplash();
        // getLatestAlertDialog yields null until a dialog has been shown, which keeps idleUntil
        // waiting.
        AlertDialog alert = idleUntil(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull("no alert", alert);
        assertEquals(splash.getString(R.string.connection_problem_title), shadowOf(alert).getTitle());
        assertEquals(splash.getString(R.string.connection_problem_description), shadowOf(alert).getMessage());

        // The server starts before Retry is clicked, so the retried download succeeds.
        server = startCatalogueServer();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertMenuOpened(splash);
    }

    @Test
    public void cachedCatalogueOpensTheMenuWithoutDownloading() throws Exception {
        // With the stand-in down, a download would fail and show the alert instead.
        Files.copy(CATALOGUE, cacheFile().toPath());
        assertMenuOpened(launchSplash());
        // No alert means no download was tried and failed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cacheThatCannotBeOpenedIsDownloadedAgain() throws Exception {
        // A folder under the cache's name exists, but can't be opened as a file.
        cacheFile().mkdir();
        server = startCatalogueServer();
        // The directory makes reading the cache fail, and the splash screen must fall back to
        // downloading.
        assertMenuOpened(launchSplash());
    }
}
