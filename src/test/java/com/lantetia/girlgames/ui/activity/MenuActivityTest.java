package com.lantetia.girlgames.ui.activity;

import static com.lantetia.girlgames.TestSupport.idleUntil;
import static com.lantetia.girlgames.TestSupport.loadCatalogue;
import static com.lantetia.girlgames.TestSupport.startCatalogueServer;
import static com.lantetia.girlgames.TestSupport.stopCatalogueServer;
import static com.lantetia.girlgames.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.ui.adapter.LayoutGamesAdapter;
import com.lantetia.girlgames.ui.fragment.CategorySpaceFragment;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * Kept so a test can recreate the activity; menu must be reassigned after that, as recreation
     * yields a new instance.
     */
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;
    private Process server;

    @Before
    public void loadTheCatalogue() throws Exception {
        loadCatalogue();
    }

    @After
    public void stopServer() throws InterruptedException {
        stopCatalogueServer(server);
    }

    private void openMenu() {
        // setup runs create, start, resume and makes the window visible, so the lists are laid out
        // before the first assertion.
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) menu.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so rows
     * out of view are scrolled to first, as done for category 3.
     */
    private static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static String title(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position, viewId)).getText().toString();
    }

    @Test
    public void showsTheCategoriesRowAndTheGamesGridWithTheirLogos() throws Exception {
        server = startCatalogueServer();
        // Picasso's singleton outlives a test, and its loaders with it: start with a fresh one.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        openMenu();
        RecyclerView categories = list(R.id.categories_way);
        RecyclerView games = list(R.id.games_way);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) categories.getLayoutManager()).getOrientation());
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Dress Up", title(categories, 0, R.id.category_title));
        assertEquals(3, ((GridLayoutManager) games.getLayoutManager()).getSpanCount());
        assertEquals(15, games.getAdapter().getItemCount());
        assertEquals("Cupcake Bakery", title(games, 4, R.id.game_title));
        // Row 6 must show the no_game_name string; category 3 must show no_category_name, but sits
        // out of view in the horizontal row until scrolled to.
        assertEquals(menu.getString(R.string.no_game_name), title(games, 6, R.id.game_title));
        categories.scrollToPosition(3);
        // Idling runs the layout pass the scroll requested, so a view holder for position 3
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(menu.getString(R.string.no_category_name), title(categories, 3, R.id.category_title));

        ImageView logo = (ImageView) row(games, 0, R.id.game_logo);
        // The corner pixel is read before any download completes and must equal 0xff9e9e9e; the
        // wait below passes once the shown bitmap's corner pixel differs from it.
        int placeholder = ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(0xff9e9e9e, placeholder);
        // idleUntil returns the last false after 20 s, so a logo that never loads fails with this
        // message instead of blocking.
        assertTrue("logo not loaded", idleUntil(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) != placeholder));
    }

    @Test
    public void tappingACategoryShowsOnlyItsGamesAndBackShowsAll() {
        openMenu();
        // Position 1 is Cooking; the tap replaces the main space with a CategorySpaceFragment that
        // hides the categories block and lists only that category's games.
        tap(list(R.id.categories_way), 1);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CategorySpaceFragment);
        assertEquals(View.GONE, menu.findViewById(R.id.categories_block).getVisibility());
        assertEquals("Cooking", menu.getSupportActionBar().getTitle());
        LayoutGamesAdapter games = (LayoutGamesAdapter) list(R.id.games_way).getAdapter();
        assertEquals(UserConfigs.getCategories().get(1).getCurrentGames().size(), games.getItemCount());

        // Turning the phone keeps the category screen as it was.
        menu = controller.recreate().get();
        // After recreation the title comes from the saved STATE_TITLE and the fragment from the
        // back stack, so the lists are looked up again in the new instance.
        assertEquals("Cooking", menu.getSupportActionBar().getTitle());
        games = (LayoutGamesAdapter) list(R.id.games_way).getAdapter();
        assertEquals(UserConfigs.getCategories().get(1).getCurrentGames().size(), games.getItemCount());

        // The category grid numbers its rows from 0, so position 0 is that category's first game,
        // not the main grid's.
        tap(list(R.id.games_way), 0);
        Intent details = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cupcake Bakery", games.getItem(0).getName());
        // The game travels as a Serializable extra and is compared by equality, not identity.
        assertEquals(games.getItem(0), details.getSerializableExtra(GameDetailsActivity.EXTRA_GAME));

        // onBackPressed pops the back stack; idling runs the pop, after which the listener sets
        // the app name again.
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.categories_block).getVisibility());
        assertEquals(15, list(R.id.games_way).getAdapter().getItemCount());
        assertEquals(menu.getString(R.string.app_name), menu.getSupportActionBar().getTitle());
    }

    /**
     * Position 4 in the main grid must match index 4 of gamesWithLimit(30), the order the grid is
     * expected to follow.
     */
    @Test
    public void tappingAGameInTheMenuOpensItsDetails() {
        openMenu();
        tap(list(R.id.games_way), 4);
        Intent details = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(UserConfigs.gamesWithLimit(30).get(4), details.getSerializableExtra(GameDetailsActivity.EXTRA_GAME));
    }
}
