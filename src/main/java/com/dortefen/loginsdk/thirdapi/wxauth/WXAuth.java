package com.dortefen.loginsdk.thirdapi.wxauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * Adapter to the WeChat OpenSDK: is WeChat there, open it, and ask it for a login auth code.
 * The WeChat app id is the manifest meta-data WX_APP_ID. WeChat answers an auth request through
 * the app's &lt;package&gt;.wxapi.WXEntryActivity, which hands the answer back here.
 */
public final class WXAuth {

    private static final String TAG = "WXAuth";
    private static final String SCOPE_USER_INFO = "snsapi_userinfo";
    private static final String META_APP_ID = "WX_APP_ID";

    private static ILoginCallback<String> pendingCallback;
    private static String pendingState;

    private WXAuth() {
    }

    private static IWXAPI api(Context context) {
        return WXAPIFactory.createWXAPI(context, appId(context));
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString(META_APP_ID) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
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
        return api(LoginConfig.getAppContext()).isWXAppInstalled();
    }

    public static void openWXApp() {
        if (!api(LoginConfig.getAppContext()).openWXApp()) {
            throw new IllegalStateException("WeChat cannot be opened");
        }
    }

    /**
     * Asks WeChat for an auth code; the callback gets it, or null when WeChat refused or is not
     * installed.
     */
    public static void authorize(final ILoginCallback<String> callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = UUID.randomUUID().toString();
        synchronized (WXAuth.class) {
            pendingCallback = callback;
            pendingState = req.state;
        }
        Context context = LoginConfig.getAppContext();
        String appId = appId(context);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
        if (!wxApi.sendReq(req)) {
            onAuthResp(BaseResp.ErrCode.ERR_SENT_FAILED, null, req.state);
        }
    }

    /**
     * Lets the SDK read WeChat's answer in the intent WXEntryActivity was started with.
     */
    public static boolean handleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        return api(context).handleIntent(intent, handler);
    }

    /**
     * WeChat's answer to authorize (SendAuth.Resp): the pending callback gets the code when WeChat
     * agreed to the request it was given.
     */
    public static void onAuthResp(int errCode, String code, String state) {
        ILoginCallback<String> callback;
        boolean ours;
        synchronized (WXAuth.class) {
            callback = pendingCallback;
            ours = pendingState != null && pendingState.equals(state);
            pendingCallback = null;
            pendingState = null;
        }
        LOGGER.d(TAG, "authorize: errCode " + errCode);
        if (callback != null) {
            callback.onResult(errCode == BaseResp.ErrCode.ERR_OK && ours ? code : null);
        }
    }
}
