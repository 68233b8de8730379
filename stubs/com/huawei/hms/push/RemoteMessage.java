/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push, Huawei's own repository, not served here).
 * RemoteMessage: a data message (its data text).
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
