/*
 * Form-encoded POST to the check path of the captcha server. It carries the captcha id, retry and
 * ntp flags, the response id and device info, plus scene code, params and data when the optional
 * setters are called.
 */
package request;

import java.util.HashMap;

import app.http.ProtocolRequest;

/**
 * Asks the captcha server for a challenge (or, with retry, again for the same response id). The
 * server's base address is the setting "captcha.apiHost".
 */
public class CheckRequest extends ProtocolRequest {

    public static final String DEFAULT_HOST = "https://captcha.example";

    public CheckRequest(String captchaId, boolean retry, boolean ntp, String responseId) {
        super(apiHost() + "/captcha/check");
        // The flags are sent as "1" or "0".
        params.put("captchaId", captchaId)
                .put("retry", retry ? "1" : "0")
                .put("ntp", ntp ? "1" : "0")
                .put("responseId", responseId)
                .put("device", buildDeviceInfo().toString());
    }

    /**
     * DEFAULT_HOST is used when the system property is not set. One trailing slash is removed so
     * the path can be appended: "h/" becomes "h", but "h//" becomes "h/".
     */
    public static String apiHost() {
        String host = System.getProperty("captcha.apiHost", DEFAULT_HOST);
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * The setters return this so they can be chained after the constructor.
     */
    public CheckRequest setSceneCode(String sceneCode) {
        params.put("sceneCode", sceneCode);
        return this;
    }

    public CheckRequest setParams(String value) {
        params.put("params", value);
        return this;
    }

    public CheckRequest setData(String data) {
        params.put("data", data);
        return this;
    }

    @Override
    public byte[] getBody() {
        return params.toBody();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The header matches the form-encoded body that getBody returns.
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        return headers;
    }
}
