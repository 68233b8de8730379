/*
 * Turns response bytes into a String, JSONObject or JSONArray. The bytes are decoded with the
 * given charset and trimmed. Text starting with a brace or bracket is parsed with JSONTokener, and
 * any other text is returned as the trimmed string.
 */
package app.http2;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONTokener;

import aa.Logger2;

/**
 * 将字节数组转换为对应的对象（String, JSONObject or JSONArray)
 *
 */
public class JsonParser {

    public static String decodeString(byte[] data, String encoding) {
        String text = null;
        if (data != null) {
            try {
                text = new String(data, encoding);
            } catch (UnsupportedEncodingException e) {
            }
        }
        // Null data or an unsupported charset yields null.
        return text;
    }

    public static Object parseJson(byte[] data, String encoding) throws JSONException {
        if (data == null) {
            return null;
        }
        Object tmp = decodeString(data, encoding);
        if (tmp != null) {
            Logger2.debug("result", "" + tmp);
            tmp = ((String) tmp).trim();
            // JSONObject 或 JSONArray
            if (((String) tmp).startsWith("{") || ((String) tmp).startsWith("[")) {
                // Malformed JSON throws JSONException to the caller.
                tmp = new JSONTokener((String) tmp).nextValue();
            }
        }
        return tmp != null ? tmp : decodeString(data, encoding);
    }
}
