/*
 * Stand-in for the QQ Connect SDK that the login SDK's QQAuthClient adapter drives (Tencent's own
 * SDK, not served here). It acts as QQ on this device (tag "StandIn" logs what it is asked): QQ counts
 * as installed when the package com.tencent.mobileqq is on the device, and there a login request is
 * granted with a new auth code for it (answered on the main thread, as QQ's answer comes back). The
 * setting vendor.qq.refuse=true (JVM system property) makes the user refuse: the answer has no code.
 */
package vendor.qq;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class QQConnect {

    private static final String TAG = "StandIn";

    public static final String PACKAGE = "com.tencent.mobileqq";

    /** JVM system property: true when the user refuses every login request. */
    public static final String REFUSE = "vendor.qq.refuse";

    public interface LoginListener {
        /** code is null when QQ could not be asked or the user refused. */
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
        if (listener == null) {
            return;
        }
        final String code = isQQInstalled(context) && !Boolean.getBoolean(REFUSE)
                ? "qq-" + UUID.randomUUID().toString().replace("-", "") : null;
        Log.i(TAG, "QQConnect.login scope=" + scope + ": " + (code != null ? "granted" : "refused"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onLogin(code));
    }
}
