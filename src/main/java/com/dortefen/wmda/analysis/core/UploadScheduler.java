/*
 * Decides when stored events are uploaded and does the upload on a pool thread. Calls that are not
 * forced are limited to one per second, and none run without a network. The worker reads all
 * stored events, groups them by appId-appKey, resolves each group's UUID record from the
 * AnalysisStore cache or the database, and passes the group to UuidManager.sendEvents. A group
 * with no UUID yet is not sent; a UuidRegisterTask is queued for it instead.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.util.Logger2;
import com.dortefen.wmda.analysis.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UploadScheduler {

    /**
     * Zero means no upload has started yet, so the first call is never throttled.
     */
    private AtomicLong lastUploadTime = new AtomicLong(0);

    /**
     * The insert and delete tasks reach the database through this shared provider.
     */
    DatabaseProvider dbProvider  = new DatabaseProvider();

    public final void upload(boolean force) {
        if(!force) {
            long lastTime = lastUploadTime.get();
            // If the last upload started at 10000 ms and it is now 10600 ms, 600 < 1000, so the
            // call is ignored. At 11000 ms it proceeds.
            if (lastTime != 0 && System.currentTimeMillis() - lastTime < 1 * 1000) {
                Logger2.debug("not match upload rule(1s interval), ignore!");
                return;
            }
        }

        String networkType = UuidManager.getNetworkType();

        // Returning here leaves lastUploadTime unchanged, so this call does not throttle the next
        // one.
        if("none".equals(networkType)) {
            Logger2.debug("current net work is none，ignore!");
            return;
        }

        // Stamped before the worker runs, so the interval measures upload starts, not completions.
        lastUploadTime.set(System.currentTimeMillis());

        Logger2.debug("deal upload Signal");
        //把events发出去
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Context context = DataAnalysisApi.getApplicationContext();

                if(context == null) {
                    Logger2.error("please init first");
                    return;
                }

                // Every app's stored events are read at once, and a null result counts as empty.
                ArrayList<DatabaseHelper.EventRecord> events = dbProvider.getDatabase().queryEvents();
                if (events == null) {
                    events = new ArrayList<>();
                }

                if(events.size() == 0) {
                    return;
                }

                HashMap<String, ArrayList<DatabaseHelper.EventRecord>> mapAppEvents = new HashMap<>();
                for(DatabaseHelper.EventRecord event : events) {
                    String key = event.appId + "-" + event.appKey;
                    ArrayList<DatabaseHelper.EventRecord> orEvents = mapAppEvents.get(key);
                    if(orEvents == null) {
                        orEvents = new ArrayList<>();
                    }
                    orEvents.add(event);
                    mapAppEvents.put(key, orEvents);
                }

                if (mapAppEvents.size() > 0) {
                    for (String key : mapAppEvents.keySet()) {
                        ArrayList<DatabaseHelper.EventRecord> appEvents = mapAppEvents.get(key);
                        if (appEvents == null || appEvents.size() <= 0) {
                            continue;
                        }
                        DatabaseHelper.UuidRecord info = AnalysisStore.StoreHolder.getInstance().getUuidInfo(key);
                        // A cached record with an empty uuid is treated as missing and looked up
                        // again.
                        if (info == null || TextUtils.isEmpty(info.uuid)) {
                            //从内存中没有,从db中读取一次
                            String appId = appEvents.get(0).appId;
                            String appKey = appEvents.get(0).appKey;
                            DatabaseHelper.UuidRecord uuidRecord = dbProvider.getDatabase().queryUuidRecord(appId, appKey);
                            if (uuidRecord != null && !TextUtils.isEmpty(uuidRecord.uuid)) {
                                //从db中读到，并且缓存
                                info = uuidRecord;
                                AnalysisStore.StoreHolder.getInstance().putUuidInfo(key, uuidRecord);
                                Logger2.debug("read uuid from db");
                            } else {
                                String uuidThreadName = appId + "-" + appKey;
                                Logger2.debug("register UUID !!! " + uuidThreadName);
                                ThreadPool.getUuidExecutor().execute(
                                        new UuidRegisterTask(
                                                uuidThreadName,
                                                appId,
                                                appKey
                                        )
                                );

                                // This group is skipped in this pass, and its rows stay in the
                                // database.
                                continue;
                            }
                        }

                        UuidManager.sendEvents(info, appEvents);
                    }
                }
            }
        });
    }
}
