/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * MobPush: a plain stand-in that logs what it was asked (tag "StandIn"). No MobPush service runs
 * here, so no message reaches a receiver and no registration id is issued (getRegistrationId never
 * calls back).
 */
package com.mob.pushsdk;

import android.content.Context;
import android.util.Log;

public final class MobPush {
    private MobPush() {
    }

    public static void addPushReceiverInMain(Context context, MobPushReceiver receiver) {
        Log.i("StandIn", "Mob MobPush.addPushReceiverInMain(" + receiver + ")");
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        Log.i("StandIn", "Mob MobPush.getRegistrationId(): no MobPush service here, no registration id");
    }
}
