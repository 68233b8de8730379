/*
 * The readiness flag and the app key are static volatile fields, so init and setAppId must both
 * have run before packData or unpackData can succeed; until then each returns ERR_NOT_READY. Both
 * methods use sign, so a body packed under one key unpacks only under that same key. Failures come
 * back as negative codes in an XzNSPackResult, not as exceptions.
 */
package com.dortefen.xxzl.security.jni;

import android.util.Base64;

import com.dortefen.xxzl.security.XzNSPackResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Packs data for the network and unpacks it again. A packed body is the JSON envelope
 * {"appId","channel","token","md5","data","sign"}: data is Base64 of the payload, sign the
 * HMAC-SHA256 (hex) of "md5|appId|data|channel|token" with the app key set by setAppId. Unpacking
 * checks the app id and the signature before giving the payload back.
 */
public class DllAgent {

    /**
     * The error codes are negative, so none of them can be mistaken for the success code 0.
     */
    public static final int ERR_NOT_READY = -1;
    public static final int ERR_BAD_BODY = -2;
    public static final int ERR_APP_ID = -3;
    public static final int ERR_SIGN = -4;

    private static volatile boolean initialized;
    private static volatile String appKey;

    public static void init() {
        initialized = true;
    }

    public static void setAppId(String key) {
        appKey = key;
    }

    public static XzNSPackResult packData(String md5, String appId, String data, String channel, String token) {
        // A null md5, channel or token is not rejected here: put with a null value leaves that key
        // out of the envelope, and sign writes it as "null". unpackData reads a missing key back
        // as null, so the signature still matches.
        if (!initialized || appKey == null || data == null) {
            return new XzNSPackResult(ERR_NOT_READY, "not initialised or no data");
        }
        try {
            // The payload is encoded as UTF-8 and then as Base64 without line breaks, so the text
            // that is signed is exactly the text stored in "data".
            String body = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            JSONObject envelope = new JSONObject();
            envelope.put("appId", appId);
            envelope.put("channel", channel);
            envelope.put("token", token);
            envelope.put("md5", md5);
            envelope.put("data", body);
            envelope.put("sign", sign(md5, appId, body, channel, token));
            return new XzNSPackResult(0, envelope.toString());
        } catch (Exception e) {
            return new XzNSPackResult(ERR_BAD_BODY, e.getMessage());
        }
    }

    /**
     * identifier, loginAppId and userId name the receiver for the caller; the envelope does not
     * carry them.
     */
    public static XzNSPackResult unpackData(String appId, String body, String identifier, String loginAppId, String userId) {
        if (!initialized || appKey == null) {
            return new XzNSPackResult(ERR_NOT_READY, "not initialised");
        }
        try {
            JSONObject envelope = new JSONObject(body);
            // The app id is checked before any signature work. A null argument always fails, and
            // optString gives "" for a missing key.
            if (appId == null || !appId.equals(envelope.optString("appId"))) {
                return new XzNSPackResult(ERR_APP_ID, "app id mismatch");
            }
            String data = envelope.getString("data");
            // Each field is read with a null default, so a missing field signs as "null", just as
            // it does in packData.
            String expected = sign(envelope.optString("md5", null), appId, data,
                    envelope.optString("channel", null), envelope.optString("token", null));
            // MessageDigest.isEqual compares the whole of both arrays rather than stopping at the
            // first byte that differs.
            if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                    envelope.optString("sign").getBytes(StandardCharsets.UTF_8))) {
                return new XzNSPackResult(ERR_SIGN, "sign mismatch");
            }
            return new XzNSPackResult(0, new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException e) {
            return new XzNSPackResult(ERR_BAD_BODY, "bad body: " + e.getMessage());
        } catch (Exception e) {
            return new XzNSPackResult(ERR_BAD_BODY, e.getMessage());
        }
    }

    /**
     * Example: with md5 "m", appId "a", data "ZA==", channel "c" and token "t", the signed text is
     * "m|a|ZA==|c|t". Its 32-byte HMAC becomes 64 lowercase hex characters.
     */
    private static String sign(String md5, String appId, String data, String channel, String token) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal((md5 + "|" + appId + "|" + data + "|" + channel + "|" + token)
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xFF stops negative bytes from printing as ffffff.., and %02x pads
            // values below 16 to two digits, so 0x0a becomes "0a".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
