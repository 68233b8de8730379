/*
 * Stand-in for vivo push (com.vivo.push, vivo's own SDK jar, not served here).
 * OpenClientPushMessageReceiver: the receiver the app extends for vivo callbacks. No vivo push
 * service sends it anything here; a test may call the callbacks directly.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("StandIn", "vivo OpenClientPushMessageReceiver.onReceive(" + intent + "): ignored");
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
