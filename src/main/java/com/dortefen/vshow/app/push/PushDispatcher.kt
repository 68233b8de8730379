/*
 * Receives callbacks from the push SDK and routes them. An arriving pass-through message is shown
 * as a local notification. A clicked notification has its content saved in DataStore, and then the
 * app is brought to the front. Both paths record the message ID in Passport.globalMessageId and
 * drop content that fails isNotAvailableContent. The other listener callbacks do nothing.
 */
package com.dortefen.vshow.app.push

import android.content.Intent
import android.util.Log
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.core.ActivityStackManager
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.isNotAvailableContent
import com.dortefen.vshow.app.extension.notify
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.splash.SplashActivity
import com.dortefen.wbpush.MessageType
import com.dortefen.wbpush.Push

object PushDispatcher : Push.WPushListener {

    private const val TAG = "PushDispatcher"

    /**
     * 收到透传数据通知
     * @param pushMessage
     */
    override fun onMessageArrived(pushMessage: Push.PushMessage?) {
        // 检查消息是否为空
        if (pushMessage == null) {
            return
        }
        try {
            Log.e(TAG, "onMessageArrived: $pushMessage")

            val messageType = pushMessage.messageType
            // A null content throws here and lands in the catch below, so nothing is shown.
            val messageContent = pushMessage.messageContent!!

            // 消息为空不处理
            if (messageContent.isNotAvailableContent()) return

            // Stored only after the content check passes, whereas onNotificationClicked stores it
            // before its check.
            Passport.globalMessageId = pushMessage.messageID

            // 透传消息需要客户端自行显示通知
            if (messageType == MessageType.PassThrough) {
                // A passport command (a kicked ticket) goes to the login SDK, which ignores other content.
                LoginClient.getCommandService().handleCommandInfo(messageContent)
                // Only pass-through messages reach this call; other message types are logged and
                // go no further in this method.
                app.notify(
                    pushMessage.title,
                    pushMessage.description,
                    pushMessage.channelId,
                    pushMessage.channelName,
                    messageContent
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通知或消息被点击
     * @param pushMessage 被点击的推送消息
     */
    override fun onNotificationClicked(pushMessage: Push.PushMessage?) {
        // 检查消息是否为空
        if (pushMessage == null) {
            return
        }
        Log.e(TAG, "onNotificationClicked: $pushMessage")

        val messageContent = pushMessage.messageContent
        // 检查 Activity 是否存活
        val hasActivity = ActivityStackManager.hasActivity()
        Log.d(TAG, "hasActivity: $hasActivity, messageContent: $messageContent")

        // Set even when the content check below makes the method return.
        Passport.globalMessageId = pushMessage.messageID

        // 消息为空不处理
        if (messageContent == null || messageContent.isNotAvailableContent()) {
            Log.w(TAG, "Message content is not available or null")
            return
        }

        // 保存推送内容到DataStore（所有场景都需要）
        Log.d(TAG, "Saving pending push to DataStore")
        // The content is saved before any activity is started, so it is stored whichever launch
        // path runs; a failed start below leaves it in place.
        DataStore.savePendingPush(messageContent)
        Log.d(TAG, "Pending push saved, hasPendingPush: ${DataStore.hasPendingPush()}")

        // 根据 Activity 栈状态决定是否需要拉起到前台
        try {
            val launchIntent: Intent

            if (hasActivity) {
                // 有页面：需要将外部的APP拉入到前台
                Log.d(TAG, "Activity exists, creating intent to bring app to foreground")
                launchIntent = Intent(app, HomeActivity::class.java).apply {
                    // NEW_TASK is needed because the start comes from the application context;
                    // REORDER_TO_FRONT moves an existing HomeActivity in the task to the top
                    // instead of adding another one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            } else {
                // 无页面：通过SplashActivity启动
                Log.d(TAG, "No activity found, launching SplashActivity")
                // With no live activity, the launch goes through SplashActivity rather than
                // straight to HomeActivity.
                launchIntent = Intent(app, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            app.startActivity(launchIntent)
            Log.d(TAG, "Intent started successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start activity", e)
        }
    }

    /**
     * 获取 PushDeviceID 通知
     * @param deviceID
     */
    override fun onDeviceIDAvailable(deviceID: String?) = Unit

    /**
     * 需要申请的权限
     * @param permissions
     */
    override fun onRequiredPermissions(permissions: Array<out String?>?) = Unit

    /**
     * 通知状态回调
     * @param status
     */
    override fun onNotificationStatus(status: Int) = Unit

    /**
     * 其它异常通知
     */
    override fun onError(errorCode: Int, errorString: String?) = Unit
}
