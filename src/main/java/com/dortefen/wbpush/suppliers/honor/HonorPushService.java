/*
 * Honor push service that receives callbacks from the Honor push SDK. Incoming data messages are
 * only logged, while each new token is passed to PushReceiver under the "honor" push type.
 */
package com.dortefen.wbpush.suppliers.honor;

import com.hihonor.push.sdk.HonorMessageService;
import com.dortefen.wbpush.PLog;

import app.push.PushReceiver;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class HonorPushService extends HonorMessageService {

    @Override
    public final void onMessageReceived(HonorPushDataMsg remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The SDK may hand over a null message, so getData() is called only after this check.
        if (remoteMessage != null) {
            PLog.d(PushSupplierForHonor.TAG, "onMessageReceived :" + remoteMessage.getData());
        } else {
            PLog.d(PushSupplierForHonor.TAG, "onMessageReceived :remoteMessage == null ");
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        PLog.d(PushSupplierForHonor.TAG, "onNewToken :" + token);
        // This is the same forwarding call PushTokenCallback makes, so a token can reach
        // PushReceiver through either path.
        PushReceiver.getInstance().onTokenArrive(PushSupplierForHonor.HONORPUSH, token, true);
    }
}
