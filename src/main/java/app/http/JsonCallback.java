/*
 * Adapts the generic result callback to a JSON-specific one. A non-null result is cast to
 * JSONObject; a failed cast is logged and leaves json null. onJsonResult is then called exactly
 * once with the original connection and error, whether or not parsing worked.
 */
package app.http;

import net.jalvovia.HttpConnection;
import net.jalvovia.ResultCallback;

import org.json.JSONObject;

public abstract class JsonCallback implements ResultCallback {

	@Override
	public void onResult(HttpConnection connection, HttpError error, Object result) {

        JSONObject json = null;
        if(result != null) {
            try {
                // A result that is not a JSONObject throws ClassCastException here, so json stays
                // null and control falls to the catch below.
                json  = (JSONObject) result;
                Logger2.logMessage("ProtocolJsonCallback", "connection callback: error = " + error.toString());
            }catch (Exception e){
                Logger2.logException(e);
            }
        }else{
            Logger2.logMessage("ProtocolJsonCallback", "ADHttpConnection callback: error = " + error.toString());
        }


		onJsonResult(connection, error, json);
	}
	
	public abstract void onJsonResult(HttpConnection connection, HttpError error, JSONObject json); 
}
