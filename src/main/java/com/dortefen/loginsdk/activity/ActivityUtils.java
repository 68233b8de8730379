package com.dortefen.loginsdk.activity;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Drops the window animation of a page that is closing, so a page shown over a dialog-style
     * login page closes without a slide.
     */
    public static void closeDialogAcitvityTrans(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
