/*
 * Parses a decoded response body into JSON and derives an HttpError from its "code" and "message"
 * fields. parseResponse first decodes the bytes as UTF-8 JSON, then runs checkResultCode, which
 * needs json to be non-null. Success means the code parses to 0.
 */
package app.http;

import android.text.TextUtils;

import app.http2.JsonParser;

import org.json.JSONObject;

public class ProtocolResponse {

	public HttpError error = null;
	public JSONObject json = null;
	
	public HttpError getError() {
		return error;
	}

	public void setError(HttpError error) {
		this.error = error;
	}
	
	public boolean parseResponse(byte[] data) {
		// Parse failures are logged inside decodeBody and surface here as a null json, mapped to
		// error -4.
		json = decodeBody(data);
    	if(json==null){
    		setError(HttpError.of(-4, "请检查网络后重试"));
    		return false;
    	}
    	return checkResultCode();
	}

    public JSONObject getJson() {
		return json;
	}

	public final JSONObject decodeBody(byte[] data) {
		try {
			return (JSONObject) JsonParser.parseJson(data, "utf-8");
		} catch (Exception e) {
			Logger2.logException(e);
		}
		return null;
	}

    public final boolean checkResultCode(){

		// A missing, null or empty "code" counts as a malformed response, giving error -4.
		String code = json.optString("code",null);
		if(TextUtils.isEmpty(code)){
			setError(HttpError.of(-4, "请检查网络后重试"));
			return false;
		}

		int stateInt;
		try{
			// For example, "0" gives 0 and success, "1001" gives an error with code 1001, and
			// "abc" gives error -4.
			stateInt = Integer.parseInt(code);
		}catch (NumberFormatException e){
			setError(HttpError.of(-4, "请检查网络后重试"));
			return false;
		}

		String message = json.optString("message", null);

		// The error is set even on success, so callers see code 0 with the server message rather
		// than a null error.
		setError(HttpError.of(stateInt, message));

		return stateInt == 0;
    }
}
