/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push, Huawei's own repository, not served here).
 * HmsInstanceId: a plain stand-in that logs what it was asked (tag "StandIn"). HMS Core is not on
 * this device, so getToken gives no token (null).
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.util.Log;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        Log.i("StandIn", "HMS HmsInstanceId.getToken(appId=" + appId + ", scope=" + scope + ") for "
                + (context == null ? null : context.getPackageName()) + ": no HMS Core here, no token");
        return null;
    }
}
