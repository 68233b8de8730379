/*
 * Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository, not served here).
 * PushManager: a plain stand-in that lets the push code run and logs what it was asked (tag
 * "StandIn"). No Getui service runs here, so no client id is ever issued (GTIntentService's
 * onReceiveClientId is never called by this stand-in).
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "StandIn";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i(TAG, "Getui PushManager.initialize(" + (context == null ? null : context.getPackageName())
                + "): no Getui service here, no client id will arrive");
    }

    /** Called by the app through reflection. */
    private void registerPushActivity(Context context, Class<?> activityClass) {
        Log.i(TAG, "Getui PushManager.registerPushActivity(" + activityClass + ")");
    }

    /** Called by the app through reflection. */
    private boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i(TAG, "Getui PushManager.sendFeedbackMessage(taskId=" + taskId + ", messageId=" + messageId
                + ", actionId=" + actionId + "): not sent, no Getui service here");
        return false;
    }
}
