/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * KwaiOpenAPI: a plain stand-in that logs what it was asked (tag "StandIn"). The request protocol
 * of the Kwai app is not available here, so sendReq sends nothing: it answers false and tells the
 * listener a failed response (on the main thread).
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

import java.util.UUID;

public class KwaiOpenAPI {
    /** Error code the stand-in answers with: the request was not sent. */
    public static final int ERROR_NOT_SENT = -1;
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
        Log.i("StandIn", "Kwai KwaiOpenAPI.sendReq(" + req.getClass().getName() + ", transaction="
                + req.transaction + ", session=" + req.sessionId + ") for " + context.getPackageName()
                + ": not sent, no Kwai open SDK here");
        IKwaiAPIEventListener current = listener;
        if (current != null) {
            BaseResp resp = new BaseResp(ERROR_NOT_SENT, "Kwai open SDK is not available", req.transaction);
            new Handler(Looper.getMainLooper()).post(() -> current.onRespResult(resp));
        }
        return false;
    }
}
