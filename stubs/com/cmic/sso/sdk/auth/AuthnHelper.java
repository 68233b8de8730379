/*
 * Stand-in for China Mobile one-tap login (cmic quick_login SDK jar, China Mobile's own download,
 * not served here). AuthnHelper: acts as the carrier's working SDK (logged with tag "StandIn"). On a
 * cellular data network it answers {"resultCode": "103000", "securityphone": masked number of the
 * device's line (TelephonyManager), "operatorType": "yd"} and, for loginAuth and mobileAuth, a new
 * "token" as well. Without cellular data it answers 200027; when the line's number cannot be read,
 * 200999; with the system property cmic.auth.refuse=true the gateway refuses every request (200999).
 * Answers come on a worker thread. numberOf stands for the carrier's token exchange: the number a
 * token was issued for (the passport stand-in asks it).
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthnHelper {
    public static final String RESULT_OK = "103000";
    /** No cellular data network. */
    public static final String RESULT_NO_CELLULAR = "200027";
    /** The gateway could not take the request. */
    public static final String RESULT_GATEWAY_UNAVAILABLE = "200999";
    /** Tokens issued, with the line's number each was issued for. */
    private static final Map<String, String> NUMBERS = new ConcurrentHashMap<>();
    private static volatile AuthnHelper instance;
    private final Context context;
    private volatile long overTime = 8000;

    private AuthnHelper(Context context) {
        this.context = context;
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthnHelper.class) {
                if (instance == null) {
                    instance = new AuthnHelper(context.getApplicationContext());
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
        answer("getPhoneInfo", appId, false, listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer("loginAuth", appId, true, listener);
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        answer("mobileAuth", appId, true, listener);
    }

    private void answer(String request, String appId, boolean withToken, TokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            String number = lineNumber();
            if (Boolean.getBoolean("cmic.auth.refuse")) {
                result.put("resultCode", RESULT_GATEWAY_UNAVAILABLE).put("resultDesc", "gateway refused the request");
            } else if (!onCellular()) {
                result.put("resultCode", RESULT_NO_CELLULAR).put("resultDesc", "no cellular data network");
            } else if (number.length() < 7) {
                result.put("resultCode", RESULT_GATEWAY_UNAVAILABLE).put("resultDesc", "the line's number is unknown");
            } else {
                result.put("resultCode", RESULT_OK).put("desc", "success").put("operatorType", "yd")
                        .put("securityphone", number.substring(0, 3) + "****" + number.substring(number.length() - 4));
                if (withToken) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    NUMBERS.put(token, number);
                    result.put("token", token);
                }
            }
        } catch (JSONException ignored) {
            // put with a non-null name and a String value does not throw.
        }
        Log.i("StandIn", "China Mobile AuthnHelper." + request + "(appId=" + appId + ", overTime=" + overTime + "): " + result);
        if (listener != null) {
            new Thread(() -> listener.onGetTokenComplete(result), "cmic-auth").start();
        }
    }

    /** The carrier's token exchange: the number the token was issued for, null for an unknown token. */
    public static String numberOf(String token) {
        return token == null ? null : NUMBERS.get(token);
    }

    private boolean onCellular() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity == null ? null : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** The device line's number, digits only, without the +86 prefix; "" when it cannot be read. */
    private String lineNumber() {
        try {
            TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
            String number = telephony == null ? null : telephony.getLine1Number();
            String digits = number == null ? "" : number.replaceAll("\\D", "");
            return digits.startsWith("86") && digits.length() == 13 ? digits.substring(2) : digits;
        } catch (SecurityException e) {
            return "";
        }
    }
}
