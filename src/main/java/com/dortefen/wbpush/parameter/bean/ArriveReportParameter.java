/*
 * Holds one arrive or click report: identity fields, message id, device details and optional user
 * and security info. toJsonObject flattens it into the msg_report body. Push.sendStoredReports
 * also reads these from the database, fills appid and devid when they are empty, and posts them.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.utils.PushUtils;

import org.json.JSONObject;

/**
 * Body of the msg_report request: a message arrived (op "1") or was clicked (op "2"). The keys
 * written here are the ones JsonLogic.parseObject reads back from the database.
 */
public class ArriveReportParameter {
    /**
     * appid is set apart from the device fields; the constructor takes it as its own argument.
     */
    public String appid;
    public String devid;
    public int version;
    public String msgid;
    public String op;
    public String pushtype;
    public String time;
    public String brand;
    public String osver;
    public String pn;
    public String appver;
    public String devtmodel;
    public String user_custom;
    public JSONObject xxzl;
    public UserInfo userInfo;

    public enum OperateType {
        ARRIVE,
        CLICK
    }

    /**
     * An empty instance serves as the template for DBOperator.queryAll in Push.sendStoredReports.
     */
    public ArriveReportParameter() {
    }

    /**
     * pushtype is not among the arguments, so it stays null unless a caller sets the field. A null
     * field is left out of the JSON.
     */
    public ArriveReportParameter(DeviceIDInfo device, UserInfo userInfo, String time, String pn, String apkVersion, String appId,
                                 String type, String msgid, String user_custom, JSONObject xxzl) {
        this.version = device.version;
        this.devid = device.devid;
        this.appid = appId;
        this.userInfo = userInfo;
        this.time = time;
        this.pn = pn;
        this.appver = apkVersion;
        this.op = type;
        this.msgid = msgid;
        this.user_custom = user_custom;
        this.xxzl = xxzl;
        // Brand, OS version and model are read from the device when the report is built, not when
        // it is sent.
        this.brand = PushUtils.getDeviceBrand();
        this.osver = PushUtils.getSystemVersion();
        this.devtmodel = PushUtils.getDeviceModel();
    }

    public static JSONObject toJsonObject(ArriveReportParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            object.put("devid", parameter.devid);
            object.put("msgid", parameter.msgid);
            object.put("op", parameter.op);
            object.put("pushtype", parameter.pushtype);
            object.put("time", parameter.time);
            object.put("brand", parameter.brand);
            object.put("osver", parameter.osver);
            object.put("pn", parameter.pn);
            object.put("appver", parameter.appver);
            object.put("devtmodel", parameter.devtmodel);
            // userid and source appear only when userInfo is set, so a report from a session with
            // no user has neither key.
            if (parameter.userInfo != null) {
                object.put("userid", parameter.userInfo.getUserid());
                object.put("source", parameter.userInfo.getSource());
            }
            // A null user_custom drops the key, because Android's JSONObject.put removes the
            // mapping for null.
            object.put("user_custom", parameter.user_custom);
            // The xxzl object is nested whole under the "xxzl" key, and it is left out when it is
            // null.
            if (parameter.xxzl != null) {
                object.put("xxzl", parameter.xxzl);
            }
        } catch (Exception e) {
            // On an exception the keys written so far are kept, and the partial object is
            // returned.
            PLog.d("ArriveReportParameter", "toJSONObject build ArriveReportParameter exception" + e.toString());
        }
        return object;
    }
}
