/*
 * Feeds XML text to XMLConverter.parseCategories as UTF-8 bytes and checks the Category and
 * HTML5Game objects it returns, first for the application's sample data, then for a hand-built
 * document with empty and unexpected elements. It runs under the Robolectric runner, which
 * supplies the Android classes off a device.
 */
package com.lantetia.girlgames.network.parse;

import static org.junit.Assert.assertEquals;

import com.lantetia.girlgames.application.test.ApplicationStubs;
import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.entity.HTML5Game;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMLConverterTest {

    /**
     * parseCategories returns a list of Object, so each entry is cast to Category where it is
     * used.
     */
    private static ArrayList<Object> parse(String xml) throws Exception {
        return XMLConverter.parseCategories(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsTheSampleDataAsOneCategoryOfFiveGames() throws Exception {
        ArrayList<Object> categories = parse(ApplicationStubs.testData);
        assertEquals(1, categories.size());
        Category category = (Category) categories.get(0);
        assertEquals("CategoryName", category.getCategoryName());
        assertEquals(5, category.getCurrentGames().size());
        HTML5Game last = category.getCurrentGames().get(4);
        assertEquals("http://cdn.gameplayer.io/embed/576742227280295694", last.getLink());
        assertEquals("https://pbs.twimg.com/profile_images/2407306815/Untitled-2.jpg", last.getLogoLink());
    }

    @Test
    public void emptyElementsReadAsEmptyAndUnknownGameChildrenAreSkipped() throws Exception {
        // An element written as <logo/> and one written as <logo></logo> both must read as empty
        // strings; the rating element with its nested stars is not a game field the test expects,
        // and the name and gamelink after it must still be read.
        Category category = (Category) parse("<categories><category><logo/><name></name>"
                + "<game><logo></logo><rating><stars>5</stars></rating><name>Kept</name>"
                + "<gamelink>link</gamelink><description></description></game></category></categories>").get(0);
        assertEquals("", category.getLogoLink());
        assertEquals("", category.getCategoryName());
        HTML5Game game = category.getCurrentGames().get(0);
        // Compared by equality with a game built from the expected values, whose fifth field is
        // null.
        assertEquals(new HTML5Game("", "link", "Kept", "", null), game);
    }
}
