/*
 * Builds a report for one message id and posts it to the message-report endpoint, or stores it
 * locally when the report's appid or devid is empty. run takes the device ids from
 * ParameterManager, the user from the constructor, a seconds timestamp, the package name, the app
 * version, an alias and optional extra info from the push configuration's provider. After a post,
 * the callback turns only network failures and non-zero server codes into error notifications.
 * There is no throttle and no cross-instance flag here.
 */
package com.dortefen.wbpush;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.PushUtils;

import http.HttpCallback;
import http.HttpClientManager;
import error.ErrorMessageProvider;
import crypto.CryptoUtils;
import db.DBOperator;
import logic.JsonLogic;
import push.parameter.ParameterManager;

import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 到达上报任务执行类，实现了Runnable接口的run方法。
 */
public final class ArriveReportTask implements Runnable {
    public final Push push;
    /**
     * Passed into the report next to the device info; the device info itself uses the app id that
     * ParameterManager returns.
     */
    public final String appId;
    /**
     * userId and userName form the reported user exactly as given, with no fallback to a saved
     * user.
     */
    public final String userId;
    public final String userName;
    /**
     * ARRIVE maps to type 1; every other value, null included, maps to 2.
     */
    public final ArriveReportParameter.OperateType operateType;
    public final String messageId;
    /**
     * Used for ParameterManager lookups and preferences; the HTTP client and the database use
     * push.context instead.
     */
    public final Context context;

    public ArriveReportTask(Push push, String appId, String userId, String userName, ArriveReportParameter.OperateType operateType, String messageId, Context context) {
        this.push = push;
        this.appId = appId;
        this.userId = userId;
        this.userName = userName;
        this.operateType = operateType;
        this.messageId = messageId;
        this.context = context;
    }

    /**
     * Builds and sends the report in one pass; the callback needs no state beyond push.
     */
    @Override
    public final void run() {
        ParameterManager parameterManager = ParameterManager.getInstance();

        String appid = null;
        String devid = null;
        DeviceIDInfo device = null;
        UserInfo user = null;
        String time = null;
        String productName = null;
        String apkVersion = null;
        String type = null;
        String msgid = null;
        String user_custom = "";
        JSONObject xxzl = null;

        // The extra info is null when there is no push configuration or no provider; the report is
        // built either way.
        XXZLInfoProvider xxzlInfoProvider = push.pushConfig == null ? null : push.pushConfig.getXxzlInfoProvider();
        xxzl = xxzlInfoProvider == null ? null : xxzlInfoProvider.getXXZLInfo();

        //构造设备信息
        appid = parameterManager.getAppId(context);
        devid = parameterManager.getDeviceId(context);

        device = new DeviceIDInfo(4, appid, devid);

        //构造用户信息
        user = new UserInfo(userId, userName);

        //构造时间戳
        Calendar now = Calendar.getInstance();
        // Epoch seconds minus the default zone's raw offset, e.g. 28800 lower than epoch seconds
        // at UTC+8.
        long timeMillis = (now.getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000L;
        time = String.valueOf(timeMillis);

        //构造包名
        if (!TextUtils.isEmpty(parameterManager.packageName)) {
            productName = parameterManager.packageName;
        }
        // Whenever a context exists, the saved pn preference overrides the in-memory package name,
        // which serves only as the default when pn is absent; if reading preferences throws, the
        // value from the check above is kept.
        if (context != null) {
            try {
                productName = PushUtils.getSharePreference(context).getString("pn", parameterManager.packageName);
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("getPn error: "), "ParameterManager");
            }
        }

        //构造App版本号
        apkVersion = PushUtils.getAPPVersionName(context);

        //构造操作类型
        type = String.valueOf(operateType == ArriveReportParameter.OperateType.ARRIVE ? 1 : 2);

        //构造user_custom
        Set<String> aliasSet = parameterManager.aliasSet;
        if (aliasSet != null && !aliasSet.isEmpty()) {
            // Only the first alias from the set's iterator is sent.
            user_custom = aliasSet.iterator().next();
        } else {
            try {
                String savedAlias = PushUtils.getSharePreference(context).getString("alias", "");
                // The saved alias is stored encrypted and is decrypted only when non-empty; on
                // failure user_custom keeps its initial empty string.
                user_custom = !TextUtils.isEmpty(savedAlias) ? CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, savedAlias) : savedAlias;
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("getSavedAlias error: "), "ParameterManager");
            }
        }

        msgid = messageId;

        ArriveReportParameter arriveReportParameter = new ArriveReportParameter(device, user, time, productName, apkVersion, appId, type, msgid, user_custom, xxzl);

        // Posting needs both ids; if either is missing, the report goes to the database instead.
        if (!TextUtils.isEmpty(arriveReportParameter.appid) && !TextUtils.isEmpty(arriveReportParameter.devid)) {//如果appid和devid都不为空
            JSONObject jsonObject = ArriveReportParameter.toJsonObject(arriveReportParameter);
            PLog.d("PushService", "reportMessage reportMessage:" + jsonObject.toString());
            // A failed post only logs and notifies; the report is not saved for later.
            HttpClientManager.getInstance(push.context).postAsyncWithHeader(PushUtils.MSG_report, new HttpCallback() {
                @Override
                public final void onFailure(String errorMessage) {
                    PLog.e("PushService", "reportMessage postAsync failed with the error message of " + errorMessage);
                    push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.NETWORK_ERROR));
                }

                @Override
                public final void onSuccess(String response) {
                    // An empty body is ignored, and code 0 needs no further action.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    PLog.d("PushService", "reportMessage postAsync success:" + response);
                    MessageReponseInfo messageReponseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                    if (messageReponseInfo == null) {
                        PLog.e("PushService", "report message responseInfo is null");
                        return;
                    }
                    int nCode = messageReponseInfo.msgCode;
                    if (nCode != 0) {
                        push.notifyErrorInfo(nCode, messageReponseInfo.msgdesc);
                    }
                }

            }, jsonObject.toString(), ParameterManager.getInstance().getAppId(push.context));
        } else {
            PLog.e("PushService", "reportMessage appid is empty,save it to db");
            if (push.context != null) {
                // The report is saved and APPID_EMPTY is reported only when push.context exists;
                // without it, the report is dropped after logging.
                DBOperator.getInstance(push.context).save(arriveReportParameter);
                push.notifyErrorInfo(ErrorCode.APPID_EMPTY, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.APPID_EMPTY));
            } else {
                PLog.e("PushService", "mContext is NULL");
            }
        }
    }
}
