/*
 * Stand-in for the Weibo SDK that the login SDK's WeiboSignInAuth adapter drives (Sina's own SDK,
 * not served here). A plain stand-in that logs what it is asked (tag "StandIn"): Weibo counts as
 * installed when the package com.sina.weibo is on the device; an authorize request to an installed
 * Weibo is answered as if the user agreed, with a new one-time auth code.
 */
package vendor.weibo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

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
        Log.i(TAG, "WeiboAuthApi.authorize");
        if (listener == null) {
            return;
        }
        listener.onAuth(isWeiboInstalled(context) ? "wb-" + UUID.randomUUID() : null);
    }
}
