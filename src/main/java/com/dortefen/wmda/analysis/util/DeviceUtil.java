/*
 * Static helpers that read device and session values: screen resolution, app version name, network
 * type and operator name, plus random UUID strings for sessions and actions. Each reader returns a
 * fallback string ("" or "unknown") on a null context or a caught exception instead of throwing,
 * so callers can put the result straight into a message field. The page id is made once when the
 * class loads and is shared by all callers in the process.
 */
package com.dortefen.wmda.analysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dortefen.wmda.analysis.DataAnalysisApi;

import java.util.UUID;

/**
 * 轻量统计的设备与会话信息
 */
public final class DeviceUtil {

    /**
     * 轻量统计没有页面，同一进程的事件共用一个页面 id
     */
    private static final String PAGE_ID = UUID.randomUUID().toString();

    private DeviceUtil() {
    }

    /**
     * 分辨率，宽*高
     */
    public static String getResolution(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, so a display of 1080 by 2340 pixels gives "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            Logger2.error("getAppVersion: " + e);
            return "";
        }
    }

    /**
     * 网络类型："wifi"、"mobile"、"none"；无法判断时为 "unknown"
     */
    public static String getApn(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as "none"; "unknown" is kept
            // for a null context or an exception.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected type other than Wi-Fi is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            Logger2.error("getApn: " + e);
            return "unknown";
        }
    }

    public static String getOperator() {
        // Unlike the other readers, this one takes its context from DataAnalysisApi rather than
        // from a parameter, so it returns "" while that context is null.
        Context context = DataAnalysisApi.getApplicationContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperatorName();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            Logger2.error("getOperator: " + e);
            return "";
        }
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 每个事件一个 action id
     */
    public static String getActionId() {
        // A new random UUID on each call, unlike getPageId, which returns the same value every
        // time.
        return UUID.randomUUID().toString();
    }

    public static String getPageId() {
        return PAGE_ID;
    }
}
