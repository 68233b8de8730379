package com.dortefen.loginsdk.thirdapi.weiboauth;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginCallback;

import vendor.weibo.WeiboAuthApi;

/**
 * Adapter to the Weibo SDK: ask Weibo for a login auth code.
 */
public final class WeiboSignInAuth {

    private WeiboSignInAuth() {
    }

    /**
     * True when the Weibo SDK is part of this build.
     */
    public static boolean isInject() {
        return true;
    }

    public static boolean isInstalled() {
        return WeiboAuthApi.isWeiboInstalled(LoginConfig.getAppContext());
    }

    /**
     * The callback gets the auth code, or null when Weibo refused or is not installed.
     */
    public static void authorize(final ILoginCallback<String> callback) {
        WeiboAuthApi.authorize(LoginConfig.getAppContext(), new WeiboAuthApi.AuthListener() {
            @Override
            public void onAuth(String code) {
                callback.onResult(code);
            }
        });
    }
}
