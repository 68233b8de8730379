/*
 * Stand-in for the QQ Connect SDK that the login SDK's QQAuthClient adapter drives (Tencent's own
 * SDK, not served here). A plain stand-in that logs what it is asked (tag "StandIn"): QQ counts as
 * installed when the package com.tencent.mobileqq is on the device. A login request cannot be
 * handed to QQ from here, so it is answered with no code (null).
 */
package vendor.qq;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class QQConnect {

    private static final String TAG = "StandIn";

    public static final String PACKAGE = "com.tencent.mobileqq";

    public interface LoginListener {
        /** code is null when QQ could not be asked. */
        void onLogin(String code);
    }

    private QQConnect() {
    }

    public static boolean isQQInstalled(Context context) {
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

    public static void login(Context context, String scope, LoginListener listener) {
        Log.i(TAG, "QQConnect.login scope=" + scope + ": not sent, no QQ Connect SDK here");
        if (listener == null) {
            return;
        }
        listener.onLogin(null);
    }
}
