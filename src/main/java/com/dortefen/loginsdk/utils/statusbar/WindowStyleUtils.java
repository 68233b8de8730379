/*
 * Styles the status bar of an SDK page's window: one method sets the bar's background colour, the
 * other switches its icons to dark. Both do nothing for a null activity or window.
 */
package com.dortefen.loginsdk.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style for the SDK pages.
 */
public final class WindowStyleUtils {

    private WindowStyleUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // The colour only shows when the bar is not translucent and the window draws the system
        // bar backgrounds itself, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for a light status bar colour.
     */
    public static void setLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); below that the icons stay as
        // they are.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
