/*
 * Writes debug and error lines to the Android log under one fixed tag, with the caller's tag put
 * before the message.
 */
package aa;

import android.util.Log;

/**
 * Console log of the signed-request HTTP stack (app.http2).
 */
public class Logger2 {

    private static final String TAG = "Http2";

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Throwable t) {
        // String.valueOf gives "null" for a null throwable.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static String describe(Object o) {
        return String.valueOf(o);
    }
}
