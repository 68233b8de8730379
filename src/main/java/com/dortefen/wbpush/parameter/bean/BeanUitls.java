/*
 * Copies a PushMessageModel into the Push.PushMessage given to the app. Title, description and
 * both type fields are always copied; the server fields are copied only when serveMessage is set.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.Push;

/**
 * Turns the SDK's message model into the message handed to the app.
 */
public final class BeanUitls {

    public static Push.PushMessage convertToPushMessage(PushMessageModel model) {
        Push.PushMessage message = new Push.PushMessage();
        message.title = model.title;
        message.description = model.description;
        message.messageType = model.messageType;
        message.pushType = model.pushType;
        MessageInfo info = model.serveMessage;
        // Without serveMessage, this method leaves the id, content, channel, URIs and content type
        // unset.
        if (info != null) {
            message.messageID = info.msgid;
            message.messageContent = info.customer;
            message.channelId = info.channel_id;
            message.channelName = info.channel_name;
            message.intentUri = info.intent_uri;
            message.webUri = info.web_uri;
            message.messageContentType = info.custom_info_type;
        }
        return message;
    }
}
