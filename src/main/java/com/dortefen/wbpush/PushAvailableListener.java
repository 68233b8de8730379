/*
 * When a multi-instance sync completes, loads the device id from cache and starts a heartbeat
 * Timer with a 1800000 ms delay and period. Any exception is logged, and none is thrown.
 */
package com.dortefen.wbpush;

import java.util.Timer;

import logic.MultiInstanceSyncLogic;

public final class PushAvailableListener implements MultiInstanceSyncLogic.SyncCallback {
    public final Push push;

    public PushAvailableListener(Push push) {
        this.push = push;
    }

    @Override
    public final void onComplete() {
        PLog.d("PushService", "AvailableListener onAvailable ");
        try {
            push.loadDeviceIdFromCache();
            //每30分钟执行一次心跳
            new Timer().schedule(new HeartBeatTask(push), 1800000L, 1800000L);
        } catch (Exception e) {
            PLog.e("PushService", e.toString());
        }
    }

}
