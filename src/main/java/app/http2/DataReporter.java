/*
 * Sends event reports of the prefetch, phone-fetch and check types to the captcha/dcv2 endpoint.
 * report builds a JSON object from the event fields plus fixed SDK version strings. It encodes
 * that JSON with a key derived from the session id and posts it through the shared signed-request
 * helper. The server's response is only logged.
 */
package app.http2;

import java.util.HashMap;

import org.json.JSONObject;

import aa.Codec;
import aa.Digest;
import aa.Logger2;

public class DataReporter {

    public static String TYPE_PREFETCH = "prefetch";
    public static String TYPE_GET_PHONE = "getphone";
    public static String TYPE_CHECK = "check";

    public final String buildPayload(String appId, String level, String sessionId, String dataType, String stateCode,
                                     String costTime, String channel, String extend) {
        String payload = null;
        JSONObject obj = new JSONObject();
        try {
            // putOpt skips null values, so missing fields are left out of the JSON rather than
            // written as null. The four version strings are always added.
            obj.putOpt("appId", appId).putOpt("level", level).putOpt("dataType", dataType).putOpt("sessionId", sessionId)
                    .putOpt("channel", channel).putOpt("stateCode", stateCode).putOpt("costTime", costTime)
                    .putOpt("extend", extend).put("sdkv", "2.1.11").put("ydv", "9.5.5.6")
                    .put("tyv", "4.5.6").put("ltv", "7.0.2");
            // The encoding key is the hex form of the session id's digest. A null sessionId throws
            // here, is caught, and leaves payload null.
            payload = Codec.encode(Codec.toHex(Digest.digest(sessionId.getBytes())), obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    public void report(String appId, String level, String dataType, String sessionId, String stateCode, String costTime,
                       String channel, String extend) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("clientType", "1");
        // If buildPayload failed, data is null here and the request is still signed and sent.
        params.put("data", buildPayload(appId, level, sessionId, dataType, stateCode, costTime, channel, extend));
        HttpHelper.request(System.getProperty("http2.host", "https://verifycode.service.example/") + "captcha/dcv2", params, new JsonResultCallback() {

            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject response) {
                // Errors and non-JSON bodies arrive as a null response and are ignored, and
                // nothing is reported back to the caller.
                if (response != null) {
                    Logger2.log("dataReport return " + response.toString());
                }
            }
        });
    }
}
