package com.lantetia.girlgames.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays an HTML5 game: shows the page under EXTRA_GAME_LINK in a WebView with JavaScript on.
 */
public class GameActivity extends Activity {

    public static final String EXTRA_GAME_LINK = "EXTRA_GAME_LINK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView gameView = new WebView(this);
        // The games are HTML5 pages that need script. GameDetailsActivityTest checks that this
        // setting stays on.
        gameView.getSettings().setJavaScriptEnabled(true);
        // The game's own links stay in this view instead of opening a browser.
        gameView.setWebViewClient(new WebViewClient());
        setContentView(gameView);

        // getStringExtra gives null when the intent lacks this key, so starters must put the link
        // under EXTRA_GAME_LINK.
        gameView.loadUrl(getIntent().getStringExtra(EXTRA_GAME_LINK));
    }
}
