/*
 * Public static entry points of the SDK, each forwarding to the WmdaCore, DataManager or CheckKit
 * singletons. init must run first, because WmdaCore drops any event tracked before it. trackEvent
 * turns an event id, an optional category, a page name and string attributes into a CUSTOM event
 * message. It hands that message to WmdaCore.track, which adds the timestamp, session and user
 * later.
 */
package com.dortefen.wmda.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.wmda.analysis.pb.data.EventProto;
import com.dortefen.wmda.check.CheckKit;
import com.dortefen.wmda.core.DataManager;
import com.dortefen.wmda.core.WmdaCore;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.util.Logger2;

import java.util.Map;

/**
 * WMDA 对外接口
 */
public final class WMDA {
    private static final String TAG = "WMDA";

    private WMDA() {
    }

    /**
     * 初始化，在 Application 中调用一次
     */
    public static void init(Context context, String appId, String appKey) {
        WmdaCore.getInstance().init(context, appId, appKey);
    }

    /**
     * 自定义事件
     *
     * @param eventId    事件 id，不能为 0
     * @param attributes 事件属性
     */
    public static void trackEvent(long eventId, Map<String, String> attributes) {
        // -1 means no category and "" means no page, which matches the checks in the four-argument
        // overload.
        trackEvent(eventId, -1, "", attributes);
    }

    /**
     * 自定义事件
     *
     * @param eventId    事件 id，不能为 0
     * @param cateId     事件分类，-1 表示不指定
     * @param pageId     事件所在页面（或模块）名称
     * @param attributes 事件属性
     */
    public static void trackEvent(long eventId, int cateId, String pageId, Map<String, String> attributes) {
        if (eventId == 0) {
            Logger2.warn(TAG, "trackEvent: eventId 不能为 0");
            return;
        }
        EventProto.Event event = new EventProto.Event();
        event.eventType = EventProto.Event.CUSTOM;
        // Ids are sent as decimal strings, so eventId 1001 becomes "1001"; cateId is left unset
        // when it is -1.
        event.id = String.valueOf(eventId);
        if (cateId != -1) {
            event.cateId = String.valueOf(cateId);
        }
        EventProto.Custom custom = new EventProto.Custom();
        custom.pageId = pageId == null ? "" : pageId;
        if (attributes != null) {
            // The array is sized to the whole map; entries with an empty or null key are skipped,
            // and a null value is sent as "".
            BaseProto.Attribute[] kv = new BaseProto.Attribute[attributes.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                BaseProto.Attribute attribute = new BaseProto.Attribute();
                attribute.key = entry.getKey();
                attribute.value = entry.getValue() == null ? "" : entry.getValue();
                kv[i++] = attribute;
            }
            custom.kv = kv;
        }
        event.custom = custom;
        WmdaCore.getInstance().track(event);
    }

    /**
     * 设置登录用户 id，空串表示退出登录
     */
    public static void setUserID(String userId) {
        DataManager.getInstance().setUserId(userId);
    }

    /**
     * 用户是否同意隐私政策；未同意时不采集、不上报
     */
    public static void setPrivacyGranted(boolean granted) {
        WmdaCore.getInstance().setPrivacyGranted(granted);
    }

    /**
     * 是否为 WMDA 自检 scheme（wmdacheck.&lt;appId&gt;）
     */
    public static boolean isWMDAScheme(Uri uri) {
        // The comparison ignores case, so for appId "abc" both "wmdacheck.abc" and "WMDACheck.ABC"
        // match; a null uri, or a uri without a scheme, gives false.
        return uri != null && ("wmdacheck." + WmdaCore.getInstance().getAppId()).equalsIgnoreCase(uri.getScheme());
    }

    public static void handleUri(Uri uri) {
        CheckKit.handleUri(uri);
    }
}
