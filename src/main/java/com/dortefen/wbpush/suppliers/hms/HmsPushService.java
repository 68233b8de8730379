/*
 * Huawei messaging service whose overrides mostly defer to the base class. Received messages are
 * only logged, and each new token is forwarded to the shared PushReceiver under push type "hw".
 * Every override is final, so subclasses cannot change this handling.
 */
package com.dortefen.wbpush.suppliers.hms;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dortefen.wbpush.PLog;

import app.push.PushReceiver;

public class HmsPushService extends HmsMessageService {
    @Override
    public final IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * 接收push消息回调接口
     * @param remoteMessage push消息
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (null != remoteMessage) {
            PLog.d(PushSupplierForHuawei.TAG,"onMessageReceived :"+remoteMessage.getData());
        }else {
            PLog.d(PushSupplierForHuawei.TAG,"onMessageReceived :remoteMessage == null ");
        }
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
    }


    @Override
    public final void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public final void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        PLog.d(PushSupplierForHuawei.TAG, "onNewToken :"+token);
        // PushSupplierForHuawei also forwards tokens from its own getToken call, so PushReceiver
        // can receive "hw" tokens from both paths.
        PushReceiver.getInstance().onTokenArrive(PushSupplierForHuawei.HWPUSH, token, true);

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTokenError(Exception e) {
        super.onTokenError(e);
        // Token errors are only logged; nothing here requests the token again.
        PLog.d(PushSupplierForHuawei.TAG, "onTokenError :"+e.toString());

    }

}
