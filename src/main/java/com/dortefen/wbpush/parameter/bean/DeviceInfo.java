/*
 * Holds the device and app fields for server requests and turns them into flat JSON. The only
 * nesting is an optional "location" object. DeviceIDParameter and TokenParameter both embed this
 * output as their "info" key.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;

import org.json.JSONObject;

/**
 * The device and app description sent when asking for a device id and when binding tokens.
 */
public class DeviceInfo {
    public String brand;
    public String imei;
    public String mac;
    public String appver;
    public String devtmodel;
    public String osver;
    public String appid;
    public String pn;
    public String ip;
    public String sdkversion;
    /**
     * Optional. When it is null, the JSON has no "location" key.
     */
    public Location location;

    public static class Location {
        public String lat;
        public String lon;
    }

    public static JSONObject toJsonObject(DeviceInfo deviceInfo) {
        JSONObject object = new JSONObject();
        // A null DeviceInfo gives an empty object rather than an exception, so callers can nest
        // the result unchecked.
        if (deviceInfo == null) {
            return object;
        }
        try {
            // org.json drops a key whose value is null, so unset fields are simply absent from the
            // output rather than sent as null.
            object.put("brand", deviceInfo.brand);
            object.put("imei", deviceInfo.imei);
            object.put("mac", deviceInfo.mac);
            object.put("appver", deviceInfo.appver);
            object.put("devtmodel", deviceInfo.devtmodel);
            object.put("osver", deviceInfo.osver);
            object.put("appid", deviceInfo.appid);
            object.put("pn", deviceInfo.pn);
            object.put("ip", deviceInfo.ip);
            object.put("sdkversion", deviceInfo.sdkversion);
            // lat and lon are kept as strings; a null one is left out of the nested object in the
            // same way.
            if (deviceInfo.location != null) {
                JSONObject location = new JSONObject();
                location.put("lat", deviceInfo.location.lat);
                location.put("lon", deviceInfo.location.lon);
                object.put("location", location);
            }
        } catch (Exception e) {
            PLog.d("DeviceInfo", "toJSONObject build DeviceInfo exception" + e.toString());
        }
        return object;
    }
}
