package log;

import android.util.Log;

/**
 * Console log of the captcha views.
 */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d("Captcha", tag + ": " + msg);
    }
}
