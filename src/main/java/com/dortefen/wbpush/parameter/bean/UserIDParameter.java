/*
 * Builds the JSON body that binds one user to a device. It sends the inherited version, appid and
 * devid, plus userid and source taken from a UserInfo.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;

import org.json.JSONObject;

/**
 * Body that binds a single user to the device.
 */
public class UserIDParameter extends DeviceIDInfo {
    public UserInfo userInfo;

    /**
     * Only the three id values are taken from deviceIDInfo; the object itself is not kept.
     */
    public UserIDParameter(DeviceIDInfo deviceIDInfo, UserInfo userInfo) {
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.userInfo = userInfo;
    }

    public static JSONObject toJsonObject(UserIDParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            object.put("devid", parameter.devid);
            // Without a userInfo the body has just version, appid and devid. A null userid or
            // source is also dropped, because org.json removes null values.
            if (parameter.userInfo != null) {
                object.put("userid", parameter.userInfo.getUserid());
                object.put("source", parameter.userInfo.getSource());
            }
        } catch (Exception e) {
            PLog.d("UserIDParameter", "toJSONObject build UserIDParameter exception" + e.toString());
        }
        return object;
    }
}
