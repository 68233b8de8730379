/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * MobPushNotifyMessage: a notification message; the app only logs it.
 */
package com.mob.pushsdk;

public class MobPushNotifyMessage {
    private final String title;
    private final String content;

    public MobPushNotifyMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title=" + title + ", content=" + content + "}";
    }
}
