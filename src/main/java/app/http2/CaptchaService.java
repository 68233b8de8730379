/*
 * Contract for asynchronous captcha requests, where a listener receives the captcha id and the
 * captcha text.
 */
package app.http2;

public interface CaptchaService {

    public void requestCaptcha(String storeId, CaptchaListener2 listener);

    public interface CaptchaListener2 {

        void onCaptchaReady(String captchaId, String captcha);
    }
}
