/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * MobPushCustomMessage: a custom (pass-through) message: content, message id, extras.
 */
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushCustomMessage {
    private final String content;
    private final String messageId;
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String content, String messageId, HashMap<String, String> extrasMap) {
        this.content = content;
        this.messageId = messageId;
        this.extrasMap = extrasMap;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + ", messageId=" + messageId + ", extras=" + extrasMap + "}";
    }
}
