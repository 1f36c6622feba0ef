/*
 * Reads the games catalog XML with a pull parser into a flat list of Category objects, each
 * holding a name, a logo link and the HTML5Game entries nested in it. parseCategories positions
 * the parser on the root, parseList walks events until the document ends, and parseGame consumes
 * one game element, handing single-value tags to readText and unknown ones to skip. Each step
 * leaves the parser on a known event, which the require checks enforce.
 */
package com.lantetia.girlgames.network.parse;

import android.util.Xml;

import com.lantetia.girlgames.entity.Category;
import com.lantetia.girlgames.entity.HTML5Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLConverter {
    /**
     * Passed to require, where a null namespace means the namespace is not checked, only the tag
     * name.
     */
    private static final String NAMESPACE = null;

    // We don't use namespaces
    private static final String TAG_GAMES_MODEL = "games";
    private static final String TAG_CATEGORIES_XML_MODEL = "categories";
    private static final String TAG_CATEGORY_MODEL = "category";
    private static final String TAG_GAME = "game";
    private static final String TAG_NAME = "name";
    private static final String TAG_GAME_LINK = "gamelink";
    private static final String TAG_DESCRIPTION = "description";
    private static final String TAG_LOGO = "logo";

    public static  ArrayList<Object> parseCategories(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves to the root element, which parseList requires to be categories; the stream is
            // closed in finally whether parsing succeeds or throws.
            parser.nextTag();
            return parseList(parser);
        } finally {
            in.close();
        }
    }

    private static ArrayList<Object> parseList(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_CATEGORIES_XML_MODEL);
        ArrayList<Object> resultList = new ArrayList<>();
        // Tags reaching this loop fill the current Category; a closing category tag appends it and
        // starts a new one, so data after the last closing category tag is not returned.
        Category category = new Category();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_TAG ) {
                    if (parser.getName().equals(TAG_CATEGORY_MODEL))
                    {
                        resultList.add(category);
                        category = new Category();
                    }
                }
                continue;
            }
            String name = parser.getName();
            if (name.equals(TAG_LOGO))
            {
                category.setLogoLink(readText(parser, TAG_LOGO));
            }else if (name.equals(TAG_NAME))
            {
                category.setCategoryName(readText(parser, TAG_NAME));
            }else if (name.equals(TAG_GAME))
            {
                // parseGame consumes the whole game element, so its inner name and logo tags never
                // reach this loop and cannot overwrite the category's values.
                category.getCurrentGames().add(parseGame(parser));
            }
        }
        return resultList;
    }

    private static HTML5Game parseGame(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_GAME);
        HTML5Game html5Game = new HTML5Game();
        // Stops at the first END_TAG not consumed by readText or skip, which is the game's own
        // closing tag.
        while (parser.next()!=XmlPullParser.END_TAG)
        {
            if (parser.getEventType()!= XmlPullParser.START_TAG) continue;
            String name = parser.getName();

            if (name.equals(TAG_LOGO)) {
                html5Game.setLogoLink(readText(parser, TAG_LOGO));
            }else if (name.equals(TAG_NAME))
            {
                html5Game.setName(readText(parser, TAG_NAME));
            }else if (name.equals(TAG_GAME_LINK))
            {
                html5Game.setLink(readText(parser, TAG_GAME_LINK));
            }else if (name.equals(TAG_DESCRIPTION))
            {
                html5Game.setDescription(readText(parser, TAG_DESCRIPTION));
            }else {
                skip(parser);
            }
        }
        return html5Game;
    }

    private static String readText(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tagName);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, tagName);
        return result;
    }

    /**
     * An empty element such as <logo/> yields an empty string and leaves the parser on its
     * END_TAG; otherwise the text is read and the parser moves to the following tag.
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    // Skips the current tag together with all of its nested tags.
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // depth counts open elements; for <a><b/></a> the events go START b to 2, END b to 1, END
        // a to 0, ending on the closing tag of a.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
