package com.dortefen.wbpush.parameter.bean;

/**
 * The three values every request to the push server starts with.
 */
public class DeviceIDInfo {
    public int version;
    public String appid;
    public String devid;

    public DeviceIDInfo(int version, String appid, String devid) {
        this.version = version;
        this.appid = appid;
        this.devid = devid;
    }
}
