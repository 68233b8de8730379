/*
 * Sends analytics events to two clients, a lazily created data-analysis client and the static WMDA
 * API, after adding common fields to each event's parameters. trackEventWithParams rejects a zero
 * id and adds the common fields. Only when privacy is not restricted does it create the client if
 * needed and forward the event; the enriched parameters are logged either way. Each call to
 * initAnalysisClient pushes the current privacy flag to both libraries, while the client itself is
 * created only once.
 */
package com.dortefen.loginsdk.report;

import android.text.TextUtils;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.api.WMDA;

import java.util.HashMap;
import java.util.Map;

public final class WmdaReporter {
    private static final String LOG_TAG = "LoginReport";

    private static final String PASSPORT_NAME = "passport";
    private static final int UNSPECIFIED_ID = -1;
    private static final String PASSPORT_VERSION_KEY = "passportVersion";
    private static final String PASSPORT_VERSION_CODE_KEY = "passportVersionCode";
    private static final String PASSPORT_IMEI_KEY = "passportImei";
    private static final String SOURCE_KEY = "source";
    private static final String CLIENT_PACKAGE_NAME_KEY = "clientPackageName";
    private static final String IS_LOGIN_KEY = "isLogin";

    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    public static final String ACCOUNT_KEY = "account";
    public static final String USER_ID_KEY = "userID";
    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";
    public static final String SIM_TYPE_KEY = "sim_type";
    public static final String NET_TYPE_KEY = "net_type";
    public static final String ENTRANCE_ID_KEY = "entranceId";

    /**
     * Volatile, so a client created on one thread is seen by trackEventWithParams on another.
     */
    private static volatile IDataAnalysisClient analysisClient;

    /**
     * Cached package name; it is looked up again on each event until a non-empty value is
     * obtained.
     */
    private static String packageName = "";

    private WmdaReporter() {
    }

    private static void logWarning(String message) {
    }

    public static void initAnalysisClient() {
        DataAnalysisApi.setPrivacyGranted(!LoginConfig.isPrivacyRestricted());
        WMDA.setPrivacyGranted(!LoginConfig.isPrivacyRestricted());
        if (analysisClient == null) {
            analysisClient = DataAnalysisApi.create(LoginConfig.appContext, "YOUR_WMDA_APP_ID", "YOUR_WMDA_APP_KEY");
        }
    }

    /**
     * @param eventId 统计Id，不允许为 0
     */
    public static void trackEvent(long eventId) {
        trackEventWithParams(eventId, new HashMap<String, String>());
    }

    public static void trackEventWithParams(long eventId, HashMap<String, String> params) {
        if (eventId == 0) {
            logWarning("eventID 不能为 0");
            return;
        }
        // Common fields are written into the caller's map even when privacy blocks sending, so the
        // log line below shows them.
        addCommonParams(params);
        if (!LoginConfig.isPrivacyRestricted()) {
            if (analysisClient == null) {
                initAnalysisClient();
            }
            // The lite client is skipped when the enable_wmda_lite config flag is false (default
            // true); WMDA receives the event regardless of that flag.
            if (analysisClient != null && ConfigStore.getBoolean("enable_wmda_lite", true))
                analysisClient.trackEvent(eventId, params);
            WMDA.trackEvent(eventId, UNSPECIFIED_ID, PASSPORT_NAME, params);
        }
        LOGGER.d(LOG_TAG, "EventId:" + eventId + " , params:" + params.toString());
    }

    private static void addCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (params.containsKey(SOURCE_KEY)) {
            logWarning("warning\ufe0f : key=" + SOURCE_KEY + " ，value=" + params.get(SOURCE_KEY) + " , 被覆盖");
        }
        // Fixed keys such as source, userID, isLogin and clientPackageName replace any value the
        // caller set, including one from EventReportBuilder.withUserId.
        params.put(SOURCE_KEY, LoginConfig.source);
        params.put(PASSPORT_VERSION_KEY, "2.6.9.1");
        try {
            //可能得不到 IMEI 设置为""
            params.put(PASSPORT_IMEI_KEY, DeviceUtils.getImei(LoginConfig.appContext));
            params.put(PASSPORT_VERSION_CODE_KEY, "2.6.9.1".replaceAll("\\.", ""));
        } catch (Throwable e) {
            LOGGER.d(LOG_TAG, "imei report exception", e);
        }
        if (TextUtils.isEmpty(packageName)) {
            try {
                packageName = LoginConfig.appContext.getPackageName();
            } catch (Throwable e) {
                LOGGER.d(LOG_TAG, "get package name exception", e);
            }
        }
        params.put(CLIENT_PACKAGE_NAME_KEY, packageName);
        params.put(IS_LOGIN_KEY, AccountCountStore.isLogin() ? "1" : "0");
        params.put(USER_ID_KEY, AccountCountStore.getUserId());
        if (LoginConfig.sharedPreferences != null) {
            // The entrance id is added only when preferences exist and the stored value is
            // non-empty.
            String entranceId = LoginConfig.sharedPreferences.getString("com.dortefen:loginsdk:entrance_id", null);
            if (!TextUtils.isEmpty(entranceId)) {
                params.put(ENTRANCE_ID_KEY, entranceId);
            }
        }
    }
}
