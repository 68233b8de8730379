package app.http2;

import android.text.TextUtils;

import org.json.JSONObject;

import aa.Logger2;

/**
 * Parser basic class for network requests
 *
 */
public class HttpResponseParser {

    /**
     * Error message
     */
    public HttpError error = null;
    /**
     * The JSON that is parsed from the server response
     */
    public JSONObject json = null;

    /**
     * Parsing JSON
     * 
     * @param data
     *            Response data
     * @return the parsed object, or null if the data is not a JSON object
     */
    public final JSONObject parseJson(byte[] data) {
        JSONObject parsed = null;
        try {
            // A JSONArray or plain-string body fails the cast, so the result is null.
            parsed = (JSONObject) JsonParser.parseJson(data, "utf-8");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return parsed;
    }

    /**
     * Get error information
     */
    public HttpError getError() {
        return error;
    }

    /**
     * Set error information
     * 
     * @param error
     *            Error information
     */
    public void setError(HttpError error) {
        this.error = error;
    }

    /**
     * Get JSON
     */
    public JSONObject getJson() {
        return json;
    }

    /**
     * Parse the data returned by the server
     * 
     * @param data
     *            Response data
     * @return whether the response code is 0
     */
    public boolean parse(byte[] data) {

        // A body that is not a JSON object gives error -4.
        json = parseJson(data);

        if (json == null) {

            setError(HttpError.create(-4, "请检查网络后重试"));

            return false;
        }

        return checkCode();
    }

    /**
     * Checks the response code
     */
    public final boolean checkCode() {
        // optString accepts "code" as either a string or a number. A missing or empty code gives
        // -4.
        String str_code = json.optString("code", null);
        if (TextUtils.isEmpty(str_code)) {
            setError(HttpError.create(-4, "请检查网络后重试"));
            return false;
        }
        int code = 0;
        try {
            // A non-integer such as "1.5" also gives -4.
            code = Integer.parseInt(str_code);
        } catch (NumberFormatException e) {
            setError(HttpError.create(-4, "请检查网络后重试"));
            return false;
        }
        // The error is set even on success. For example, {"code":0,"message":"ok"} yields
        // HttpError(0, "ok") and returns true, so check error.code rather than null.
        setError(HttpError.create(code, json.optString("message", null)));
        if (code != 0) {
            return false;
        } else {
            return true;
        }
    }
}
