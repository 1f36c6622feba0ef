/*
 * Builds the main screen from two RecyclerViews looked up on the host activity: a horizontal strip
 * of categories from UserConfigs and a three-column grid of games. Tapping a category, when the
 * host is a MenuActivity, opens a CategorySpaceFragment filled with that category's games; tapping
 * a game starts GameDetailsActivity with it. The grid's list comes from configGamesLayout, which
 * subclasses override to supply their own games, and which reads gamesWay, so it runs only after
 * that field is assigned.
 */
package com.lantetia.girlgames.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.ui.FragmentManager;
import com.lantetia.girlgames.ui.activity.GameDetailsActivity;
import com.lantetia.girlgames.ui.activity.MenuActivity;
import com.lantetia.girlgames.ui.adapter.LayoutCategoriesAdapter;
import com.lantetia.girlgames.ui.adapter.LayoutGamesAdapter;
import com.lantetia.girlgames.ui.listener.RecyclerClickListener;

public class MainSpaceFragment extends Fragment {

    protected RecyclerView gamesWay, categoriesWay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_space, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found through the activity rather than the fragment's own view, so these ids
        // must be findable in the activity's view hierarchy.
        final Activity activity = getActivity();

        /**
         * Config layout for categories way
         */
        categoriesWay = (RecyclerView) activity.findViewById(R.id.categories_way);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoriesWay.setLayoutManager(linearLayoutManager);
        final LayoutCategoriesAdapter categoriesAdapter = new LayoutCategoriesAdapter(activity, UserConfigs.getCategories());
        categoriesWay.setAdapter(categoriesAdapter);
        categoriesWay.addOnItemTouchListener(new RecyclerClickListener(activity) {
            @Override
            public void onItemClick(RecyclerView recyclerView, View childView, int position) {
                // In a host other than MenuActivity a category tap does nothing.
                if (activity instanceof MenuActivity) {
                    CategorySpaceFragment categoryFragment = FragmentManager.createCategorySpaceFragment();
                    Category selectedCategory = categoriesAdapter.getItem(position);
                    // The games are set before replaceFragment, because setCategoryGames also
                    // writes the fragment's arguments, which has to happen before the fragment is
                    // added.
                    categoryFragment.setCategoryGames(selectedCategory.getCurrentGames());
                    ((MenuActivity) activity).replaceFragment(categoryFragment, selectedCategory.getCategoryName());
                }
            }
        });
        /**
         * Set games way layout, layout manager
         */
        gamesWay = (RecyclerView) activity.findViewById(R.id.games_way);
        GridLayoutManager gamesGridLayout = new GridLayoutManager(activity, 3);
        gamesWay.setLayoutManager(gamesGridLayout);
        // Called after gamesWay is assigned because the method sets its adapter; the returned
        // adapter is captured so the click listener reads from the same list that is shown.
        final LayoutGamesAdapter gamesAdapter = configGamesLayout(activity);

        /**
         * Game click listener initialization
         */
        gamesWay.addOnItemTouchListener(new RecyclerClickListener(activity) {
            @Override
            public void onItemClick(RecyclerView recyclerView, View childView, int position) {
                Intent intent = new Intent(activity, GameDetailsActivity.class);
                // The game is sent as a serialized extra.
                intent.putExtra(GameDetailsActivity.EXTRA_GAME, gamesAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    protected LayoutGamesAdapter configGamesLayout(Activity activity) {
        // Default list for the main screen, capped at DEFAULT_GAMES_LIMIT; CategorySpaceFragment
        // overrides this method to show its own games instead.
        final LayoutGamesAdapter gamesAdapter = new LayoutGamesAdapter(activity, UserConfigs.gamesWithLimit(UserConfigs.DEFAULT_GAMES_LIMIT));
        gamesWay.setAdapter(gamesAdapter);
        return gamesAdapter;
    }
}
