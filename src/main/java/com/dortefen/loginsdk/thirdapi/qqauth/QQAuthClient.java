package com.dortefen.loginsdk.thirdapi.qqauth;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginCallback;

import vendor.qq.QQConnect;

/**
 * Adapter to the QQ Connect SDK: ask QQ for a login auth code.
 */
public final class QQAuthClient {

    private QQAuthClient() {
    }

    /**
     * True when the QQ Connect SDK is part of this build.
     */
    public static boolean isInject() {
        return true;
    }

    public static boolean isInstalled() {
        return QQConnect.isQQInstalled(LoginConfig.getAppContext());
    }

    /**
     * The callback gets the auth code, or null when QQ refused or is not installed.
     */
    public static void authorize(final ILoginCallback<String> callback) {
        QQConnect.login(LoginConfig.getAppContext(), "get_user_info", new QQConnect.LoginListener() {
            @Override
            public void onLogin(String code) {
                callback.onResult(code);
            }
        });
    }
}
