/*
 * Mob implementation of IPushSupplier. It passes its lifecycle hooks to a MobManager: privacy
 * grant goes to grantMob and device ID to doRegister. The connect, intent and permission hooks do
 * nothing.
 */
package com.dortefen.wbpush.suppliers.mob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;

public class PushSupplierForMob implements IPushSupplier {

    public static final String MOBPUSH = "mob";
    static final String TAG = "Supplier-Mob";
    /**
     * Created by initPush, or lazily by the first hook that needs it.
     */
    private MobManager mobManager;

    @Override
    public String getPushType() {
        return MOBPUSH;
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {
        mobManager = new MobManager(context);
    }

    @Override
    public void onPrivacyGrant(Context context, boolean granted) {

        // Lazy creation lets onPrivacyGrant run even when initPush has not been called yet.
        if (null == mobManager) {
            mobManager = new MobManager(context);
        }
        // Runs every time it is called; there is no guard against submitting the grant twice.
        mobManager.grantMob(granted);
    }

    @Override
    public void onGetDeviceID(Context context, PushConfig pushConfig) {
        if (null == mobManager) {
            mobManager = new MobManager(context);
        }

        PLog.d(TAG, "register mobpush ");
        // doRegister returns early when the manifest lacks the Mob key or secret.
        mobManager.doRegister();
    }

    @Override
    public void onConnectService(Activity activity) {

    }

    @Override
    public boolean onIntentArrived(Activity activity, Intent intent) {
        return false;
    }

    @Override
    public void onPermissionsGranted(Context context) {

    }
}
