/*
 * Stand-in for Geetest captcha v4 (GTCaptcha4, Geetest's own SDK, not served here).
 * GTCaptcha4Client: a plain stand-in that logs what it was asked (tag "StandIn"). The Geetest
 * service is not reachable here, so verifyWithCaptcha() never passes: it answers each failure
 * listener with an error JSON {"errorCode", "errorDesc"} (on the main thread).
 */
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GTCaptcha4Client {
    /** Error code the stand-in answers with: the captcha service is not reachable. */
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "-1";

    /** Told that a captcha run ended (result true: passed) with the run's result JSON. */
    public interface OnSuccessListener {
        void onSuccess(boolean result, String json);
    }

    /** Told that a captcha run failed, with an error JSON. */
    public interface OnFailureListener {
        void onFailure(String errorBean);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener> successListeners = new CopyOnWriteArrayList<>();
    private final List<OnFailureListener> failureListeners = new CopyOnWriteArrayList<>();
    private String captchaId;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        Log.i("StandIn", "Geetest GTCaptcha4Client.init(captchaId=" + captchaId + ", language="
                + (config == null ? null : config.language) + ")");
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        Log.i("StandIn", "Geetest GTCaptcha4Client.verifyWithCaptcha(captchaId=" + captchaId
                + "): Geetest service not reachable");
        String error;
        try {
            error = new JSONObject()
                    .put("errorCode", ERROR_SERVICE_NOT_AVAILABLE)
                    .put("errorDesc", "Geetest captcha service is not available")
                    .toString();
        } catch (JSONException e) {
            error = "{}";
        }
        String errorBean = error;
        for (OnFailureListener listener : failureListeners) {
            main.post(() -> listener.onFailure(errorBean));
        }
        return this;
    }

    public void destroy() {
        successListeners.clear();
        failureListeners.clear();
    }
}
