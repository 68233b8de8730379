/*
 * Helpers of the WMDA SDK: debug logging through Logger2, and a sorting of the current network
 * connection into a short text.
 */
package com.dortefen.wmda.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * WMDA 工具
 */
public final class WmdaUtils {

    /**
     * 上报数据加密用的 RSA 公钥（X.509, Base64）。AES 会话密钥用它加密后放在 wmda-sign 请求头里。
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8eTuNtXCa8wEagKkd0z5y305jt726ZvAUX1TILuR0VtRgindLXSR3LYXm+KkyJsh3PEe191j8KOlpDK9MW0t5O7V8ZrNVfuSx4ncWfcpcJ0sp1wYVbsVthU1dnhvF5gvSRh7yWXAChKzowMI0RZznKbcdg7oO9Vu0OHeS1AitNQIDAQAB";

    private WmdaUtils() {
    }

    public static void log(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    /**
     * 网络类型："wifi"、"mobile"、"none"；无法判断时为 "unknown"
     */
    public static String getNetworkType(Context context) {
        // Any exception, such as a SecurityException when the app may not read the network state,
        // is logged and turns into "unknown" rather than reaching the caller.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service is treated like having no active network, so both
            // cases end in "none".
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Every connected type that is not Wi-Fi, ethernet included, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            log("WmdaUtils", "getNetworkType:" + e);
            return "unknown";
        }
    }
}
