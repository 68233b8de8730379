/*
 * Starts a device-alive report and sends again each request that RequestGuard lists as failed,
 * each on a background thread. The failed list is copied first, then each entry picks the task
 * that repeats that request. A device id request is made only when no instance of the app has
 * already claimed the shared "get_device_id_point" flag.
 */
package com.dortefen.wbpush;

import com.dortefen.wbpush.utils.ExecutorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import logic.MultiInstanceSyncLogic;
import wp_sureness.RequestGuard;

/**
 * Runs every 30 minutes: reports the device alive (AliveReportTask keeps its own 2 h gap) and
 * sends again the requests whose last attempt failed.
 */
public final class HeartBeatTask extends TimerTask {
    public final Push push;

    public HeartBeatTask(Push push) {
        this.push = push;
    }

    @Override
    public void run() {
        PLog.d("PushService", "HeartBeatTask run");
        ExecutorUtils executor = ExecutorUtils.getInstance();
        executor.runOnBackgroundThread(new AliveReportTask(push));

        RequestGuard requestGuard = RequestGuard.Holder.INSTANCE;
        List<RequestGuard.RequestType> failed;
        // The list is copied while the RequestGuard class lock is held, so the loop and the tasks
        // it starts work on a snapshot and not on the live list.
        synchronized (RequestGuard.class) {
            failed = new ArrayList<>(requestGuard.failedRequests);
        }
        for (RequestGuard.RequestType type : failed) {
            PLog.d("PushService", "HeartBeatTask retry " + type);
            switch (type) {
                case GetDeviceID:
                    MultiInstanceSyncLogic syncLogic = MultiInstanceSyncLogic.getInstance(push.context);
                    // The same claim as in Push.requestDeviceId: the flag is set before the task
                    // starts, so one instance asks for the id and the others skip it.
                    if (syncLogic != null && !syncLogic.isAccessed("get_device_id_point")) {
                        syncLogic.setAccessed("get_device_id_point", true);
                        executor.runOnBackgroundThread(new DeviceIdTask(push));
                    }
                    break;
                case BinderTokern:
                    executor.runOnBackgroundThread(new BindTokenTask(push));
                    break;
                case BinderAlias:
                    executor.runOnBackgroundThread(new BindAliasTask(push));
                    break;
                case BinderUserList:
                // Both user list cases send through bindUserIdAsync, which binds the current user
                // or, without one, unbinds.
                case UnbinderUserList:
                    push.bindUserIdAsync();
                    break;
                default:
                    break;
            }
        }
    }
}
