/*
 * Handles MobPush callbacks. Pass-through messages become a PushMessageModel whose serveMessage is
 * decoded from the "custom_content" JSON extra and are then sent to PushClient. Every other
 * callback only logs.
 */
package com.dortefen.wbpush.suppliers.mob;

import android.content.Context;
import android.text.TextUtils;

import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.dortefen.wbpush.ErrorCode;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushClient;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收mob推送的分类、标签以及透传消息和结果反馈
 */
public class MobReceiver implements MobPushReceiver {
    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
        PLog.d(PushSupplierForMob.TAG, "onCustomMessageReceive " + message.toString());
        String content = message.getContent();
        String mobId = message.getMessageId();
        // The title and description come from the "title" and "content" extras, not from
        // message.getContent().
        HashMap<String, String> extras = message.getExtrasMap();
        String title = extras.get("title");
        String description = extras.get("content");
        String customerContent = extras.get("custom_content");
        PushMessageModel mobPushModel = new PushMessageModel();
        // Marks the message as pass-through from the "mob" supplier and as received, not opened.
        mobPushModel.messageType = MessageType.PassThrough;
        mobPushModel.pushType = PushSupplierForMob.MOBPUSH;
        mobPushModel.isReceiver = true;
        mobPushModel.title = title;
        mobPushModel.description = description;
        MessageInfo serveMessage = new MessageInfo();
        // custom_content is required. Without it, the message is dropped and an error is reported
        // instead.
        if (customerContent != null && !TextUtils.isEmpty(customerContent)) {
            try {
                // decode fills the MessageInfo from the JSON, and the model reaches
                // onMessageArrive only if decoding succeeds.
                serveMessage.decode(new JSONObject(customerContent));
                mobPushModel.serveMessage = serveMessage;
                PushClient.onMessageArrive(mobPushModel);
            } catch (JSONException e) {
                e.printStackTrace();
                PLog.e(PushSupplierForMob.TAG, "onCustomMessageReceive customerContent decode error," + e.toString());
                // A JSON parse failure reports the same CUSTOMCONTENT_EMPTY code as a missing
                // value, so a caller cannot tell the two cases apart.
                PushClient.onError(ErrorCode.CUSTOMCONTENT_EMPTY);
            }
        } else {
            PLog.e(PushSupplierForMob.TAG, "onCustomMessageReceive customerContent is null or empty.");
            PushClient.onError(ErrorCode.CUSTOMCONTENT_EMPTY);
        }
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
        // Notification messages and notification opens are logged only. They are never turned into
        // a PushMessageModel.
        PLog.d(PushSupplierForMob.TAG, "onNotifyMessageReceive " + message.toString());
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        PLog.d(PushSupplierForMob.TAG, "onNotifyMessageOpenedReceive " + message.toString());
    }

    @Override
    public void onTagsCallback(Context context, String[] strings, int p2, int p3) {
        PLog.d(PushSupplierForMob.TAG, "onTagsCallback ");
    }

    @Override
    public void onAliasCallback(Context context, String s, int p2, int p3) {
        PLog.d(PushSupplierForMob.TAG, "onAliasCallback ");
    }


}
