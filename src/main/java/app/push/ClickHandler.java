/*
 * Runnable that handles a tap on a push notification. After it checks the message's appid and
 * filters duplicate message ids, it notifies the click listener, then sends a CLICK report, then
 * optionally navigates. Navigation tries the intent URI, then the web URI, then falls back to
 * launching the app. Any exception during this is logged rather than thrown back to the UI-thread
 * executor that runs it.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.BeanUitls;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.utils.PushUtils;

import push.parameter.ParameterManager;

public final class ClickHandler implements Runnable {
    public final PushReceiver receiver;
    public final PushMessageModel message;
    public final Context context;

    public ClickHandler(PushReceiver receiver, PushMessageModel message, Context context) {
        this.receiver = receiver;
        this.message = message;
        this.context = context;
    }

    @Override
    public final void run() {

        try {
            // A model without serveMessage has no appid or payload, so it is ignored before
            // conversion.
            if (message == null || message.serveMessage == null) {
                return;
            }

            Push.PushMessage pushMessage = BeanUitls.convertToPushMessage(message);
            // Messages whose appid does not match the configured one are dropped without any
            // callback or report.
            if (!ParameterManager.getInstance().checkAppId(context,message.serveMessage.appid)){
                PLog.e("d", "messageId: " + pushMessage.messageID + ",该消息不进行回调处理，原因appid和服务端提供的不一致!");
                return;
            }

            // isDuplicate also records the id, so only the first handler for a given message id
            // proceeds.
            if (receiver.isDuplicate(pushMessage)) {
                PLog.d("d", "messageId: " + pushMessage.messageID + ",VPUSH click 相同的msgid 消息 丢弃!");
                return;
            }

            // The click is reported to the listener and the report channel before any navigation,
            // so both happen even when the jump is skipped or fails.
            receiver.onMessageClicked(pushMessage);


            receiver.onMessageReport(pushMessage, ArriveReportParameter.OperateType.CLICK,message.pushType, context);


            // Content type 2 stops after reporting, with no navigation.
            if (pushMessage.messageContentType == 2) { // 内容类型为 2 时不做跳转
                return;
            }

            PLog.d("d", "onReceive: 开始进行跳转");
            // A global switch in PushUtils controls whether clicks navigate at all.
            if (PushUtils.NOTIFICATION_CLICKED_JUMP) {
                PLog.d("d", "onReceive intentUrl:" + pushMessage.intentUri + " webUrl:" + pushMessage.webUri);
                // Priority is intentUri, then webUri, then the app's main activity. For example, a
                // message with both URIs set opens only the intent.
                if (!TextUtils.isEmpty(pushMessage.intentUri)) {
                    PushReceiver.openActivity(receiver, context, pushMessage.intentUri);
                } else if (!TextUtils.isEmpty(pushMessage.webUri)) {
                    PushReceiver.openWeb(receiver,context, pushMessage.webUri);
                } else {
                    PLog.d("d", "onReceive: intentUrl和webUrl都没匹配到,准备调起应用");
                    PushReceiver.openApp(receiver,context, pushMessage.pushType);
                }

            } else {
                PLog.d("d", "onReceive: 不进入点击");
            }

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("onReceive error: "), "d");
        }
    }
}
