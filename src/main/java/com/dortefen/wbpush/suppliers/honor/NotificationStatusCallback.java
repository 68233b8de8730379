package com.dortefen.wbpush.suppliers.honor;

import com.dortefen.wbpush.PLog;

import l5.b_2;

/**
 * Callback for the notification switch query. The Boolean result is logged only and not passed on.
 */
public final class NotificationStatusCallback implements b_2 {


    @Override
    public final void onSuccess(Object obj) {
        Boolean result = (Boolean) obj;
        PLog.d(PushSupplierForHonor.TAG, "getNotificationCenterStatus, status:" + result);
    }

    @Override
    public final void onFailure(int errCode, String errString) {
        PLog.d(PushSupplierForHonor.TAG, "getNotificationCenterStatus, code:" + errCode + ", msg:" + errString);
    }
}
