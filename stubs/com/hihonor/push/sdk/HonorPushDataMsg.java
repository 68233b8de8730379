/*
 * Stand-in for Honor Push (com.hihonor.mcs:push, Honor's own repository, not served here).
 * HonorPushDataMsg: a data message (its data text).
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
