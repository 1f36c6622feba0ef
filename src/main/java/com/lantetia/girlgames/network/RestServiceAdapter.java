/*
 * Hands out one AsyncHttpClient, created once with the class and shared by every caller.
 */
package com.lantetia.girlgames.network;

import com.loopj.android.http.AsyncHttpClient;

public class RestServiceAdapter {
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getAsyncInstance() {
        return client;
    }
}
