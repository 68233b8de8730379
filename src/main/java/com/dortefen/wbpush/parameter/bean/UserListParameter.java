/*
 * Holds a device's version, appid and devid plus a user list kept as a raw JSON array string. It
 * serializes all of these into one JSON object, and the "userlist" key appears only when that
 * string is non-empty.
 */
package com.dortefen.wbpush.parameter.bean;

import android.text.TextUtils;

import com.dortefen.wbpush.PLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListParameter extends DeviceIDInfo {

    public static final String TAG = "UserListParameter";

    public String mUsersJsonArrayString;

    public UserListParameter(DeviceIDInfo deviceIDInfo, String userJsonArrayString) {
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.mUsersJsonArrayString = userJsonArrayString;
    }


    public static<T> JSONObject toJsonObject(UserListParameter userListParameter) {
        JSONObject object = new JSONObject();

        try {
            // A malformed array string throws before anything is put, so version, appid and devid
            // are skipped too. The caller then gets an empty object, not an exception.
            if(!TextUtils.isEmpty(userListParameter.mUsersJsonArrayString)) {
                object.put("userlist", new JSONArray(userListParameter.mUsersJsonArrayString));
            }
            object.put("version",userListParameter.version);
            object.put("appid",userListParameter.appid);
            object.put("devid",userListParameter.devid);
        } catch (Exception e) {
            PLog.d(TAG, "toJSONObject build UserIDParameter exception" + e.toString());
        }
        return object;
    }

}
