/*
 * Receives Getui SDK callbacks. The client id is forwarded to PushClient as the "gt" token. Each
 * pass-through payload is URL-decoded, parsed as JSON where possible, wrapped in a
 * PushMessageModel and passed to PushClient.onMessageArrive. The notification and online-state
 * callbacks only log, and the pid and command callbacks do nothing.
 */
package com.dortefen.wbpush.suppliers.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.utils.PushUtils;
import com.dortefen.wbpush.PushClient;
import com.dortefen.wbpush.parameter.bean.GTMessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

import org.json.JSONObject;

public class GTPushIntentService extends GTIntentService {

    private final static String TAG = PushSupplierForGetui.TAG;


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PLog.d(TAG, "gt clientid: " + clientid);
        PushClient.onTokenArrive("gt", clientid, true);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            byte[] payload = msg.getPayload();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();

            PLog.d(TAG, "taskid:" + taskid + " messageid:" + messageid);

            // customContent keeps the decoded text even when JSON parsing fails, so the fallback
            // branches can still pass it on raw as MessageInfo.customer.
            String customContent = null;//自定义内容
            GTMessageInfo gtPushInfo = null;

            //payload中的字符内容进行了urlEncode,客户端解析内容前进行urlDecode操作
            customContent = PushUtils.toURLDecoded(new String(payload));

            // new String(payload) uses the platform default charset, and a null payload throws
            // into the outer catch, so that message is dropped.
            if (!TextUtils.isEmpty(customContent)) {
                PLog.d(TAG, "receive payload : " + customContent);
                //将内容转换成json格式
                try {
                    // A payload that is not a JSON object leaves gtPushInfo null, which selects
                    // the raw fallback below rather than dropping the message.
                    JSONObject gtJSONObject = new JSONObject(customContent);
                    gtPushInfo = new GTMessageInfo();
                    gtPushInfo.decode(gtJSONObject);
                } catch (Exception e) {
                    PLog.e(TAG, "parse gt MessageInfo exception: " + e.toString());
                    gtPushInfo = null;
                }
            }

            // Every model from this path is marked as received, pass-through and of push type
            // "gt", whichever branch fills in the rest.
            PushMessageModel pushMessage = new PushMessageModel();
            pushMessage.pushType = PushSupplierForGetui.GTPUSH;
            pushMessage.isReceiver = true;
            pushMessage.messageType = MessageType.PassThrough;

            // Parsed JSON with custom_content uses the sender's title, content and MessageInfo.
            // JSON without custom_content, or text that failed to parse, builds a MessageInfo from
            // the Getui message id and the raw text, with empty title and description. For
            // example, a plain-text payload "hello" becomes customer "hello" with passthrough set
            // to CUSTOMER_MESSAGE_TYPE_PASSTHROUGH.
            if (null != gtPushInfo) {

                MessageInfo messageInfo = gtPushInfo.custom_content;
                if (null != messageInfo) {
                    pushMessage.description = gtPushInfo.content;
                    pushMessage.title = gtPushInfo.title;
                    pushMessage.serveMessage = messageInfo;

                } else {
                    PLog.d(TAG, "gt customContent is null or format error");

                    pushMessage.description = "";
                    pushMessage.title = "";

                    messageInfo = new MessageInfo();
                    messageInfo.msgid = messageid;
                    messageInfo.customer = customContent;
                    messageInfo.passthrough = PushClient.CUSTOMER_MESSAGE_TYPE_PASSTHROUGH;
                    messageInfo.intent_uri = "";
                    messageInfo.web_uri = "";
                    messageInfo.appid = "";
                    messageInfo.custom_info_type = 0;
                    messageInfo.channel_id = "";
                    messageInfo.channel_name = "";

                    pushMessage.serveMessage = messageInfo;
                }
            } else {
                PLog.d(TAG, "gt customContent is null or format error");

                pushMessage.description = "";
                pushMessage.title = "";

                MessageInfo messageInfo = new MessageInfo();
                messageInfo.msgid = messageid;
                messageInfo.customer = customContent;
                messageInfo.passthrough = PushClient.CUSTOMER_MESSAGE_TYPE_PASSTHROUGH;
                messageInfo.intent_uri = "";
                messageInfo.web_uri = "";
                messageInfo.appid = "";
                messageInfo.custom_info_type = 0;
                messageInfo.channel_id = "";
                messageInfo.channel_name = "";

                pushMessage.serveMessage = messageInfo;
            }

            // Any exception before this point only logs, so that message never reaches PushClient.
            PushClient.onMessageArrive(pushMessage);

        } catch (Exception e) {
            PLog.e(TAG, "gt passthrough exception: " + e.toString());
        }
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        PLog.d(TAG, "online = " + online);
    }


    /**
     * Notification messages are only logged here and are not forwarded to PushClient.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        if (msg != null) {
            PLog.d(TAG, "gt onNotificationMessageArrived: " + msg.getContent());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        if (msg != null) {
            PLog.d(TAG, "gt onNotificationMessageClicked: " + msg.getContent());
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }
}
