package app.http2;

import org.json.JSONObject;

import aa.Logger2;

/**
 * One common abstract class of Callback, parsing these returned JSON data
 * 
 */
public abstract class JsonResultCallback implements ResultCallback {

    @Override
    public void onResult(HttpConnection connection, HttpError error, Object result) {
        // HttpConnection never passes a null error. Failures bring their own, and a parsed
        // response always carries one, with code 0 on success.
        int err_code = error.code;
        JSONObject jsContent = null;
        if (result != null) {
            try {
                // If the cast fails, jsContent stays null and the subclass gets a null result.
                jsContent = (JSONObject) result;
                Logger2.debug("ProtocolJsonCallback", "connection callback: error = " + error.toString());
            } catch (Exception e) {
                Logger2.error(e);
            }
        } else {
            Logger2.debug("ProtocolJsonCallback", "ADHttpConnection callback: error = " + error.toString());
        }
        // Called for errors as well, so subclasses must check error.code and a null result.
        onJsonResult(connection, error, jsContent);
    }

    /**
     * Get an error message containing state code
     * 
     * @param connection
     *          This connection
     * @param error
     *          Error information
     * @param result
     *          Parsed JSON result, or null
     */
    public abstract void onJsonResult(HttpConnection connection, HttpError error, JSONObject result);

}
