package com.dortefen.xxzl.vcode;

/**
 * 验证结果回调
 * code: {@link Captcha#STATE_OK} passed, {@link Captcha#STATE_FAILED} failed,
 * {@link Captcha#STATE_CANCEL} closed before a check; successToken is set only when passed.
 */
public interface CaptchaListener {
    void onFinish(int code, String responseId, String successToken);
}
