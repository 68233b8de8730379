/*
 * Stand-in for Xiaomi MiPush (MiPush_SDK_Client jar, Xiaomi's own download, not served here).
 * MiPushClient: a plain stand-in that logs what it was asked (tag "StandIn"). No MiPush service
 * runs here, so registering issues no registration id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("StandIn", "Xiaomi MiPushClient.registerPush(appId=" + appId + "): no MiPush service here");
    }

    public static void registerPush(Context context, String appId, String appKey, PushConfiguration configuration) {
        Log.i("StandIn", "Xiaomi MiPushClient.registerPush(appId=" + appId + ", " + configuration
                + "): no MiPush service here");
    }
}
