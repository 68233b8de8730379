/*
 * Stand-in for the Bugly crash-reporting SDK (com.tencent.bugly.crashreport). The real SDK is served
 * (com.tencent.bugly:crashreport:4.1.9.3, an AAR on Maven Central); this file goes when the build
 * takes it. Only what the app's BuglyBootstrap calls: it records the app id, debug flag and
 * channel it was given and logs them; no crash is collected or sent anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private static String appId;
    private static String appChannel;
    private static boolean debug;
    private static boolean initialized;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.initialized = true;
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug + " channel=" + appChannel);
    }

    public static void setAppChannel(Context context, String channel) {
        CrashReport.appChannel = channel;
        Log.i(TAG, "setAppChannel " + channel);
    }
}
