/*
 * Callback for the getPushToken request. A successful, non-empty token is forwarded to
 * PushReceiver as an "honor" token, and failures are only logged.
 */
package com.dortefen.wbpush.suppliers.honor;

import android.text.TextUtils;

import com.dortefen.wbpush.PLog;

import app.push.PushReceiver;
import com.hihonor.push.sdk.HonorPushCallback;

public final class PushTokenCallback implements HonorPushCallback {

    @Override
    public final void onSuccess(Object obj) {
        String token = (String) obj;
        // A null or empty token still arrives through onSuccess; it is logged but never forwarded.
        if (!TextUtils.isEmpty(token)) {
            PLog.d(PushSupplierForHonor.TAG, "getPushToken, success, token:" + token);
            PushReceiver.getInstance().onTokenArrive(PushSupplierForHonor.HONORPUSH, token, true);
        } else {
            PLog.d(PushSupplierForHonor.TAG, "getPushToken, success, token:null");
        }
    }

    @Override
    public final void onFailure(int errCode, String errString) {
        PLog.d(PushSupplierForHonor.TAG, "getPushToken, failed, code:" + errCode + ", msg:" + errString);
    }
}
