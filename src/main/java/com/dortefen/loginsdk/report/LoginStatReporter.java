/*
 * Tracks one login attempt in static state and reports two analytics events: a click event when a
 * login starts with a recognised operate code, and a summary event when a supported login finishes
 * successfully. onLoginStart records the start time, the previous and current login types, and
 * clears the challenge flag. onChallengeEntered may then mark that a challenge was shown.
 * onLoginFinished reads and rewrites the stored last success time and reports the elapsed time.
 * All session fields are read and written under one lock, so the three calls can come from
 * different threads.
 */
package com.dortefen.loginsdk.report;

import android.text.TextUtils;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.external.Request;

public final class LoginStatReporter {
    /**
     * Store key for the previous successful login time in ms; it reads as 0 when absent.
     */
    private static final String LAST_LOGIN_SUCCESS_TIME_KEY = "last_login_success_time";
    private static final Object lock = new Object();
    private static long loginStartTime; //账号登录开始时间 ms 
    private static int lastLoginType; // 上次登录方式
    private static int currentLoginType; // 本次进入登录页选择的登录方式
    private static boolean isEnterChallenge;
    private static boolean isLoginInProgress;


    /**
     * Names used in the summary event; codes 17, 18 and 19 are accepted by isSupportedLoginType
     * but fall through to unKnown here.
     */
    private static String loginTypeName(int loginType) {
        switch (loginType) {
            case 1:
                return "login";
            case 2:
                return "register";
            case 21:
                return "phoneLogin";
            case 20:
                return "retrieve_pwd";
            case 30:
                return "finger";
            case 11:
                return "wx";
            case 24:
                return "qq";
            case 25:
                return "sina";
            case 33:
                return "gateway";
            case 34:
                return "auth";
            case 35:
                return "account";
            default: {
                return "unKnown";
            }
        }
    }

    private static boolean isSupportedLoginType(int loginType) {
        switch (loginType) {
            case 1:
            case 2:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 24:
            case 25:
            case 30:
            case 33:
            case 34:
            case 35:
                return true;
        }
        return false;
    }

    /**
     * The click event is sent for any non-null request, even an unsupported one. The session only
     * starts, or restarts with a fresh start time, for supported codes.
     */
    public static void onLoginStart(Request request) {
        reportLoginTypeClick(request);
        synchronized (lock) {
            if (request != null && isSupportedLoginType(request.getOperate())) {
                isLoginInProgress = true;
                loginStartTime = System.currentTimeMillis();
                lastLoginType = AccountCountStore.getLoginType();
                currentLoginType = request.getOperate();
                isEnterChallenge = false;
            }
        }
    }

    private static void reportLoginTypeClick(Request request) {
        if (request == null) {
            return;
        }
        String clickType = null;

        // Only codes 1, 21, 33, 35 and 44 produce a click event; 44 is not a supported login type,
        // so it reports a click without starting a session.
        if (request.getOperate() == 1) {
            clickType = "recommend";
        } else if (request.getOperate() == 21) {
            clickType = "phone";
        } else if (request.getOperate() == 33) {
            clickType = "gateway";
        } else if (request.getOperate() == 35) {
            clickType = "account";
        } else if (request.getOperate() == 44) {
            clickType = "biometric";
        }

        if (!TextUtils.isEmpty(clickType)) {
            EventReportBuilder.create(10232)
                    .withParam("loginType", clickType)
                    .send();
        }
    }

    /**
     * Only ever sets the flag, never clears it; a false argument, or no login in progress, leaves
     * it unchanged until the next onLoginStart.
     */
    public static void onChallengeEntered(boolean enter) {
        synchronized (lock) {
            if (isLoginInProgress) {
                if (enter) {
                    isEnterChallenge = true;
                }
            }
        }
    }

    public static void onLoginFinished(boolean success, Request request) {
        synchronized (lock) {
            // A failed finish leaves the session open, so a later success still measures from the
            // original start time.
            if (request == null || !success || !isLoginInProgress) {
                return;
            }
            if (!isSupportedLoginType(request.getOperate())) {
                return;
            }
            isLoginInProgress = false;
            long lastLoginTime = AccountCountStore.getLong(LAST_LOGIN_SUCCESS_TIME_KEY, 0L);
            long currLoginTime = System.currentTimeMillis();
            AccountCountStore.putLong(LAST_LOGIN_SUCCESS_TIME_KEY, currLoginTime);
            // For example, a start at 1,000 ms and a finish at 4,500 ms reports loginConsumeTime
            // 3500; lastLoginSuccessTime is the value read before the overwrite above.
            long consumeTime = currLoginTime - loginStartTime;
            EventReportBuilder.create(10186)
                    .withParam("lastLoginType", loginTypeName(lastLoginType))
                    .withParam("lastLoginSuccessTime", "" + lastLoginTime)
                    .withParam("currEnterLoginType", loginTypeName(currentLoginType))
                    .withParam("currLoginType", loginTypeName(request.getOperate()))
                    .withParam("loginConsumeTime", "" + consumeTime)
                    .withParam("isEnterChallenge", (isEnterChallenge ? "1" : "0"))
                    .send();
        }
    }
}
