/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * MobSDK: a plain stand-in that logs what it was asked (tag "StandIn"). No Mob service is
 * reachable here, so submitting the privacy-grant answer fails (onFailure, on the main thread).
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context) {
        Log.i("StandIn", "Mob MobSDK.init(" + (context == null ? null : context.getPackageName()) + ")");
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Log.i("StandIn", "Mob MobSDK.submitPolicyGrantResult(" + granted + "): not sent, no Mob service here");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                    new IllegalStateException("Mob service is not available")));
        }
    }
}
