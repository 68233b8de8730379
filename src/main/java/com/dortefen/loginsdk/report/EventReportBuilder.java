/*
 * Collects string key/value pairs for one analytics event id and hands them to
 * WmdaReporter.trackEventWithParams on send; each with-method stores into one shared map and
 * returns the same builder, so calls chain.
 */
package com.dortefen.loginsdk.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点上报 Helper 类
 * 支持链式构建
 */
public final class EventReportBuilder {
    private long eventId;
    /**
     * A later put under the same key replaces the earlier one, and send passes this map object
     * itself, so common fields added during sending end up in it too.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    public static EventReportBuilder create(long eventId) {
        return new EventReportBuilder(eventId);
    }

    private EventReportBuilder(long eventId) {
        this.eventId = eventId;
    }

    public EventReportBuilder withAccount(String account) {
        params.put(WmdaReporter.ACCOUNT_KEY, account);
        return this;
    }

    public EventReportBuilder withExposeApi(String apiList) {
        params.put("expose_api", apiList);
        return this;
    }

    public EventReportBuilder withPhoneNumber(String phone) {
        params.put(WmdaReporter.PHONE_NUMBER_KEY, phone);
        return this;
    }

    public EventReportBuilder withUserId(String userId) {
        params.put(WmdaReporter.USER_ID_KEY, userId);
        return this;
    }

    public EventReportBuilder withParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * A null map is ignored rather than failing.
     */
    public EventReportBuilder withParams(Map<String, String> kvs) {
        if (kvs != null)
            params.putAll(kvs);
        return this;
    }

    public void send() {
        WmdaReporter.trackEventWithParams(eventId, params);
    }
}
