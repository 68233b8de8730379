/*
 * Sends every message to Android's log under the one tag [WMDA], with the caller's tag placed
 * before the text as "tag: msg", so all SDK output can be filtered by a single tag.
 */
package com.dortefen.wmda.util;

import android.util.Log;

/**
 * WMDA SDK 日志
 */
public final class Logger2 {
    private static final String TAG = "[WMDA]";

    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    /**
     * Unlike e, this passes the throwable on, so the log entry also holds its stack trace.
     */
    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }
}
