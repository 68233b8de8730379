/*
 * Validates a custom event for one appId/appKey pair and passes it to EventDispatcher. trackEvent
 * drops an event, with only an error log, when its ID is zero, when appId or appKey is empty, when
 * there is no application context yet, or when its attributes exceed 10240 characters.
 * SessionEntry is the per-app counter that InsertEventTask keeps in AnalysisStore to rotate
 * session IDs.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.analysis.util.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class AnalysisClient implements IDataAnalysisClient {

    private String appId;
    private String appKey;

    public AnalysisClient(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getAppKey() {
        return appKey;
    }

    /**
     * 校验自定义事件并交给分发器处理
     *
     * @param eventID
     * @param hashMap
     */

    @Override
    public final void trackEvent(final long eventID, HashMap<String, String> hashMap) {
        // Zero counts as an unset ID, so the event is dropped.
        if (eventID == 0) {
            Logger2.error("设置自定义事件ID失败，eventID不能为0");

            return;
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger2.error("当前实体无效 appId和appKey不能为空");
            return;
        }

        // An event tracked before initialisation is dropped here.
        Context context = DataAnalysisApi.getApplicationContext();
        if(context == null) {
            Logger2.error("context is null, please init first!!");
            return;
        }

        //计算attribute大小
        int totalSize = 0;
        try {
            if (hashMap != null) {
                for (Map.Entry<String, String> item : hashMap.entrySet()) {
                    if (item.getKey() != null) {
                        totalSize += item.getKey().length();
                    }

                    if (item.getValue() != null) {
                        totalSize += item.getValue().length();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("计算自定义事件map大小出错:" + e.getMessage());
        }

        if (totalSize > 10240) {
            Logger2.error("单次自定义事件内容超过10240b, 可以选择分片进行上报");
            return;
        }

        // The numeric ID is passed on as its decimal string.
        EventDispatcher.dispatch(appId, appKey, String.valueOf(eventID), hashMap);
    }

    /**
     * 每个app的会话及事件计数
     */
    public final static class SessionEntry {
        /**
         * eventCount starts at 0 and session at null, so the first event tracked for an app always
         * opens a new session.
         */
        int eventCount = 0;
        String session;
        String appId;
        String appKey;

        public SessionEntry(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
