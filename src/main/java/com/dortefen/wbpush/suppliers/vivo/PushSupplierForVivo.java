/*
 * Adapts the vivo push service to the IPushSupplier contract, reporting the type "vivo" and
 * passing registration to one VPushManager. The privacy, permission and service-connect callbacks
 * do nothing, and onIntentArrived always returns false.
 */
package com.dortefen.wbpush.suppliers.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;

public class PushSupplierForVivo implements IPushSupplier {

    public static final String VPUSH = "vivo";
    static final String TAG = "Supplier-Vivo";

    private VPushManager vPushManager;

    @Override
    public String getPushType() {
        return VPUSH;
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {
        vPushManager = new VPushManager(context);
    }

    @Override
    public void onPrivacyGrant(Context context, boolean isGrant) {
    }

    @Override
    public void onPermissionsGranted(Context context) {
    }

    @Override
    public void onConnectService(Activity activity) {
    }

    @Override
    public void onGetDeviceID(Context context, PushConfig generalPushConfig) {
        // initPush may not have run before this callback, so the manager is created here when
        // needed; its constructor already loads the config and initializes the SDK.
        if (vPushManager == null) {
            vPushManager = new VPushManager(context);
        }
        PLog.d(TAG, "register vivopush ");
        vPushManager.register();
    }

    @Override
    public boolean onIntentArrived(Activity activity, Intent data) {
        return false;
    }
}
