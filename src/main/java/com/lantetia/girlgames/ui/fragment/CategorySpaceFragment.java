package com.lantetia.girlgames.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.entity.HTML5Game;
import com.lantetia.girlgames.ui.adapter.LayoutGamesAdapter;

import java.util.ArrayList;

/**
 * Main screen variant that shows only the games of one category and hides the categories row.
 */
public class CategorySpaceFragment extends MainSpaceFragment {

    public ArrayList<HTML5Game> categoryGames = new ArrayList<>();

    public ArrayList<HTML5Game> getCategoryGames() {
        return categoryGames;
    }

    private static final String ARG_CATEGORY_GAMES = "ARG_CATEGORY_GAMES";

    /**
     * Must be called before the fragment is added, since the list is also kept in its arguments,
     * from which onCreate takes it back when the system rebuilds the fragment, and configGamesLayout
     * reads it when the adapter is built.
     */
    public void setCategoryGames(ArrayList<HTML5Game> categoryGames) {
        this.categoryGames = categoryGames;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CATEGORY_GAMES, categoryGames);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryGames = (ArrayList<HTML5Game>) getArguments().getSerializable(ARG_CATEGORY_GAMES);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The block is looked up in the activity, not in this fragment's view.
        getActivity().findViewById(R.id.categories_block).setVisibility(View.GONE);
    }

    @Override
    protected LayoutGamesAdapter configGamesLayout(Activity activity) {
        LayoutGamesAdapter gamesAdapter = new LayoutGamesAdapter(activity, categoryGames);
        gamesWay.setAdapter(gamesAdapter);
        return gamesAdapter;
    }
}
