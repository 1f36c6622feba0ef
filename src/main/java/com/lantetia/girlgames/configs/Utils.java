package com.lantetia.girlgames.configs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lantetia.girlgames.R;

public class Utils {
    /**
     * Shows an alert whose retry button calls retryListener and whose close button only dismisses it.
     */
    public static void alertMessageTwoButtons(Activity activity, int titleRes, int messageRes, DialogInterface.OnClickListener retryListener) {
        // Builder buttons close the dialog after their listener runs, so retryListener need not
        // dismiss it. titleRes and messageRes are string resource ids.
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.retry, retryListener)
                .setNegativeButton(R.string.close, null)
                .show();
    }
}
