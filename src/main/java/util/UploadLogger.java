package util;

import android.util.Log;

import app.upload.UploadConstants;

/**
 * Console log of the upload SDK: warnings and errors always, the rest only when the SDK's log
 * switch (WUploadManager.setOpenLog) is on.
 */
public class UploadLogger {

    public static void verbose(String tag, String msg) {
        if (UploadConstants.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (UploadConstants.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (UploadConstants.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }
}
