package com.dortefen.wbpush;

import android.util.Log;

/**
 * Logs a caught throwable after the message that the caller has started in the StringBuilder.
 */
public final class ErrorLogger {

    public static void log(Throwable e, StringBuilder sb, String tag) {
        Log.d(tag, sb.append(e).toString());
    }

    public static void logError(Throwable e, StringBuilder sb, String tag) {
        Log.e(tag, sb.append(e).toString());
    }

    public static void logException(Throwable e, StringBuilder sb, String tag) {
        Log.e(tag, sb.append(e).toString(), e);
    }
}
