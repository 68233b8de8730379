/*
 * Thin wrapper over android.util.Log that logs under one fixed tag and prefixes each message with
 * the caller's tag, so debug("Svc", "hi") logs "Svc: hi" under "[WMDA-Circle]".
 */
package com.dortefen.wmda.circle.util;

import android.util.Log;

/**
 * 圈选日志
 */
public final class CircleLogger {
    private static final String TAG = "[WMDA-Circle]";

    private CircleLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }
}
