/*
 * Registers a device uuid for one app, identified by its appId and appKey pair. run() first looks
 * the pair up in the store under the key "appId-appKey" and returns at once if a uuid is already
 * saved. Otherwise it posts a Regist request carrying the common header to the collector's
 * "sdk/regist" path. Only a zero transport code with a zero response status and a non-empty uuid
 * is accepted. Then it saves a record, queues an InsertDeviceTask on the shared executor and asks
 * the scheduler to upload. Every failure is only logged; nothing here retries.
 */
package com.dortefen.wmda.analysis.core;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wmda.analysis.pb.data.ApiProto;
import com.dortefen.wmda.analysis.util.Logger2;
import com.dortefen.wmda.analysis.util.ThreadPool;
import com.google.protobuf.nano.MessageNano;

/**
 * 为一个 app 注册 uuid。注册成功后保存 uuid（内存和数据库），并立即上传该 app 的事件。
 */
final class UuidRegisterTask implements Runnable {
    final String name;
    final String appId;
    final String appKey;

    public UuidRegisterTask(String name, String appId, String appKey) {
        this.name = name;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public final void run() {
        // The same key is used for the lookup and for putUuidInfo, so a second task queued for the
        // same pair finds the first one's result and stops.
        String key = appId + "-" + appKey;
        DatabaseHelper.UuidRecord known = AnalysisStore.StoreHolder.getInstance().getUuidInfo(key);
        if (known != null && !TextUtils.isEmpty(known.uuid)) {
            // 排队中的重复注册
            return;
        }
        // The thread is renamed only after the duplicate check, so a task that returns early
        // leaves the thread's name unchanged.
        Thread.currentThread().setName("wmda-lite-uuid-" + name);

        ApiProto.Regist.Request request = new ApiProto.Regist.Request();
        request.base = UuidManager.header("");
        byte[] body = MessageNano.toByteArray(request);
        NetworkClient.HttpResult result = NetworkClient.post(UuidManager.collectorUrl("sdk/regist"),
                UuidManager.deviceToken(appId, appKey, ""), body, false);
        if (result.code != 0 || result.body == null) {
            Logger2.error("register " + name + " failed: " + result.message);
            return;
        }
        try {
            ApiProto.Regist.Response response = ApiProto.Regist.Response.parseFrom(result.body);
            if (response.status != 0 || TextUtils.isEmpty(response.uuid)) {
                Logger2.error("register " + name + " refused: " + response.status + " " + response.desc);
                return;
            }
            // info: 注册时上报的公参
            DatabaseHelper.UuidRecord record = new DatabaseHelper.UuidRecord(appId, appKey, response.uuid,
                    Base64.encodeToString(MessageNano.toByteArray(request.base), Base64.NO_WRAP));
            AnalysisStore.StoreHolder.getInstance().putUuidInfo(key, record);
            ThreadPool.getExecutor().execute(new InsertDeviceTask(EventDispatcher.scheduler, record));
            EventDispatcher.scheduler.upload(true);
        } catch (Exception e) {
            Logger2.error("register response: " + e);
        }
    }
}
