/*
 * Opens GameDetailsActivity as the menu does, with a catalogue game in the EXTRA_GAME extra, and
 * checks what it shows before and after recreation, that Up finishes it, and that its start button
 * launches GameActivity on the game's page. loadCatalogue runs before each test because the game
 * is taken from UserConfigs, which it fills from the cached catalogue copy.
 */
package com.lantetia.girlgames.ui.activity;

import static com.lantetia.girlgames.TestSupport.loadCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.entity.HTML5Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {
    private HTML5Game game;
    private ActivityController<GameDetailsActivity> details;

    @Before
    public void openDetailsAsTheMenuDoes() throws Exception {
        loadCatalogue();
        // Index 1 of the combined list, so the catalogue must hold at least two games.
        game = UserConfigs.gamesWithLimit(30).get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class);
        // The key is a string literal here, so it must equal GameDetailsActivity.EXTRA_GAME, the
        // constant MenuActivityTest reads the extra back with.
        intent.putExtra("EXTRA_GAME", game);
        details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup();
    }

    private void assertShowsTheGame() {
        GameDetailsActivity activity = details.get();
        assertEquals(game.getName(), activity.getSupportActionBar().getTitle());
        ImageView check = (ImageView) activity.findViewById(R.id.card_image);
        // getCreatedFromResId compares the resource id the drawable was loaded from, not its
        // pixels.
        assertEquals(R.drawable.check, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.details_controls_description),
                ((TextView) activity.findViewById(R.id.card_view_title)).getText().toString());
        assertEquals(game.getDescription(), ((TextView) activity.findViewById(R.id.card_view_description)).getText().toString());
    }

    @Test
    public void showsTheGameAfterRecreationAndUpCloses() {
        assertShowsTheGame();
        // recreate runs the destroy and create cycle with saved state, so the game must still be
        // shown after a configuration change.
        details.recreate();
        assertShowsTheGame();

        // android.R.id.home is the item id the action bar's Up arrow sends.
        shadowOf(details.get()).clickMenuItem(android.R.id.home);
        assertTrue(details.get().isFinishing());
    }

    @Test
    public void startButtonPlaysTheGamePage() {
        details.get().findViewById(R.id.start_game_btn).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue and is null when nothing
        // was started.
        Intent play = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());

        GameActivity gameActivity = Robolectric.buildActivity(GameActivity.class, play).setup().get();
        // GameActivity's content view is the WebView itself, so no lookup by id is needed.
        WebView page = (WebView) shadowOf(gameActivity).getContentView();
        assertEquals(game.getLink(), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
