/*
 * Receives the notification-click broadcast and rebuilds the push message from its JSON extra. It
 * then hands that message, with the shared PushReceiver and the context, to a ClickHandler run on
 * the UI thread.
 */
package com.dortefen.wbpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.utils.ExecutorUtils;

import app.push.ClickHandler;
import app.push.PushReceiver;

import org.json.JSONObject;

public class NotificationClickedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context,Intent intent) {
        try {
            PLog.d("NotificationClickedReceiver","onReceive intent:" + intent.toString());

            // The action is compared case-insensitively, and any other action is ignored without
            // scheduling anything.
            if ("com.dortefen.wbpush.RECEIVE_NOTIFICATION_CLICKED".equalsIgnoreCase(intent.getAction())) {

                PushMessageModel pushMessageModel = new PushMessageModel();
                String pushJson = intent.getStringExtra("push_message_model");
                // Without the extra, the click handler still runs, but with an empty, undecoded
                // model.
                if (pushJson != null) {
                    JSONObject pushJsonObject = new JSONObject(pushJson);
                    pushMessageModel.decode(pushJsonObject);
                }
                PushReceiver pushReceiver = PushReceiver.getInstance();
                // 在主线程处理通知点击
                ExecutorUtils.getInstance().runOnUIThread(new ClickHandler(pushReceiver, pushMessageModel, context));
            }
        } catch (Exception e) {
            // Bad JSON in the extra lands here, so no click handler is scheduled for that
            // broadcast.
            ErrorLogger.logException(e, new StringBuilder("onReceive error: "), "NotificationClickedReceiver");
        }
    }
}
