/*
 * Stand-in for NetEase Yidun captcha (io.github.yidun:captcha, not mirrored here).
 * Captcha: a plain stand-in that logs what it was asked (tag "StandIn"). The NetEase captcha
 * service is not reachable here, so validate() never passes: it answers the listener's onError
 * (on the main thread).
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Captcha {
    /** Error code the stand-in answers with: the captcha service is not reachable. */
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -1;
    private static final Captcha INSTANCE = new Captcha();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    /** Why the captcha window closed. */
    public enum CloseType {
        USER_CLOSE
    }

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        Log.i("StandIn", "NetEase Captcha.init(captchaId=" + configuration.captchaId + ", lang="
                + configuration.languageType + ")");
        return this;
    }

    public void validate() {
        CaptchaConfiguration config = configuration;
        Log.i("StandIn", "NetEase Captcha.validate(captchaId=" + (config == null ? null : config.captchaId)
                + "): NetEase captcha service not reachable");
        if (config != null && config.listener != null) {
            CaptchaListener listener = config.listener;
            main.post(() -> listener.onError(ERROR_SERVICE_NOT_AVAILABLE, "NetEase captcha service is not available"));
        }
    }

    public void destroy() {
        configuration = null;
    }
}
