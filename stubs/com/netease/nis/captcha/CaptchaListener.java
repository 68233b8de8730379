/*
 * Stand-in for NetEase Yidun captcha (io.github.yidun:captcha, not mirrored here).
 * CaptchaListener: the answers of one captcha run.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
