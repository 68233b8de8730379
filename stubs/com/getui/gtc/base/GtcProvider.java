/*
 * Stand-in for Getui's GTC base (com.getui:gtc, Getui's own repository, not served here).
 * GtcProvider: holds the application context the push code hands it.
 */
package com.getui.gtc.base;

import android.content.Context;

public final class GtcProvider {
    private static volatile Context context;

    private GtcProvider() {
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context context() {
        return context;
    }
}
