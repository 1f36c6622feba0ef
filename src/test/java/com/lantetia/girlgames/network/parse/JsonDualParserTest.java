/*
 * Round-trips HTML5Game through JsonDualParser, once as a single object and once inside a JSON
 * array built by joining two serialized games with a comma.
 */
package com.lantetia.girlgames.network.parse;

import static org.junit.Assert.assertEquals;

import com.lantetia.girlgames.entity.HTML5Game;

import java.util.Arrays;

import org.junit.Test;

public class JsonDualParserTest {

    @Test
    public void gamesGoToJsonAndBack() throws Exception {
        HTML5Game first = new HTML5Game("https://x.example/a.png", "https://x.example/a.html", "A", "First", null);
        // The empty logo checks that an empty string comes back as empty, and equal to the
        // original.
        HTML5Game second = new HTML5Game("", "https://x.example/b.html", "B", "Second", null);

        String json = JsonDualParser.parseEntityToString(first);
        assertEquals(first, JsonDualParser.parseStringToEntity(json, HTML5Game.class));

        String array = "[" + json + "," + JsonDualParser.parseEntityToString(second) + "]";
        assertEquals(Arrays.asList(first, second), JsonDualParser.parseStringToEntityArray(array, HTML5Game.class));
    }
}
