/*
 * Runs the app's real start path: TestSupport starts the local catalogue server, the splash screen
 * is launched with the launcher intent, and the intent it starts is used to build MenuActivity.
 * The main looper is then idled for a fixed three seconds of wall time before the title and
 * visible row titles are printed and the window is drawn into a PNG. The server process is stopped
 * in finally even when a step throws.
 */
package com.lantetia.girlgames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantetia.girlgames.ui.activity.MenuActivity;
import com.lantetia.girlgames.ui.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does, with the catalogue stand-in up, and shows the menu it
 * opens: prints its title, categories and games, and draws it to target/menu.png. Not part of the
 * test run; start it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void launch() throws Exception {
        Process server = TestSupport.startCatalogueServer();
        try {
            SplashActivity splash = TestSupport.launchSplash();
            // The splash screen's next started activity is the menu's intent, so the menu is built
            // with the extras and flags the splash set.
            Intent menuIntent = TestSupport.idleUntil(() -> shadowOf(splash).getNextStartedActivity());
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
            // idleUntil stops on true, so this condition turns it into a fixed wait of about 3000
            // ms, idling the looper 20 ms and sleeping 20 ms per round.
            long logosShown = System.currentTimeMillis() + 3000;
            TestSupport.idleUntil(() -> System.currentTimeMillis() > logosShown);

            System.out.println("Title: " + menu.getSupportActionBar().getTitle());
            System.out.println("Categories: " + shownTitles(menu, R.id.categories_way, R.id.category_title));
            System.out.println("Games: " + shownTitles(menu, R.id.games_way, R.id.game_title));

            View screen = menu.getWindow().getDecorView();
            // The decor view has a size only because setup laid out the window at the
            // w411dp-h891dp qualifiers; ARGB_8888 keeps alpha, so undrawn areas stay transparent
            // in the PNG.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
                // The quality value is ignored for PNG, which is lossless.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/menu.png");
        } finally {
            TestSupport.stopCatalogueServer(server);
        }
    }

    /**
     * Lists only rows the RecyclerView has attached as children, so items scrolled out of view are
     * missing; each row must hold a TextView with titleId for the cast to succeed.
     */
    private static String shownTitles(MenuActivity menu, int listId, int titleId) {
        RecyclerView list = (RecyclerView) menu.findViewById(listId);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(titleId)).getText());
        }
        return titles.toString();
    }
}
