package com.dortefen.wbpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.BeanUitls;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.HistoryMessage;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.supplier.IPushSupplier;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.push.PushReceiver;
import db.DBOperator;
import error.ErrorMessageProvider;
import http.HttpCallback;
import http.HttpClientManager;
import listener.ErrorListener2;
import listener.MessageStoreListener;
import listener.NotificationStatusListener;
import listener.PushMessageListener;
import listener.TagListener;
import listener.TokenListener2;
import logic.MultiInstanceSyncLogic;
import push.parameter.ParameterManager;

/**
 * Entry of the push SDK. init sets up the app keys, the vendor channels and asks the push server
 * for a device id; every vendor token is then bound to that id, and users and aliases are bound
 * once a token is. Messages from the channels come back through PushReceiver and reach the app's
 * WPushListener.
 * pushStatus follows RequestTypeNames: 1 no token bound yet, 2 token bound, 3 a user waits for the
 * token bind, 4 a user list waits for it, 5 users bound.
 */
public final class Push implements TokenListener2, PushMessageListener, ErrorListener2, MessageStoreListener,
        TagListener, NotificationStatusListener {
    private static final String TAG = "PushService";
    /**
     * An unchanged alias or user list is sent again at most once a day (seconds).
     */
    private static final long REBIND_INTERVAL = 24 * 60 * 60L;

    private static volatile Push instance;

    public Context context;
    public PushConfig pushConfig;
    public volatile int pushStatus = 1;
    public volatile int gottenTokenCount = 0;
    private WPushListener listener;
    private final Map<String, IPushSupplier> suppliers = new LinkedHashMap<>();

    public static Push getInstance() {
        if (instance == null) {
            synchronized (Push.class) {
                if (instance == null) {
                    instance = new Push();
                }
            }
        }
        return instance;
    }

    /**
     * Call once, from the Application. Outside the main process (a vendor's service process) only
     * the keys are kept.
     */
    public void init(Context ctx, String appId, String appKey, PushConfig config, WPushListener pushListener) {
        context = ctx.getApplicationContext();
        pushConfig = config == null ? new PushConfig() : config;
        listener = pushListener;
        PushUtils.setServerConfig(context);

        ParameterManager parameterManager = ParameterManager.getInstance();
        parameterManager.setAppId(context, appId);
        parameterManager.setAppKey(context, appKey);
        parameterManager.setPackageName(context, PushUtils.getAPPPackageName(context));

        PushReceiver receiver = PushReceiver.getInstance();
        receiver.context = context;
        receiver.tokenListener = this;
        receiver.messageListener = this;
        receiver.errorListener = this;
        receiver.messageStore = this;
        receiver.tagListener = this;
        receiver.statusListener = this;

        synchronized (suppliers) {
            suppliers.clear();
            for (IPushSupplier supplier : pushConfig.getSuppliers()) {
                suppliers.put(supplier.getPushType(), supplier);
            }
        }
        if (!PushUtils.canUse(context)) {
            return;
        }
        for (IPushSupplier supplier : getSuppliers()) {
            supplier.initPush(context, pushConfig);
        }
        requestDeviceId();
    }

    /**
     * From the launcher activity: starts the channels that need an activity and hands them the
     * intent the app was opened with (a clicked vendor notification).
     */
    public void connectService(Activity launcherActivity) {
        if (context == null || launcherActivity == null) {
            PLog.e(TAG, "connectService before init or without an activity");
            return;
        }
        if (TextUtils.isEmpty(PushUtils.MainActivityName)) {
            PushUtils.MainActivityName = launcherActivity.getClass().getName();
        }
        Intent intent = launcherActivity.getIntent();
        for (IPushSupplier supplier : getSuppliers()) {
            supplier.onConnectService(launcherActivity);
            if (intent != null && supplier.onIntentArrived(launcherActivity, intent)) {
                PLog.d(TAG, "connectService intent handled by " + supplier.getPushType());
            }
        }
    }

    /**
     * The user's answer to the privacy prompt, for the channels that must not start before it.
     */
    public void setPrivacyGranted(boolean granted) {
        if (context == null) {
            PLog.e(TAG, "setPrivacyGranted before init");
            return;
        }
        for (IPushSupplier supplier : getSuppliers()) {
            supplier.onPrivacyGrant(context, granted);
        }
    }

    /**
     * Binds the signed-in user to this device; "" unbinds.
     */
    public void bindUser(String userId) {
        ParameterManager parameterManager = ParameterManager.getInstance();
        synchronized (parameterManager) {
            parameterManager.userInfo = new UserInfo(userId == null ? "" : userId, "");
            parameterManager.userInfoQueue.clear();
        }
        if (pushStatus == 2 || pushStatus == 5) {
            bindUserIdAsync();
        } else {
            pushStatus = 3;
        }
    }

    /**
     * Binds an alias to this device; "" unbinds.
     */
    public void bindAlias(String alias) {
        ParameterManager parameterManager = ParameterManager.getInstance();
        parameterManager.aliasSet.clear();
        parameterManager.aliasSet.add(alias == null ? "" : alias);
        if (pushStatus == 2 || pushStatus == 5) {
            ExecutorUtils.getInstance().runOnBackgroundThread(new BindAliasTask(this));
        } else {
            parameterManager.pendingSync = true;
        }
    }

    public boolean isSupportPushType(String pushType) {
        synchronized (suppliers) {
            return suppliers.containsKey(pushType);
        }
    }

    /**
     * Sends the current user (or, without one, an unbind) on a background thread.
     */
    public void bindUserIdAsync() {
        UserInfo userInfo = ParameterManager.getInstance().getCurrentUserInfo();
        boolean unbind = userInfo == null || TextUtils.isEmpty(userInfo.getUserid());
        ExecutorUtils.getInstance().runOnBackgroundThread(
                new BindUserListTask(this, unbind ? null : Collections.singletonList(userInfo)));
    }

    public boolean timeForBindAlias() {
        return isTimeAfterSaved("save_alias_time");
    }

    public boolean timeForBindUserList() {
        return isTimeAfterSaved("save_user_list_time");
    }

    private boolean isTimeAfterSaved(String timeKey) {
        if (context == null) {
            return false;
        }
        long saved = PushUtils.getSharePreference(context).getLong(timeKey, 0L);
        return ParameterManager.getLocalTimeSeconds() - saved >= REBIND_INTERVAL;
    }

    /**
     * Asks the push server for a device id, unless another process of the app is doing so; then
     * this one waits for the id that process stores.
     */
    public void requestDeviceId() {
        MultiInstanceSyncLogic syncLogic = MultiInstanceSyncLogic.getInstance(context);
        if (syncLogic == null) {
            return;
        }
        if (syncLogic.isAccessed("get_device_id_point")) {
            PLog.d(TAG, "requestDeviceId other instance is getting the device id");
            syncLogic.register(new PushAvailableListener(this));
            return;
        }
        syncLogic.setAccessed("get_device_id_point", true);
        ExecutorUtils.getInstance().runOnBackgroundThread(new DeviceIdTask(this));
    }

    /**
     * Takes the device id another process stored, with the vendor keys saved for it.
     */
    public void loadDeviceIdFromCache() {
        ParameterManager parameterManager = ParameterManager.getInstance();
        String deviceId = parameterManager.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            PLog.e(TAG, "loadDeviceIdFromCache no device id stored");
            return;
        }
        parameterManager.deviceId = deviceId;
        DeviceResponseInfo stored = (DeviceResponseInfo) DBOperator.getInstance(context).query(new DeviceResponseInfo(), deviceId);
        if (stored != null) {
            parameterManager.enableBinderUserID = stored.bindUser;
            parameterManager.setAccessInfos(stored.pushConfigInfo);
        }
        registerPush();
        notifyDeviceIdAvailable(deviceId);
    }

    /**
     * With a device id: the channels register, and tokens that came before it are bound.
     */
    public void registerPush() {
        for (IPushSupplier supplier : getSuppliers()) {
            supplier.onGetDeviceID(context, pushConfig);
        }
        if (!ParameterManager.getInstance().tokenInfoMap.isEmpty()) {
            ExecutorUtils.getInstance().runOnBackgroundThread(new BindTokenTask(this));
        }
        ExecutorUtils.getInstance().runOnBackgroundThread(this::sendStoredReports);
    }

    /**
     * Sends the arrive and click reports ArriveReportTask stored while the app id or the device id
     * was missing, now with both. A report that fails to go out is stored again.
     */
    private void sendStoredReports() {
        DBOperator dbOperator = DBOperator.getInstance(context);
        ArrayList stored = dbOperator == null ? null : dbOperator.queryAll(new ArriveReportParameter());
        if (stored == null || stored.isEmpty()) {
            return;
        }
        ParameterManager parameterManager = ParameterManager.getInstance();
        for (Object row : stored) {
            final ArriveReportParameter report = (ArriveReportParameter) row;
            dbOperator.delete(report, report.msgid);
            if (TextUtils.isEmpty(report.appid)) {
                report.appid = parameterManager.getAppId(context);
            }
            if (TextUtils.isEmpty(report.devid)) {
                report.devid = parameterManager.getDeviceId(context);
            }
            HttpClientManager.getInstance(context).postAsyncWithHeader(PushUtils.MSG_report, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    PLog.d(TAG, "stored report " + report.msgid + " sent: " + response);
                }

                @Override
                public void onFailure(String message) {
                    PLog.e(TAG, "stored report " + report.msgid + " failed: " + message);
                    DBOperator.getInstance(context).save(report);
                }
            }, ArriveReportParameter.toJsonObject(report).toString(), report.appid);
        }
    }

    public void notifyDeviceIdAvailable(String deviceId) {
        if (listener != null) {
            listener.onDeviceIDAvailable(deviceId);
        }
    }

    public void notifyErrorInfo(int errorCode, String errorMessage) {
        PLog.d(TAG, "notifyErrorInfo " + errorCode + ": " + errorMessage);
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    public void onError(String errorType, String content, Exception e) {
        ErrorLogger.logError(e, new StringBuilder(errorType).append(" content: ").append(content).append(' '), TAG);
    }

    @Override
    public void onTokenArrive(String pushType, String token, boolean result) {
        PLog.d(TAG, "onTokenArrive pushType: " + pushType + ", token: " + token + ", result: " + result);
        if (!result || TextUtils.isEmpty(pushType) || TextUtils.isEmpty(token)) {
            return;
        }
        ParameterManager parameterManager = ParameterManager.getInstance();
        Object old = ((Map<String, String>) parameterManager.tokenInfoMap).put(pushType, token);
        if (old == null) {
            gottenTokenCount++;
        }
        // Without a device id the token waits for registerPush.
        if (context != null && !TextUtils.isEmpty(parameterManager.deviceId)) {
            ExecutorUtils.getInstance().runOnBackgroundThread(new BindTokenTask(this));
        }
    }

    /**
     * A message from a channel: dropped when it is for another app or was seen within the last
     * week, else recorded and reported as arrived. A pass-through message the server wants shown
     * becomes a local notification; every other one goes to the app.
     */
    @Override
    public void onMessageArrive(PushMessageModel model) {
        if (model == null || model.serveMessage == null || context == null) {
            PLog.e(TAG, "onMessageArrive without a message or before init");
            return;
        }
        Push.PushMessage message = BeanUitls.convertToPushMessage(model);
        ParameterManager parameterManager = ParameterManager.getInstance();
        if (!parameterManager.checkAppId(context, model.serveMessage.appid)) {
            return;
        }
        if (parameterManager.isDuplicateMessage(context, message.messageID)) {
            PLog.d(TAG, "onMessageArrive duplicate message " + message.messageID);
            return;
        }
        HistoryMessage historyMessage = new HistoryMessage(message.messageID, model.serveMessage.customer,
                model.serveMessage.passthrough, ParameterManager.getLocalTimeSeconds());
        DBOperator.getInstance(context).save(historyMessage);
        synchronized (parameterManager) {
            if (parameterManager.historyMessages != null) {
                parameterManager.historyMessages.add(historyMessage);
            }
        }
        onMessageReport(message, ArriveReportParameter.OperateType.ARRIVE, model.pushType, context);

        if (model.messageType == MessageType.PassThrough && model.serveMessage.passthrough == PushUtils.CUSTOMER_MESSAGE_TYPE_NOTIFY) {
            PushUtils.notificationPassThrough(context, model, false);
        } else if (listener != null) {
            listener.onMessageArrived(message);
        }
    }

    @Override
    public void onMessageReport(Push.PushMessage message, ArriveReportParameter.OperateType operateType, String pushType, Context ctx) {
        if (message == null || TextUtils.isEmpty(message.messageID)) {
            return;
        }
        ParameterManager parameterManager = ParameterManager.getInstance();
        UserInfo userInfo = parameterManager.getCurrentUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserid())) {
            userInfo = ParameterManager.getSavedUserInfo(context);
        }
        Context reportContext = ctx == null ? context : ctx.getApplicationContext();
        ExecutorUtils.getInstance().runOnBackgroundThread(new ArriveReportTask(this, parameterManager.getAppId(reportContext),
                userInfo.getUserid(), userInfo.getSource(), operateType, message.messageID, reportContext));
    }

    @Override
    public void onMessageClicked(Push.PushMessage message) {
        if (listener != null) {
            listener.onNotificationClicked(message);
        }
    }

    @Override
    public void onError(int errorId, String pushType) {
        notifyErrorInfo(errorId, ErrorMessageProvider.getInstance().getErrorMessage(context, errorId));
    }

    @Override
    public void onTagsReceived(String[] tags) {
        PLog.d(TAG, "onTagsReceived " + (tags == null ? 0 : tags.length));
    }

    @Override
    public void onNotificationStatus(int status) {
        if (listener != null) {
            listener.onNotificationStatus(status);
        }
    }

    private IPushSupplier[] getSuppliers() {
        synchronized (suppliers) {
            return suppliers.values().toArray(new IPushSupplier[0]);
        }
    }

    /**
     * A message as the app gets it.
     */
    public static class PushMessage {
        public String messageID;
        public MessageType messageType;
        public String messageContent;
        public String title;
        public String description;
        public String channelId;
        public String channelName;
        public String intentUri;
        public String webUri;
        public int messageContentType;
        public String pushType;

        @Override
        public String toString() {
            return "PushMessage{messageID=" + messageID + ", messageType=" + messageType + ", pushType=" + pushType
                    + ", title=" + title + ", description=" + description + ", messageContent=" + messageContent
                    + ", channelId=" + channelId + ", channelName=" + channelName + ", intentUri=" + intentUri
                    + ", webUri=" + webUri + ", messageContentType=" + messageContentType + "}";
        }
    }

    /**
     * What the SDK tells the app.
     */
    public interface WPushListener {
        void onMessageArrived(PushMessage pushMessage);

        void onNotificationClicked(PushMessage pushMessage);

        void onDeviceIDAvailable(String deviceID);

        void onRequiredPermissions(String[] permissions);

        void onNotificationStatus(int status);

        void onError(int errorCode, String errorString);
    }
}
