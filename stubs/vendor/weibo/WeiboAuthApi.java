/*
 * Stand-in for the Weibo SDK that the login SDK's WeiboSignInAuth adapter drives (Sina's own SDK,
 * not served here). A plain stand-in that logs what it is asked (tag "StandIn"): Weibo counts as
 * installed when the package com.sina.weibo is on the device. An authorize request cannot be
 * handed to Weibo from here, so it is answered with no code (null).
 */
package vendor.weibo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class WeiboAuthApi {

    private static final String TAG = "StandIn";

    public static final String PACKAGE = "com.sina.weibo";

    public interface AuthListener {
        /** code is null when Weibo could not be asked. */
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
        Log.i(TAG, "WeiboAuthApi.authorize: not sent, no Weibo SDK here");
        if (listener == null) {
            return;
        }
        listener.onAuth(null);
    }
}
