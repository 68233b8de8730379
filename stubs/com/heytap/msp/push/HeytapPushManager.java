/*
 * Stand-in for OPPO / HeyTap push (com.heytap.msp.push, OPPO's own AAR, not served here).
 * HeytapPushManager: a plain stand-in that logs what it was asked (tag "StandIn"). The OPPO push
 * service is not on this device: isSupportPush answers false, and register answers onRegister with
 * a failure code and no registration id (on the main thread). openNotificationSettings opens the
 * system's notification settings for the app (once a context is known).
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    /** Failure code the stand-in answers with: the OPPO push service is not available. */
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -1;
    private static volatile Context context;

    private HeytapPushManager() {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static boolean isSupportPush(Context value) {
        remember(value);
        Log.i("StandIn", "OPPO HeytapPushManager.isSupportPush(): false, no OPPO push service here");
        return false;
    }

    public static void register(Context value, String appKey, String appSecret, ICallBackResultService callback) {
        remember(value);
        Log.i("StandIn", "OPPO HeytapPushManager.register(appKey=" + appKey + "): no OPPO push service here");
        if (callback != null) {
            String pkg = value == null ? null : value.getPackageName();
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onRegister(ERROR_SERVICE_NOT_AVAILABLE, null, pkg, null));
        }
    }

    public static void getNotificationStatus() {
        Log.i("StandIn", "OPPO HeytapPushManager.getNotificationStatus(): no OPPO push service here");
    }

    public static void openNotificationSettings() {
        Log.i("StandIn", "OPPO HeytapPushManager.openNotificationSettings()");
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void requestNotificationPermission() {
        Log.i("StandIn", "OPPO HeytapPushManager.requestNotificationPermission(): no OPPO push service here");
    }

    private static void remember(Context value) {
        if (value != null) {
            context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        }
    }
}
