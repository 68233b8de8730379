package com.dortefen.loginsdk.data;

import android.content.Context;

import com.dortefen.loginsdk.external.LoginSdk;

/**
 * The config LoginSdk.register was given, for start-up tasks that run later.
 */
public final class LoginEnvironment {

    public static Context context;

    private static LoginSdk.LoginConfig loginConfig;

    private LoginEnvironment() {
    }

    public static void init(Context appContext, LoginSdk.LoginConfig config) {
        context = appContext;
        loginConfig = config;
    }

    public static LoginSdk.LoginConfig getLoginConfig() {
        return loginConfig;
    }

    /**
     * Guest mode: the host runs without accounts, so no sign-in service is started.
     */
    public static boolean isGuestMode() {
        return loginConfig != null && loginConfig.isGuestMode();
    }
}
