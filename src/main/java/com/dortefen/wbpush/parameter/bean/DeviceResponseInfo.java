package com.dortefen.wbpush.parameter.bean;

import java.util.ArrayList;

/**
 * Answer to get_deviceid: the device id, whether users may be bound, and the vendor keys
 * ("push" list) the vendor channels register with.
 */
public class DeviceResponseInfo {
    public int msgCode;
    public String msgdesc;
    public String deviceId;
    public boolean bindUser;
    public String data;
    public ArrayList<AccessInfo> pushConfigInfo;

    public DeviceResponseInfo() {
    }

    public DeviceResponseInfo(int msgCode, String msgdesc, String deviceId, boolean bindUser, ArrayList<AccessInfo> pushConfigInfo) {
        this.msgCode = msgCode;
        this.msgdesc = msgdesc;
        this.deviceId = deviceId;
        this.bindUser = bindUser;
        this.pushConfigInfo = pushConfigInfo;
    }

    /**
     * One vendor's keys, e.g. type "mi" with the Xiaomi app id and app key.
     */
    public static class AccessInfo {
        public String type;
        public String accessKey;
        public String accessId;

        public AccessInfo(String type, String accessKey, String accessId) {
            this.type = type;
            this.accessKey = accessKey;
            this.accessId = accessId;
        }
    }
}
