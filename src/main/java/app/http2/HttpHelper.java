package app.http2;

import android.os.Build;

import java.util.HashMap;

import aa.Logger2;
import aa.SdkConfig;

public class HttpHelper {

    /**
     * Adds the common client parameters and starts a signed POST request
     *
     * @param url      Request URL
     * @param params   Request parameters
     * @param callback Result handler
     */
    public static HttpConnection request(String url, HashMap<String, String> params, JsonResultCallback callback) {
        // The caller's map is changed in place. CaptchaFetcher depends on this to read the sign
        // back afterwards.
        if (params != null) {
            params.put("sdkVer", "2.1.11");
            params.put("clientType", "1");
            params.put("appVer", SdkConfig.getInstance().getAppVersion());
            params.put("ltVer", "7.0.2");
            params.put("tyVer", "4.5.6");
            params.put("ydVer", "9.5.5.6");
            params.put("phoneModel", Build.MODEL);
            params.put("osVersion", Build.VERSION.SDK_INT + "");
        }
        Logger2.debug("connenct", "url=" + url + "");
        HttpRequest request = new SignedPostRequest(url, params);
        HttpConnection connection = new HttpConnection(request, new JsonResponseReceiver());
        connection.callback = callback;
        // Off the main thread this returns only after the request and its callback have finished.
        // On the main thread it returns at once.
        startRequest(connection);
        return connection;
    }

    /**
     * Starts the given connection
     *
     * @param connection Connection to start
     */
    public static void startRequest(HttpConnection connection) {
        connection.start();
    }
}
