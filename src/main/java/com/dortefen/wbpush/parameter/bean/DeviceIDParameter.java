/*
 * Builds the JSON body of the device id request from the app version, app id and a DeviceInfo,
 * which is serialized by DeviceInfo.toJsonObject.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;

import org.json.JSONObject;

/**
 * Body of the get_deviceid request.
 */
public class DeviceIDParameter {
    public int version;
    public String appid;
    public DeviceInfo info;

    public DeviceIDParameter(int version, String appid, DeviceInfo info) {
        this.version = version;
        this.appid = appid;
        this.info = info;
    }

    public static JSONObject toJsonObject(DeviceIDParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            // A null info is written as an empty object, because DeviceInfo.toJsonObject returns
            // {} for null.
            object.put("info", DeviceInfo.toJsonObject(parameter.info));
        } catch (Exception e) {
            PLog.d("DeviceIDParameter", "toJSONObject build DeviceIDParameter exception" + e.toString());
        }
        return object;
    }
}
