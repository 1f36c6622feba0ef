/*
 * Keeps the parsed game categories in memory behind a lazily created singleton.
 * categoriesWithBlock either answers at once from that cache or starts an XMLParseAdapter load
 * whose callback fills the cache and fires a one-shot completion block. gamesWithLimit flattens
 * the cached categories into one capped list.
 */
package com.lantetia.girlgames.configs;

import android.content.Context;

import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.entity.HTML5Game;
import com.lantetia.girlgames.network.parse.XMLParseAdapter;

import java.util.ArrayList;

public class UserConfigs {

    public static final int DEFAULT_GAMES_LIMIT = 30;

    public interface SafeCompletitionBlock {
        void complete(boolean isSuccess);
    }

    private static UserConfigs instance;
    private UserConfigs() {

    }
    private static UserConfigs getInstance() {
        if (instance == null) {
            instance = new UserConfigs();
        }
        return instance;
    }

    /**
     * Walks categories in order and takes games until the list holds limit items. With categories
     * of 20 and 15 games and limit 30, it takes all 20, then 10 from the second. A limit of zero
     * or less yields an empty list.
     */
    public static ArrayList<HTML5Game> gamesWithLimit(int limit) {
        getInstance();
        ArrayList<Category> categories = getCategories();
        ArrayList<HTML5Game> games = new ArrayList<HTML5Game>();
        // The label lets break leave both loops at once.
        search: {
            for (Category category : categories) {
                for (HTML5Game game : category.getCurrentGames()) {
                    if (games.size() < limit) {
                        games.add(game);
                    } else {
                        break search;
                    }

                }
            }
        }
        return games;
    }

    //cached data
    private ArrayList<Category> categories = new ArrayList<Category>();
    /**
     * Pending caller for the current load. A second call before the callback replaces it, so only
     * the latest block is completed.
     */
    private SafeCompletitionBlock block;

    public static ArrayList<Category> getCategories() {
        return getInstance().categories;
    }

    public static void setCategories(ArrayList<Category> categories) {
        getInstance().categories = categories;
    }

    public static void categoriesWithBlock(SafeCompletitionBlock block, Context context) {
        // An empty parse result leaves the cache empty, so the next call loads again.
        if (getCategories().isEmpty()) {
            getInstance().block = block;
            XMLParseAdapter.loadXMLDataWithCache(context, XMLParseAdapter.XMLType.GAMES, getInstance().gamesCallback);
        } else {
            // A cache hit completes synchronously, before this method returns.
            block.complete(true);
        }
    }

    private XMLParseAdapter.Callback<Category> gamesCallback = new XMLParseAdapter.Callback<Category>() {
        @Override
        public void notifyChanges(ArrayList dataArray, XMLParseAdapter.XMLType type, boolean updated) {
            // Success needs non-null data tagged as GAMES; anything else reports false and leaves
            // the cache unchanged.
            if (dataArray != null && type == XMLParseAdapter.XMLType.GAMES) {
                UserConfigs.setCategories(dataArray);
                completeBlock(true);
            } else {
                completeBlock(false);
            }
        }
        private void completeBlock(boolean success) {
            if (UserConfigs.this.block != null) {
                block.complete(success);
                // Clearing the block ensures each block completes at most once, even if the
                // adapter notifies again.
                block = null;
            }
        }
    };
}
