package operator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Session ids and the result text handed to the fast-login caller.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** JSON with the carrier token, the caller's token key, the level (460 login, 470 auth), session and operator. */
    public static String buildTokenResult(String token, String tokenKey, int level, String sessionId, String operatorType) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("tokenKey", tokenKey);
            json.put("level", level);
            json.put("sessionId", sessionId);
            json.put("operatorType", operatorType);
        } catch (JSONException e) {
            // only strings and ints are put
        }
        return json.toString();
    }
}
