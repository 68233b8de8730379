/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * KwaiOpenAPI: acts as the installed, working SDK (logged with tag "StandIn"): sendReq hands the
 * request to the Kwai app the request's platforms name (KwaiPlatformUtil), records it in [SENT] and
 * tells the listener ERR_OK (1) on the main thread. With no such app installed it answers
 * ERR_NO_KWAI_APP; with the system property kwai.share.refuse=true the Kwai app refuses the request
 * (ERR_NO_PERMISSION). Both send nothing and return false.
 */
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiOpenAPI {
    public static final int ERR_OK = 1;
    public static final int ERR_NO_PERMISSION = 64520;
    public static final int ERR_NO_KWAI_APP = 64531;
    /** Every request handed to a Kwai app, in order. */
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();
    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config;
    private volatile IKwaiAPIEventListener listener;

    public KwaiOpenAPI(Context context) {
        this.context = context;
    }

    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    public String getOpenAPISessionId() {
        return sessionId;
    }

    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        this.listener = listener;
    }

    public void removeKwaiAPIEventListerer() {
        this.listener = null;
    }

    public boolean sendReq(BaseReq req, Activity activity) {
        String target = KwaiPlatformUtil.getPackageNameByReq(context, req);
        int code = target == null ? ERR_NO_KWAI_APP : Boolean.getBoolean("kwai.share.refuse") ? ERR_NO_PERMISSION : ERR_OK;
        String message = code == ERR_OK ? "ok" : code == ERR_NO_KWAI_APP ? "Kwai app is not installed" : "Kwai app refused the request";
        Log.i("StandIn", "Kwai KwaiOpenAPI.sendReq(" + req.getClass().getName() + ", transaction="
                + req.transaction + ", session=" + req.sessionId + ") for " + context.getPackageName()
                + " to " + target + ": " + message);
        if (code == ERR_OK) {
            SENT.add(req);
        }
        IKwaiAPIEventListener current = listener;
        if (current != null) {
            BaseResp resp = new BaseResp(code, message, req.transaction);
            new Handler(Looper.getMainLooper()).post(() -> current.onRespResult(resp));
        }
        return code == ERR_OK;
    }
}
