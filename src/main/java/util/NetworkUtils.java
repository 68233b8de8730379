package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.upload.UploadConstants;

/**
 * Network state for the upload SDK, read through the context given to prepare (or the SDK's
 * application context before that).
 */
public class NetworkUtils {

    private static Context context;

    public static void prepare(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /**
     * True when a connected network is reported; also true when no context is known yet, since
     * nothing can then be checked.
     */
    public static boolean isNetworkAvailable() {
        Context ctx = context != null ? context : UploadConstants.applicationContext;
        if (ctx == null) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            UploadLogger.warn("[WUpload]", "no network state permission: " + e.getMessage());
            return true;
        }
    }
}
