/*
 * Requests a captcha for a store from the captcha/gc endpoint and passes the result to a listener.
 * The store id goes into a parameter map, and the shared request helper adds client fields and a
 * signature to that map. The listener then receives that signature as the captcha id, together
 * with the response's data string.
 */
package app.http2;

import java.util.HashMap;

import org.json.JSONObject;

public class CaptchaFetcher implements CaptchaService {

    @Override
    public void requestCaptcha(final String storeId, final CaptchaListener2 listener) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("storeId", storeId);
        // The host comes from the http2.host system property and falls back to the built-in
        // default. The path is appended directly, so a custom host needs its own trailing slash.
        HttpHelper.request(System.getProperty("http2.host", "https://verifycode.service.example/") + "captcha/gc", params, new JsonResultCallback() {

            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject json) {
                // The listener is called only for a non-null response whose code is 0 and which
                // carries data. Network errors and error codes are dropped, so the listener may
                // never be called.
                if (json != null && json.optInt("code") == 0 && json.has("data")) {
                    if (listener != null) {
                        // "sign" was added to the parameters when the request was signed
                        listener.onCaptchaReady(params.get("sign"), json.optString("data"));
                    }
                }
            }
        });
    }

}
