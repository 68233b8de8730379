/*
 * Stand-in for Honor Push (com.hihonor.mcs:push, Honor's own repository, not served here).
 * HonorPushClient: a plain stand-in that logs what it was asked (tag "StandIn"). The Honor push
 * service is not on this device: getPushToken answers onFailure. getNotificationCenterStatus answers
 * whether the app's notifications are on (NotificationManagerCompat), or onFailure before init.
 * Answers come on the main thread.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class HonorPushClient {
    /** Failure code the stand-in answers with: the Honor push service is not available. */
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -1;
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context == null ? null : context.getApplicationContext();
        Log.i("StandIn", "Honor HonorPushClient.init(autoInitToken=" + autoInitToken + ")");
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        Log.i("StandIn", "Honor HonorPushClient.getPushToken(): no Honor push service here");
        main.post(() -> callback.onFailure(ERROR_SERVICE_NOT_AVAILABLE, "Honor push service is not available"));
    }

    public void getNotificationCenterStatus(HonorPushCallback<Boolean> callback) {
        Log.i("StandIn", "Honor HonorPushClient.getNotificationCenterStatus()");
        Context ctx = context;
        main.post(() -> {
            if (ctx == null) {
                callback.onFailure(ERROR_SERVICE_NOT_AVAILABLE, "HonorPushClient.init was not called");
            } else {
                callback.onSuccess(NotificationManagerCompat.from(ctx).areNotificationsEnabled());
            }
        });
    }
}
