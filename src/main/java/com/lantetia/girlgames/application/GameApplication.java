/*
 * Application subclass exposing a constant test-mode switch, currently false.
 */
package com.lantetia.girlgames.application;

import android.app.Application;

public class GameApplication extends Application {
    public static final boolean IS_TEST_MODE = false;
}
