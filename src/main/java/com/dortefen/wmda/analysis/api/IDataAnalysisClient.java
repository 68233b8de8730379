package com.dortefen.wmda.analysis.api;

import java.util.HashMap;

/**
 * 轻量统计客户端，一个 appId/appKey 一个
 */
public interface IDataAnalysisClient {

    String getAppId();

    String getAppKey();

    /**
     * 自定义事件
     *
     * @param eventID 事件 id，不能为 0
     * @param hashMap 事件属性
     */
    void trackEvent(long eventID, HashMap<String, String> hashMap);
}
