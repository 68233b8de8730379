/*
 * Central push dispatcher, shared as a lazily created singleton. handleMessage and
 * handleVivoMessage turn vendor payloads into a PushMessageModel, fall back to an empty
 * MessageInfo when the payload cannot be parsed, deliver onMessageArrive, and for Notify messages
 * queue a ClickHandler on the UI thread. openActivity, openWeb and openApp perform the navigation
 * that ClickHandler selects. isDuplicate keeps the shared record of message ids already handled.
 * Each listener callback forwards to an optional registered listener and drops the event when that
 * listener is null.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.PushUtils;

import listener.ErrorListener2;
import listener.MessageStoreListener;
import listener.NotificationStatusListener;
import listener.PushMessageListener;
import listener.TagListener;
import listener.TokenListener2;

import gzip.GzipUtils;

import logic.JsonLogic;

import java.io.IOException;
import java.util.ArrayList;

public final class PushReceiver implements ErrorListener2, PushMessageListener, TokenListener2, MessageStoreListener, TagListener, NotificationStatusListener {

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile PushReceiver instance;
    /**
     * The listener fields may be null; each forwarding method checks for null before calling.
     */
    public TokenListener2 tokenListener;
    public PushMessageListener messageListener;
    public ErrorListener2 errorListener;
    public MessageStoreListener messageStore;
    public TagListener tagListener;
    public NotificationStatusListener statusListener;
    public Context context;
    /**
     * Messages accepted by isDuplicate. Access is guarded by locking this list itself.
     */
    public final ArrayList<Push.PushMessage> pendingMessages = new ArrayList<>();

    public static PushReceiver getInstance() {

        // Double-checked locking: the lock is taken only while instance is still null, and the
        // second check stops two racing threads from each creating one.
        if (instance ==null) {
            synchronized (PushReceiver.class) {
                if (instance == null) {
                    instance = new PushReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Parses an intent: URI and starts it from the application context. FLAG_ACTIVITY_NEW_TASK is
     * required when starting an activity from a non-activity context. resolveActivity returning
     * null means no installed activity matches, so it is only logged. Parse or start exceptions
     * are logged, not thrown.
     */
    public static void openActivity(PushReceiver receiver, Context context, String intentUrl) {
        PLog.d("d", "openActivity with intentUri: " + intentUrl);
        if (context == null || TextUtils.isEmpty(intentUrl)) {
            return;
        }
        try {

            Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager())!=null)
                context.getApplicationContext().startActivity(intent);
            else
                PLog.e("d", "openActivity 不存在对应的 Activity");
        } catch (Exception e){
            ErrorLogger.logError(e, new StringBuilder("openActivity with error:"), "d");
        }
    }

    /**
     * Opens the URL with ACTION_VIEW from the application context, hence NEW_TASK. There is no
     * resolve check, so a URL no app can handle fails with an exception that the catch logs.
     */
    public static void openWeb(PushReceiver receiver,  Context context, String webUrl) {

        PLog.d("d", "openWeb with webUri: " + webUrl);
        if (context == null || TextUtils.isEmpty(webUrl)) {
            return;
        }

        try {

            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.setData(Uri.parse(webUrl));
            context.getApplicationContext().startActivity(action);

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("onReceive IllegalArgumentException:"), "d");
        }

    }

    /**
     * Builds an explicit launcher intent for PushUtils.MainActivityName in the app's own package.
     * It returns early if either the package name or the activity name is empty.
     */
    public static void openApp(PushReceiver receiver,  Context context, String pushType) {

        PLog.d("d", "openApplication with pushType = " + pushType);
        if (TextUtils.isEmpty(PushUtils.getAPPPackageName(context))) {
            PLog.e("d", "openApplication: 获取不到包名，无法调起应用");
            return;
        }
        if (TextUtils.isEmpty(PushUtils.MainActivityName)) {
            PLog.e("d", "openApplication: 获取不到 MainActivityName，无法调起应用");
            return;
        }


        PLog.d("d", "openApplication 包名：" + PushUtils.getAPPPackageName(context) + "，MainActivityName：" + PushUtils.MainActivityName);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(PushUtils.getAPPPackageName(context), PushUtils.MainActivityName);
        // Only "oppo" (case-insensitive) gets NEW_TASK alone. Every other push type also gets
        // RESET_TASK_IF_NEEDED.
        if ("oppo".equalsIgnoreCase(pushType)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        context.getApplicationContext().startActivity(intent);

    }

    /**
     * @param context
     * @param messageType  消息类型
     * @param title        信息标题
     * @param description  信息描述
     * @param configContent  配置内容
     * @param customContent 自定义内容
     */
    public final void handleVivoMessage(Context context, MessageType messageType, String title, String description, String configContent, String customContent) {
        // Unlike handleMessage, vivo delivers the MessageInfo JSON in configContent and the user
        // payload separately in customContent.
        PLog.d("d", "handleMessage pushType: vivo, messageType:" + messageType + ",title:" + title + ",description:" + description + ", configContent:" + configContent + ", customContent:" + customContent);

        PushMessageModel model = new PushMessageModel();
        model.title = title;
        model.description = description;
        model.messageType = messageType;
        model.isReceiver = true;
        model.pushType = "vivo";

        MessageInfo messageInfo = JsonLogic.parseObject(configContent, MessageInfo.class);
        if (messageInfo != null){
            // With isGzip set, customContent is treated as Base64 text wrapping gzip data. It is
            // decoded, then decompressed into customer, and an IOException during this leaves
            // customer empty.
            if (messageInfo.isGzip) {
                try {
                    byte[] compressed = Base64.decode(customContent, Base64.DEFAULT);
                    messageInfo.customer = new String(GzipUtils.decompress(compressed));
                } catch (IOException e) {
                    messageInfo.customer = "";
                    PLog.e("d", "customContent cannot be decompressed with the exception of " + e.getMessage());
                }
            } else {
                // 消息不是gzip 压缩
                messageInfo.customer = customContent;
            }
        }else { // 配置内容为空或格式错误
            PLog.e("d", "handleMessage customContent is null or format error");
            // The fallback keeps the raw customContent as customer, so the payload still reaches
            // listeners. Every other field is blanked, with passthrough set to the notify type.
            messageInfo = new MessageInfo();
            messageInfo.msgid = "";
            messageInfo.customer = customContent;
            messageInfo.passthrough = PushUtils.CUSTOMER_MESSAGE_TYPE_NOTIFY;
            messageInfo.intent_uri = "";
            messageInfo.web_uri = "";
            messageInfo.appid = "";
            messageInfo.custom_info_type = 0;
            messageInfo.channel_id = "";
            messageInfo.channel_name = "";
        }

        model.serveMessage = messageInfo;
        // Arrival is delivered before the click handler is queued.
        onMessageArrive(model);

        // 通知栏的显示通知，增加点击事件
        if (messageType == MessageType.Notify) {
            // Only Notify messages get a ClickHandler, posted to the UI thread rather than run
            // inline.
            ClickHandler runnable = new ClickHandler(this, model, context);
            ExecutorUtils.getInstance().runOnUIThread(runnable);
        }

    }

    /**
     * Here customContent is itself the MessageInfo JSON. When isEncode is true, it is URL-decoded
     * before parsing.
     */
    public final void handleMessage(Context context, MessageType messageType, String customContent, boolean isEncode, String title, String description, String pushType) {

        PLog.d("d", "handleMessage pushType: " + pushType + ", messageType:" + messageType);

        PushMessageModel model = new PushMessageModel();
        model.title = title;
        model.description = description;
        model.messageType = messageType;
        model.isReceiver = true;
        model.pushType = pushType;
        MessageInfo info = null;
        // Empty customContent skips parsing and goes straight to the fallback below.
        if (!TextUtils.isEmpty(customContent)) {
            String content = isEncode ? PushUtils.toURLDecoded(customContent) : customContent;
            PLog.d("d", "decodeMessageInfo customContent:" + content);
            try {
                info = JsonLogic.parseObject(content, MessageInfo.class);
            } catch (Exception e) {
                PLog.e("d", "decodeMessageInfo parseObject error:");
                // Parse failures are reported to Push with the decoded content before the fallback
                // is used.
                Push.getInstance().onError("custom_content_json_parse_failed", content, e);
                info = null;
            }
        }
        if (info == null) { // 自定义内容为空或解析失败的情况
            PLog.e("d", "handleMessage customContent is null or format error");
            info = new MessageInfo();
            info.msgid = "";
            // The fallback stores the original customContent, not the URL-decoded text.
            info.customer = customContent;
            info.passthrough = PushUtils.CUSTOMER_MESSAGE_TYPE_NOTIFY;
            info.intent_uri = "";
            info.web_uri = "";
            info.appid = "";
            info.custom_info_type = 0;
            info.channel_id = "";
            info.channel_name = "";
        }

        model.serveMessage = info;
        onMessageArrive(model);

        // 通知栏的显示通知，增加点击事件
        if (messageType == MessageType.Notify) {
            ClickHandler runnable = new ClickHandler(this, model, context);
            ExecutorUtils.getInstance().runOnUIThread(runnable);
        }

    }

    /**
     * Check and insert happen together under one lock, so two threads with the same id cannot both
     * get false. Ids compare case-insensitively: after "AB12" is recorded, "ab12" returns true.
     */
    public final boolean isDuplicate(Push.PushMessage message) {
        boolean existed = false;
        synchronized (pendingMessages) {
            for (Push.PushMessage cur : pendingMessages) {
                if (message.messageID.equalsIgnoreCase(cur.messageID)) {
                    existed = true;
                    break;
                }
            }
            if (!existed) {
                pendingMessages.add(message);
            }
        }
        return existed;
    }

    @Override public final void onTagsReceived(String[] tags) {

        if (tagListener != null) tagListener.onTagsReceived(tags);

    }

    @Override public final void onMessageReport(Push.PushMessage message, ArriveReportParameter.OperateType operateType, String pushType, Context context) {

        if (messageListener != null) messageListener.onMessageReport(message, operateType, pushType, context);

    }

    @Override
    public final void onTokenArrive(String pushType, String token, boolean result) {

        if (tokenListener != null) tokenListener.onTokenArrive(pushType, token, result);

    }

    @Override
    public final void onError(int errorId, final String pushType) {

        if (errorListener != null) errorListener.onError(errorId, pushType);

    }

    @Override
    public final void onMessageArrive(PushMessageModel messageInfo) {

        if (messageListener != null) messageListener.onMessageArrive(messageInfo);

    }

    /**
     * Clicks go to messageStore, not messageListener; onMessageReport and onMessageArrive use
     * messageListener.
     */
    @Override public final void onMessageClicked(Push.PushMessage message) {

        if (messageStore != null) messageStore.onMessageClicked(message);

    }

    @Override
    public final void onNotificationStatus(int status) {

        if (statusListener != null) statusListener.onNotificationStatus(status);

    }

}
