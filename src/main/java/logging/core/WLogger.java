/*
 * Gates calls to Android's Log behind one static flag that defaults to false, so nothing prints
 * until setEnabled(true); the storage checks in WLogControlCenter turn it off again. debug and
 * error put the caller's tag before the text under a fixed WLogInfo tag, while the WithCode
 * methods keep the caller's tag and prepend the code in brackets.
 */
package logging.core;

import android.util.Log;

public class WLogger {

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        WLogger.enabled = enabled;
    }

    public static void debug(String tag, String text) {
        if (!enabled) return;
        Log.d("WLogInfo", tag + ":" + text);
    }

    public static void error(String tag, String text) {
        if (!enabled) return;
        Log.e("WLogInfo", tag + ":" + text);
    }

    public static void warnWithCode(String tag, int code, String text) {
        if (!enabled) return;
        Log.w(tag, "[" + code + "] " + text);
    }

    public static void infoWithCode(String tag, int code, String text) {
        if (!enabled) return;
        Log.i(tag, "[" + code + "] " + text);
    }

    public static void errorWithCode(String tag, int code, String text) {
        if (!enabled) return;
        Log.e(tag, "[" + code + "] " + text);
    }

    public static void debugWithCode(String tag, int code, String text) {
        if (!enabled) return;
        Log.d(tag, "[" + code + "] " + text);
    }

    public static void verboseWithCode(String tag, int code, String text) {
        if (!enabled) return;
        Log.v(tag, "[" + code + "] " + text);
    }
}
