package com.dortefen.wbpush;

import android.util.Log;

/**
 * Log output of the push SDK.
 */
public final class PLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
