/*
 * Static logging helper that writes debug and error messages under one tag. It drops every message
 * until setEnabled(true) is called.
 */
package com.dortefen.wmda.analysis.util;

import android.util.Log;

/**
 * 日志管理类的基础
 *
 */
public final class Logger2 {
    private static String TAG = "[DataAnalysis]";

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
