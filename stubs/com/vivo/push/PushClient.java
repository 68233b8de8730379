/*
 * Stand-in for vivo push (com.vivo.push, vivo's own SDK jar, not served here).
 * PushClient: a plain stand-in that logs what it was asked (tag "StandIn"). The vivo push service
 * is not on this device: isSupport answers false, turnOnPush answers a failure state (1, on the main
 * thread) and there is no registration id. checkManifest checks that the app declares the
 * com.vivo.push.api_key and com.vivo.push.app_id meta-data.
 */
package com.vivo.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** State the stand-in answers turnOnPush with: failed. */
    public static final int STATE_FAILED = 1;
    private static volatile PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        Log.i("StandIn", "vivo PushClient.initialize()");
        checkManifest();
    }

    public boolean isSupport() {
        Log.i("StandIn", "vivo PushClient.isSupport(): false, no vivo push service here");
        return false;
    }

    public void checkManifest() throws VivoPushException {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new VivoPushException("package not found: " + context.getPackageName());
        }
        if (metaData == null || metaData.get("com.vivo.push.api_key") == null
                || metaData.get("com.vivo.push.app_id") == null) {
            throw new VivoPushException("com.vivo.push.api_key / com.vivo.push.app_id meta-data missing");
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        Log.i("StandIn", "vivo PushClient.turnOnPush(): no vivo push service here");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(STATE_FAILED));
        }
    }

    public String getRegId() {
        return null;
    }
}
