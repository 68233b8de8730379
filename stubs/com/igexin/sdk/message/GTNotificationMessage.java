/*
 * Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository, not served here).
 * GTNotificationMessage: a notification Getui showed or that was tapped (its content text).
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
