/*
 * Stand-in for China Mobile one-tap login (cmic quick_login SDK jar, China Mobile's own download,
 * not served here). AuthnHelper: a plain stand-in that logs what it was asked (tag "StandIn"). The
 * carrier gateway is not reachable here, so every request fails: the listener gets
 * {"resultCode": "<RESULT_GATEWAY_UNAVAILABLE>", "resultDesc": "..."} (no token, no phone) on a
 * worker thread.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** Result code the stand-in answers with: the carrier gateway is not reachable. */
    public static final String RESULT_GATEWAY_UNAVAILABLE = "200999";
    private static volatile AuthnHelper instance;
    private volatile long overTime = 8000;

    private AuthnHelper() {
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthnHelper.class) {
                if (instance == null) {
                    instance = new AuthnHelper();
                }
            }
        }
        return instance;
    }

    /** Request time-out in ms. */
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        fail("getPhoneInfo", appId, listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        fail("loginAuth", appId, listener);
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        fail("mobileAuth", appId, listener);
    }

    private void fail(String request, String appId, TokenListener listener) {
        Log.i("StandIn", "China Mobile AuthnHelper." + request + "(appId=" + appId + ", overTime=" + overTime
                + "): carrier gateway not reachable");
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_GATEWAY_UNAVAILABLE);
            result.put("resultDesc", "China Mobile one-tap login is not available on this device");
        } catch (JSONException ignored) {
            // put with a non-null name and a String value does not throw.
        }
        new Thread(() -> listener.onGetTokenComplete(result), "cmic-auth").start();
    }
}
