package com.dortefen.loginsdk.thirdapi.wxauth;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;

import vendor.wechat.WeChatApi;

/**
 * Adapter to the WeChat OpenSDK: is WeChat there, open it, and ask it for a login auth code.
 */
public final class WXAuth {

    private static final String TAG = "WXAuth";
    private static final String SCOPE_USER_INFO = "snsapi_userinfo";

    private WXAuth() {
    }

    /**
     * True when the WeChat OpenSDK is part of this build.
     */
    public static boolean isInject() {
        return true;
    }

    /**
     * True when the WeChat app is installed.
     */
    public static boolean checkInsert() {
        return WeChatApi.isWeChatInstalled(LoginConfig.getAppContext());
    }

    public static void openWXApp() {
        if (!WeChatApi.openWeChat(LoginConfig.getAppContext())) {
            throw new IllegalStateException("WeChat cannot be opened");
        }
    }

    /**
     * Asks WeChat for an auth code; the callback gets it, or null when WeChat refused or is not
     * installed.
     */
    public static void authorize(final ILoginCallback<String> callback) {
        WeChatApi.sendAuth(LoginConfig.getAppContext(), SCOPE_USER_INFO, new WeChatApi.AuthListener() {
            @Override
            public void onAuthResult(int errCode, String code) {
                LOGGER.d(TAG, "authorize: errCode " + errCode);
                callback.onResult(errCode == WeChatApi.ERR_OK ? code : null);
            }
        });
    }
}
