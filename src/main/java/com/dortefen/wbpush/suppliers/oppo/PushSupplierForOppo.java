/*
 * OPPO implementation of IPushSupplier. initPush builds an OppoPushManager, and onGetDeviceID
 * starts its registration; the other lifecycle hooks do nothing. Static helpers wrap
 * HeytapPushManager calls for notification status, support checks, settings and permission, and
 * each one logs exceptions instead of throwing.
 */
package com.dortefen.wbpush.suppliers.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;

import com.heytap.msp.push.HeytapPushManager;

public class PushSupplierForOppo implements IPushSupplier {
    /**
     * oppopush
     */
    public static final String OPUSH = "oppo";
    static final String TAG = "Supplier-Oppo";
    /**
     * Set by initPush, or lazily by onGetDeviceID if that runs first.
     */
    private OppoPushManager cosPushManager;
    /**
     * Stored by initPush but not read in this class.
     */
    Context context;


    @Override
    public String getPushType() {
        return OPUSH;
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {
        this.context = context;
        // The constructor reads the OPPO key and secret at once, so the manifest values must be
        // present at this point.
        cosPushManager = new OppoPushManager(context);
    }

    @Override
    public void onPrivacyGrant(Context context, boolean isGranted) {

    }

    @Override
    public void onGetDeviceID(Context context, PushConfig pushConfig) {

        // Lazy creation lets registration work even when initPush was skipped.
        if (null == cosPushManager) {
            cosPushManager = new OppoPushManager(context);
        }

        PLog.d(TAG, "register oppopush ");
        cosPushManager.doRegister();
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


    /**
     * Called by OppoPushManager's callback after a successful registration; the result arrives in
     * onGetNotificationStatus.
     */
    public static void getNotificationStatus() {
        PLog.d(TAG, "getNotificationStatus");
        try {
            HeytapPushManager.getNotificationStatus();
        } catch (Exception e) {
            PLog.e(TAG, e + "  in getNotificationStatus");
        }
    }

    public static boolean isSupportPush(final Context context) {

        PLog.d(TAG, "isSupportPush");
        // Stays false if the SDK call throws, so an error is reported as no support.
        boolean isSuport = false;
        try {
            isSuport = HeytapPushManager.isSupportPush(context);
        } catch (Exception e) {
            PLog.e(TAG, e.getMessage() + "in isSupportPush");
        }
        return isSuport;
    }

    public static void openNotificationSetting() {

        PLog.d(TAG, "openNotificationSetting");
        try {
            HeytapPushManager.openNotificationSettings();
        } catch (Exception e) {
            PLog.e(TAG, e + "  in openNotificationSetting");
        }
    }

    public static void requestNotificationPermission() {
        PLog.d(TAG, "requestNotificationPermission");
        try {
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            PLog.e(TAG, e + "  in requestNotificationPermission");
        }
    }


}
