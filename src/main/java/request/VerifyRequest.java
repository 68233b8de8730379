/*
 * Form-encoded POST of the user's answer to the verify path, on the same host as CheckRequest. The
 * constructor fills the captcha id, the ntp flag and device info; the response id, scene code and
 * data are set through chained setters.
 */
package request;

import java.util.HashMap;

import app.http.ProtocolRequest;

/**
 * Sends the user's answer to the loaded challenge for checking.
 */
public class VerifyRequest extends ProtocolRequest {

    public VerifyRequest(String captchaId, boolean ntp) {
        // Uses the host from CheckRequest.apiHost, so one setting moves both requests.
        super(CheckRequest.apiHost() + "/captcha/verify");
        params.put("captchaId", captchaId)
                .put("ntp", ntp ? "1" : "0")
                .put("device", buildDeviceInfo().toString());
    }

    public VerifyRequest setSceneCode(String sceneCode) {
        params.put("sceneCode", sceneCode);
        return this;
    }

    /**
     * The response id links this answer to the challenge that the check request loaded.
     */
    public VerifyRequest setResponseId(String responseId) {
        params.put("responseId", responseId);
        return this;
    }

    public VerifyRequest setData(String data) {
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
        // Same form-encoded content type as CheckRequest.
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        return headers;
    }
}
