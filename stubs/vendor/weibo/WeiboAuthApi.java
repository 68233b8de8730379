/*
 * Stand-in for the Weibo SDK that the login SDK's WeiboSignInAuth adapter drives (Sina's own SDK,
 * not served here). It acts as Weibo on this device (tag "StandIn" logs what it is asked): Weibo counts
 * as installed when the package com.sina.weibo is on the device, and there an authorize request is
 * granted with a new auth code for it (answered on the main thread, as Weibo's answer comes back). The
 * setting vendor.weibo.refuse=true (JVM system property) makes the user refuse: the answer has no code.
 */
package vendor.weibo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class WeiboAuthApi {

    private static final String TAG = "StandIn";

    public static final String PACKAGE = "com.sina.weibo";

    /** JVM system property: true when the user refuses every authorize request. */
    public static final String REFUSE = "vendor.weibo.refuse";

    public interface AuthListener {
        /** code is null when Weibo could not be asked or the user refused. */
        void onAuth(String code);
    }

    private WeiboAuthApi() {
    }

    public static boolean isWeiboInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void authorize(Context context, AuthListener listener) {
        if (listener == null) {
            return;
        }
        final String code = isWeiboInstalled(context) && !Boolean.getBoolean(REFUSE)
                ? "wb-" + UUID.randomUUID().toString().replace("-", "") : null;
        Log.i(TAG, "WeiboAuthApi.authorize: " + (code != null ? "granted" : "refused"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuth(code));
    }
}
