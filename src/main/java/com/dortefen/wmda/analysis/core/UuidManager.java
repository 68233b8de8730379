/*
 * Sends one app's stored events to the collector and removes them after a successful reply. It
 * builds a protobuf report from the shared device and visit info plus the app's uuid, and posts it
 * with an appId:appKey:uuid token. Stored events are deleted only when the reply parses and has
 * status 0.
 */
package com.dortefen.wmda.analysis.core;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.pb.data.ApiProto;
import com.dortefen.wmda.analysis.pb.data.EventProto;
import com.dortefen.wmda.analysis.util.DeviceUtil;
import com.dortefen.wmda.analysis.util.Logger2;
import com.dortefen.wmda.analysis.util.ThreadPool;
import com.dortefen.wmda.data.BaseProto;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;

/**
 * 按 app 的 uuid 上报事件
 */
final class UuidManager {

    /**
     * 采集服务地址（以 / 结尾），可用系统属性 wmda.collector.url 改
     */
    static final String COLLECTOR_URL_PROPERTY = "wmda.collector.url";
    private static final String DEFAULT_COLLECTOR_URL = "https://analytics.corp.example/";

    private UuidManager() {
    }

    static String collectorUrl(String path) {
        return System.getProperty(COLLECTOR_URL_PROPERTY, DEFAULT_COLLECTOR_URL) + path;
    }

    /**
     * 请求头 Authorization：appId:appKey:uuid（注册前 uuid 为空）
     */
    static String deviceToken(String appId, String appKey, String uuid) {
        // A null uuid leaves the last part empty; for example, "a", "b" and null give "a:b:".
        return appId + ":" + appKey + ":" + (uuid == null ? "" : uuid);
    }

    /**
     * 公参：设备和访问信息取自 AnalysisStore，用户为该 app 的 uuid
     */
    static BaseProto.Base header(String uuid) {
        // A new Base is built on each call. Device and visit are taken from the shared store,
        // while user is a fresh object holding only this app's uuid.
        BaseProto.Base shared = AnalysisStore.StoreHolder.getInstance().getBaseInfo();
        BaseProto.Base base = new BaseProto.Base();
        base.device = shared.device;
        base.visit = shared.visit;
        base.user = new BaseProto.User();
        base.user.uuid = uuid == null ? "" : uuid;
        return base;
    }

    /**
     * "none" 表示没有网络
     */
    static String getNetworkType() {
        return DeviceUtil.getApn(DataAnalysisApi.getApplicationContext());
    }

    /**
     * 上报一个 app 的事件，成功后删除已上报的事件
     */
    static void sendEvents(DatabaseHelper.UuidRecord info, ArrayList<DatabaseHelper.EventRecord> events) {
        ApiProto.Report.Request request = new ApiProto.Report.Request();
        request.base = header(info.uuid);
        ArrayList<EventProto.Event> parsed = new ArrayList<>();
        // Tracked over every record, including ones that fail to parse. Unparsable events are
        // therefore removed with the rest instead of failing on every upload.
        long lastId = -1;
        for (DatabaseHelper.EventRecord record : events) {
            try {
                parsed.add(EventProto.Event.parseFrom(record.data));
            } catch (Exception e) {
                Logger2.error("bad event " + record.id + ": " + e);
            }
            // For example, records 7, 9 and 12 give lastId 12, and 13 is handed to
            // DeleteEventsTask.
            lastId = Math.max(lastId, record.id);
        }
        request.events = parsed.toArray(new EventProto.Event[0]);

        NetworkClient.HttpResult result = NetworkClient.post(collectorUrl("sdk/report"),
                deviceToken(info.appId, info.appKey, info.uuid), MessageNano.toByteArray(request), true);
        Logger2.debug("report " + info.appId + "-" + info.appKey + " " + parsed.size() + " events: " + result.code + " " + result.message);
        // A failed post or an empty body returns with nothing deleted, so the events stay in
        // t_events for a later queryEvents.
        if (result.code != 0 || result.body == null) {
            return;
        }
        try {
            ApiProto.Report.Response response = ApiProto.Report.Response.parseFrom(result.body);
            // A reply that parses but is refused also keeps the events stored.
            if (response.status != 0) {
                Logger2.error("report refused: " + response.status + " " + response.desc);
                return;
            }
        } catch (Exception e) {
            Logger2.error("report response: " + e);
            return;
        }
        // The deletion runs on the thread pool, scoped to this app pair and bounded by the highest
        // id sent.
        ThreadPool.getExecutor().execute(new DeleteEventsTask(EventDispatcher.scheduler, info.appId, info.appKey, lastId + 1));
    }
}
