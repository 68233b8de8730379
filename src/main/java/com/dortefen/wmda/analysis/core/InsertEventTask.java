/*
 * Background task that turns one custom event into an EventProto.Event, stores its serialised
 * bytes in the database, and then asks EventDispatcher to try an upload. Each event joins a
 * session kept per appId-appKey in AnalysisStore. A new session ID starts when none exists or
 * after 500 events. Attributes become BaseProto.Attribute entries in the event's custom part.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.analysis.pb.data.EventProto;
import com.google.protobuf.nano.MessageNano;
import com.dortefen.wmda.analysis.util.DeviceUtil;
import com.dortefen.wmda.analysis.util.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class InsertEventTask implements Runnable {
    final UploadScheduler scheduler;
    final String appId;
    final String appKey;
    final String eventId;
    /**
     * Keys and values must be Strings, because run casts both.
     */
    final HashMap attributes;

    public InsertEventTask(UploadScheduler scheduler, String appId, String appKey, String eventId, HashMap attributes) {
        this.scheduler = scheduler;
        this.appId = appId;
        this.appKey = appKey;
        this.eventId = eventId;
        this.attributes = attributes;
    }

    @Override
    public final void run() {
        Context context = DataAnalysisApi.getApplicationContext();

        if (context == null) {
            Logger2.error("insertEvent please init first");
            return;
        }

        AnalysisStore store = AnalysisStore.StoreHolder.getInstance();

        final AnalysisClient.SessionEntry sessionEntry;
        String appKeyId = appId + "-" + appKey;
        // The entry stays in the store after creation, so its counter carries over across events
        // of the same app.
        AnalysisClient.SessionEntry localSessionEntry = store.sessions.get(appKeyId);
        if (localSessionEntry == null) {
            localSessionEntry = new AnalysisClient.SessionEntry(appId, appKey);
            store.sessions.put(localSessionEntry.appId + "-" + localSessionEntry.appKey, localSessionEntry);
        }
        sessionEntry = localSessionEntry;
        // The count is raised before the check. With 500 events already in a session, the 501st
        // makes eventCount 501 > 500, so it resets to 1 with a fresh session ID and becomes the
        // first event of the new session.
        int eventCount = ++sessionEntry.eventCount;
        if (TextUtils.isEmpty(sessionEntry.session)
            //当app一直不退出，但是集中访问时，最大限制为 不超过500
                || eventCount > 500) {
            sessionEntry.eventCount = 1;
            sessionEntry.session = DeviceUtil.newSessionId();
        }
        String currentSession = sessionEntry.session;

        long currentTimestamp = System.currentTimeMillis();

        EventProto.Event event = new EventProto.Event();
        event.actionID = DeviceUtil.getActionId();
        event.session = currentSession;
        event.eventType = 2;
        event.timestamp = currentTimestamp;
        event.id = eventId;
        event.actionID = DeviceUtil.getActionId();

        EventProto.Custom custom = new EventProto.Custom();
        custom.pageId = DeviceUtil.getPageId();

        // The array is sized to the whole map, but keys that are null or empty are skipped without
        // advancing i. For example, {"":"x","a":"b"} gives length 2 with only slot 0 filled and
        // slot 1 null.
        BaseProto.Attribute[] attributeArr = null;
        if (attributes != null) {
            attributeArr = new BaseProto.Attribute[attributes.size()];
            Iterator iterator = attributes.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                    attributeArr[i] = new BaseProto.Attribute();
                    attributeArr[i].key = (String) entry.getKey();
                    if (entry.getValue() != null) {
                        attributeArr[i].value = (String) entry.getValue();
                    }
                    i++;
                }
            }
        }
        // When attributes is null, kv is null.
        custom.kv = attributeArr;
        event.custom = custom;

        // The row ID is only logged. Uploads read events back from the database.
        long rowId = scheduler.dbProvider.getDatabase().insertEvent(appId, appKey, MessageNano.toByteArray(event));
        Logger2.debug("trackEvent int db rowId: " + rowId + ", \n" + event);

        // 尝试上传, 唤醒上传操作
        EventDispatcher.triggerUpload();
    }
}
