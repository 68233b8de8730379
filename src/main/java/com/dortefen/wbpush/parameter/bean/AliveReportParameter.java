/*
 * Carries the device, user and app fields of an alive report, and toJsonObject turns them into the
 * request body.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;

import org.json.JSONObject;

/**
 * Body of the live_report request; the last one sent is kept in the database with its time.
 */
public class AliveReportParameter extends DeviceIDInfo {
    public UserInfo userInfo;
    public String time;
    public String pn;
    public String apkversion;
    public String userCustom;

    public AliveReportParameter(DeviceIDInfo deviceIDInfo, UserInfo userInfo, String time, String pn, String apkversion, String userCustom) {
        // Version, appid and devid are taken from deviceIDInfo, which must not be null.
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.userInfo = userInfo;
        this.time = time;
        this.pn = pn;
        this.apkversion = apkversion;
        this.userCustom = userCustom;
    }

    /**
     * This constructor leaves pn, apkversion and userCustom null. Android's JSONObject.put removes
     * the key for a null value, so the body then has no pn, appver or user_custom.
     */
    public AliveReportParameter(String appid, int version, String devid, UserInfo userInfo, String time) {
        super(version, appid, devid);
        this.userInfo = userInfo;
        this.time = time;
    }

    public static JSONObject toJsonObject(AliveReportParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            object.put("devid", parameter.devid);
            // userid and source are written only when a user is set; an alive report with no user
            // has neither key.
            if (parameter.userInfo != null) {
                object.put("userid", parameter.userInfo.getUserid());
                object.put("source", parameter.userInfo.getSource());
            }
            // time is sent as the string the caller gave, not as a number.
            object.put("time", parameter.time);
            object.put("pn", parameter.pn);
            object.put("appver", parameter.apkversion);
            object.put("user_custom", parameter.userCustom);
        } catch (Exception e) {
            PLog.d("AliveReportParameter", "toJSONObject build AliveReportParameter exception" + e.toString());
        }
        return object;
    }
}
