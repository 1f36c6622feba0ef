/*
 * Fetches XML catalog data for an XMLType and turns it into a list through XMLConverter, handing
 * the outcome to a Callback. loadXMLDataWithCache opens a cached file in the background when one
 * exists and parses it, falling back to a download when it is absent or cannot be opened.
 * Downloads go through the shared AsyncHttpClient and are parsed by XMLParseTask, which also
 * writes the raw bytes to the cache file when asked to.
 */
package com.lantetia.girlgames.network.parse;

import android.content.Context;
import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lantetia.girlgames.configs.FileConfigs;
import com.lantetia.girlgames.network.RestServiceAdapter;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Downloads and parses xml data basing on
 * presets
 */
public class XMLParseAdapter {

    public enum XMLType{
        GAMES
    }

    public static final String GAMES_URL = "https://games-catalog.example/im/games.xml";
    private static final String GAMES_CATALOG_CACHE_PATH = "games_cache.xml";

    /**
     * Maps a type to its cache file name; GAMES, the only constant, maps to
     * GAMES_CATALOG_CACHE_PATH.
     */
    private static String getCacheFilename(XMLType type)
    {
        String storePath = null;
        switch (type)
        {
            case GAMES: {
                storePath = GAMES_CATALOG_CACHE_PATH;
            }
            break;
        }
        return storePath;
    }

    private static String getXMLUrl(XMLType type)
    {
        String url = null;

        switch (type)
        {
            case GAMES:
            {
                url = GAMES_URL;
            }
            break;
        }

        return url;
    }

    /**
     * context, type and callback are final because the anonymous task and the fallback download
     * capture them.
     */
    public static void loadXMLDataWithCache(final Context context, final XMLType type,final Callback callback){
        // Parse the cached file if it exists, otherwise download the data
        // and store it in the cache

        if (FileConfigs.isFileExists(context, getCacheFilename(type)))
        {
            new AsyncTask<Void, Void, InputStream>() {
                // Held so doInBackground can return null when opening the cache file fails.
                private InputStream stream;

                @Override
                protected InputStream doInBackground(Void... params) {
                    try {
                        // If the file cannot be opened the stream stays null and the data is
                        // downloaded as if nothing were cached.
                        stream = FileConfigs.readFromFile(context, getCacheFilename(type));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    return stream;
                }

                // Cached data is parsed without storing it again
                @Override
                protected void onPostExecute(InputStream stream) {
                    super.onPostExecute(stream);
                    if (stream == null) {
                        // Passing true stores the fresh download in the cache file again.
                        loadXMLData(context, type, true, callback);
                        return;
                    }
                    XMLParseTask task = new XMLParseTask(context, callback, type, stream, false);
                    task.execute();
                }
            }.execute();
        }else {
           loadXMLData(context, type, true, callback);
        }
    }

    public static void loadXMLData(Context context, XMLType type, boolean isShouldBeStored, Callback callback)
    {
        // isShouldBeStored decides whether a successful download is written to the cache file.
        downloadXML(getXMLUrl(type), context, isShouldBeStored, type, callback);
    }

    private static void downloadXML(String xmlUrl, final Context context, final boolean isShouldBeStored, final XMLType type,final Callback callback)
    {
        AsyncHttpClient client = RestServiceAdapter.getAsyncInstance();
        client.get(xmlUrl, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                InputStream inputStream = new ByteArrayInputStream(responseBody);
                XMLParseTask task = new XMLParseTask(context, callback, type, inputStream, isShouldBeStored);
                if (isShouldBeStored)
                {
                    // The bytes are handed to the task as its parameter because doInBackground
                    // saves params[0] to the cache; without them nothing is stored.
                    task.execute(responseBody);
                }else {
                    task.execute();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
               // Network failures report null data with isSuccess false and skip parsing entirely.
               callback.notifyChanges(null, type, false);
            }
        });
    }

    public interface Callback<T>{
        public void notifyChanges(ArrayList<T> data, XMLType currentDataType, boolean isSuccess);
    }

    /**
     * Parses inputStream on a background thread; the stream comes through the constructor, while
     * the optional execute parameter carries the raw bytes to cache.
     */
    public static class XMLParseTask extends AsyncTask<byte[], Void, ArrayList<Object>>
    {
        private XMLType type;
        private Callback callback;
        private Context context;
        private InputStream inputStream;
        private Boolean isShouldBeStored;

        public XMLParseTask(Context context, Callback callback, XMLType type, InputStream inputStream, Boolean isShouldBeStored)
        {
            this.context = context;
            this.callback = callback;
            this.type = type;
            this.inputStream = inputStream;
            this.isShouldBeStored = isShouldBeStored;
        }

        @Override
        protected ArrayList<Object> doInBackground(byte[]... params) {
            ArrayList<Object> result = null;
            // Parsing runs before saving, so a response that throws while parsing is never written
            // to the cache and result stays null.
            try {
                String storePath = getCacheFilename(type);
                switch (type)
                {
                   case GAMES:
                   {
                       result = XMLConverter.parseCategories(inputStream);
                   }break;
                }

                // Saving needs both the flag and bytes passed to execute; a task started with true
                // but no bytes stores nothing.
                if (isShouldBeStored && params!=null && params.length>0) {
                    FileConfigs.saveStream(new ByteArrayInputStream(params[0]), context, storePath);
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            return  result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> results) {
            super.onPostExecute(results);
            // Parsing failed when results is null, and that is reported as no success.
            callback.notifyChanges(results, type, results != null);
        }
    }
}
