/*
 * Checks that gamesWithLimit joins the games of the stored categories in their order and cuts the
 * result at the limit.
 */
package com.lantetia.girlgames.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.entity.HTML5Game;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UserConfigsTest {

    /**
     * Games are numbered from 0 and each gets its own link and name, so list equality can tell
     * them apart.
     */
    private static Category category(String name, int games) {
        Category category = new Category();
        for (int i = 0; i < games; i++) {
            category.getCurrentGames().add(new HTML5Game("", name + i, name + " " + i, "", null));
        }
        return category;
    }

    @Test
    public void gamesWithLimitFillsAcrossCategoriesInOrderUpToTheLimit() {
        Category first = category("a", 20);
        Category second = category("b", 15);
        UserConfigs.setCategories(new ArrayList<>(Arrays.asList(first, second)));

        // Limit 30 over 20 + 15 games gives all 20 of the first category, then the first 10 of the
        // second; 100 exceeds the 35 available and yields all 35, and 0 yields none.
        ArrayList<HTML5Game> games = UserConfigs.gamesWithLimit(30);
        assertEquals(30, games.size());
        assertEquals(first.getCurrentGames(), games.subList(0, 20));
        assertEquals(second.getCurrentGames().subList(0, 10), games.subList(20, 30));
        assertEquals(35, UserConfigs.gamesWithLimit(100).size());
        assertTrue(UserConfigs.gamesWithLimit(0).isEmpty());
    }
}
