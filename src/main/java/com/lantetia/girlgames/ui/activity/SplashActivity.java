/*
 * Shows a splash screen while UserConfigs loads categories, then on success opens MenuActivity
 * after a delay, or on failure shows a dialog whose listener retries the load. The delayed start
 * runs on a single-thread scheduler shared by all instances, and the pending start is cancelled
 * when the activity is destroyed.
 */
package com.lantetia.girlgames.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.configs.UserConfigs;
import com.lantetia.girlgames.configs.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {

    /**
     * Static, so one worker thread serves every splash instance.
     */
    private static final ScheduledExecutorService activityWorker = Executors.newSingleThreadScheduledExecutor();
    /**
     * Pending menu launch, kept so onDestroy can cancel it; null until a load succeeds.
     */
    private ScheduledFuture<?> menuStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadPreferencesData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (menuStart != null) {
            // cancel(false) stops a launch that has not begun but does not interrupt one already
            // running.
            menuStart.cancel(false);
        }
    }

    private void loadPreferencesData()
    {
        UserConfigs.categoriesWithBlock(completition, this);
    }

    public UserConfigs.SafeCompletitionBlock completition = new UserConfigs.SafeCompletitionBlock() {
        @Override
        public void complete(boolean isSuccess) {
            if (isSuccess) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashActivity.this, MenuActivity.class);
                        ComponentName cn = intent.getComponent();
                        // makeRestartActivityTask starts the menu as the root of a cleared task,
                        // so the splash screen is not left behind for Back.
                        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
                        startActivity(mainIntent);
                    }
                };

                // The menu opens 3 seconds after a successful load, unless the splash screen is
                // destroyed in the meantime.
                menuStart = activityWorker.schedule(
                        task,
                        3,
                        TimeUnit.SECONDS
                );
            }else {
                Utils.alertMessageTwoButtons(SplashActivity.this, R.string.connection_problem_title,
                        R.string.connection_problem_description,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retrying reuses the same completion block, so the new outcome is
                                // handled the same way.
                                loadPreferencesData();
                            }
                        });
            }
        }
    };
}
