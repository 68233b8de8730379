/*
 * Honor implementation of IPushSupplier. initPush starts the Honor push client, and
 * onConnectService then asks it for the push token and the notification-center status. Results
 * come back through PushTokenCallback and NotificationStatusCallback. The privacy, device ID and
 * permission hooks do nothing.
 */
package com.dortefen.wbpush.suppliers.honor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;

import com.hihonor.push.sdk.HonorPushClient;

public class PushSupplierForHonor implements IPushSupplier {


    /**
     * Push type reported by getPushType and passed with every Honor token forwarded to
     * PushReceiver.
     */
    public static final String HONORPUSH = "honor";
    static final String TAG = "Supplier-Honor";

    @Override
    public String getPushType() {
        return HONORPUSH;
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {
        PLog.d(TAG, "init");
        // Must run before onConnectService, because the token and status requests go through this
        // same client instance.
        HonorPushClient.getInstance().init(context, true);
    }

    @Override
    public void onPrivacyGrant(Context context, boolean isGranted) {

    }

    @Override
    public void onGetDeviceID(Context context, PushConfig pushConfig) {
    }

    @Override
    public void onConnectService(Activity activity) {
        PLog.d(TAG, "register");
        //获取Token
        HonorPushClient.getInstance().getPushToken(new PushTokenCallback());
        //获取通知栏开关结果
        HonorPushClient.getInstance().getNotificationCenterStatus(new NotificationStatusCallback());
    }

    @Override
    public boolean onIntentArrived(Activity activity, Intent intent) {
        // Always false, so Honor never handles incoming intents.
        return false;
    }

    @Override
    public void onPermissionsGranted(Context context) {
    }
}
