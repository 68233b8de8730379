/*
 * Holds the bind-token request: the DeviceIDInfo triple, a DeviceInfo and a list of vendor
 * type/token pairs. It is built either from live objects or from a stored row whose tokens column
 * is JSON text. toJsonObject serializes it with the token list as an array and info nested through
 * DeviceInfo.toJsonObject.
 */
package com.dortefen.wbpush.parameter.bean;

import android.text.TextUtils;

import com.dortefen.wbpush.PLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Body of the bind_token request: the device, its description and one token per vendor channel.
 */
public class TokenParameter extends DeviceIDInfo {
    public ArrayList<TokenInfo> token_list;
    public DeviceInfo info;

    /**
     * Takes only version, appid and devid from deviceIDInfo. The list and info are stored as
     * given, not copied.
     */
    public TokenParameter(DeviceIDInfo deviceIDInfo, DeviceInfo info, ArrayList<TokenInfo> tokenList) {
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.info = info;
        this.token_list = tokenList;
    }

    /**
     * Rebuilds a stored row; tokens is the JSON array written by DBOperator.save.
     */
    public TokenParameter(String appid, int version, String devid, String tokens, String brand, String imei, String mac,
                          String appver, String devtmodel, String osver, String pn) {
        // This constructor takes appid before version, the reverse of the superclass, so the
        // arguments are swapped here.
        super(version, appid, devid);
        token_list = new ArrayList<>();
        // A null or empty tokens string leaves token_list as an empty list, never null.
        if (!TextUtils.isEmpty(tokens)) {
            try {
                // Expects an array of objects such as [{"type":"mi","token":"t1"}]; a missing key
                // becomes "".
                JSONArray array = new JSONArray(tokens);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject token = array.getJSONObject(i);
                    token_list.add(new TokenInfo(token.optString("type"), token.optString("token")));
                }
            } catch (Exception e) {
                PLog.e("TokenParameter", "tokens parse exception: " + e.toString());
            }
        }
        // Only the stored columns are restored, so ip, sdkversion and location stay null and are
        // left out of the JSON.
        info = new DeviceInfo();
        info.appid = appid;
        info.brand = brand;
        info.imei = imei;
        info.mac = mac;
        info.appver = appver;
        info.devtmodel = devtmodel;
        info.osver = osver;
        info.pn = pn;
    }

    public static class TokenInfo {
        public String type;
        public String token;

        public TokenInfo(String type, String token) {
            this.type = type;
            this.token = token;
        }
    }

    /**
     * A null token_list still produces "token_list": [], so the key is always present unless an
     * earlier put throws.
     */
    public static JSONObject toJsonObject(TokenParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            object.put("devid", parameter.devid);
            JSONArray tokens = new JSONArray();
            if (parameter.token_list != null) {
                for (TokenInfo tokenInfo : parameter.token_list) {
                    JSONObject token = new JSONObject();
                    token.put("type", tokenInfo.type);
                    token.put("token", tokenInfo.token);
                    tokens.put(token);
                }
            }
            object.put("token_list", tokens);
            // Nested as in DeviceIDParameter, so a null info becomes {}.
            object.put("info", DeviceInfo.toJsonObject(parameter.info));
        } catch (Exception e) {
            PLog.d("TokenParameter", "toJSONObject build TokenParameter exception" + e.toString());
        }
        return object;
    }
}
