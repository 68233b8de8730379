/*
 * Callback for the notification-center status query that PushSupplierForHonor starts in
 * onConnectService; both outcomes are only logged.
 */
package com.dortefen.wbpush.suppliers.honor;

import com.dortefen.wbpush.PLog;

import com.hihonor.push.sdk.HonorPushCallback;

public final class NotificationStatusCallback implements HonorPushCallback {


    @Override
    public final void onSuccess(Object obj) {
        // Assumes the SDK passes a Boolean; any other type would throw ClassCastException here.
        Boolean result = (Boolean) obj;
        PLog.d(PushSupplierForHonor.TAG, "getNotificationCenterStatus, status:" + result);
    }

    @Override
    public final void onFailure(int errCode, String errString) {
        PLog.d(PushSupplierForHonor.TAG, "getNotificationCenterStatus, code:" + errCode + ", msg:" + errString);
    }
}
