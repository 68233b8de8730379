package request;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the params of a captcha request and runs actions on captcha payloads. The boolean of
 * build and execute says the payload is plain; otherwise it is AES (ECB, PKCS5) with the key from
 * setKey, carried as Base64. The only action is "get_decrypt": it gives the payload's text, or null
 * when it cannot be read with the key.
 */
public class ParamsBuilder {

    private String captchaId;
    private String data;
    private String action;
    private String responseId;
    private String key;
    private int level = -1;

    public ParamsBuilder setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public ParamsBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public ParamsBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public ParamsBuilder setResponseId(String responseId) {
        this.responseId = responseId;
        return this;
    }

    public ParamsBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public ParamsBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * The params as JSON text, encrypted with the key unless plain.
     */
    public String build(boolean plain) {
        JSONObject json = new JSONObject();
        try {
            json.put("captchaId", captchaId);
            json.put("responseId", responseId);
            json.put("action", action);
            json.put("level", level);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plain ? json.toString() : crypt(Cipher.ENCRYPT_MODE, json.toString());
    }

    public String execute(boolean plain) {
        if (!"get_decrypt".equals(action)) {
            return build(plain);
        }
        return plain ? data : crypt(Cipher.DECRYPT_MODE, data);
    }

    private String crypt(int mode, String text) {
        if (TextUtils.isEmpty(key) || text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(sealed, Base64.NO_WRAP);
            }
            byte[] opened = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(opened, StandardCharsets.UTF_8);
        } catch (Exception e) {
            CaptchaLogger.log(captchaId, responseId, level, "crypt_error", null);
            return null;
        }
    }
}
