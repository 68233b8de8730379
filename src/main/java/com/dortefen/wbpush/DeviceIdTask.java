/*
 * Requests a device id from the server, using device info built from the app id and package name.
 * On code 0 it clears the stored user, alias and last bind-token time, and stores the new id, the
 * access info and the whole response. It then registers push, announces the id, queues one alive
 * report and schedules a 30-minute heartbeat. RequestGuard marks a failed request and clears the
 * mark on any response, and the get_device_id_point flag is released on every callback path.
 */
package com.dortefen.wbpush;

import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.DeviceIDParameter;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.PushUtils;

import crypto.CryptoUtils;
import db.DBOperator;
import http.HttpCallback;
import http.HttpClientManager;
import error.ErrorMessageProvider;
import logic.JsonLogic;
import logic.MultiInstanceSyncLogic;
import push.parameter.ParameterManager;
import wp_sureness.RequestGuard;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 获取devId任务执行类，实现了Runnable接口的run方法。
 */
public final class DeviceIdTask implements Runnable {
    /**
     * Push instance that supplies the context and receives registration, device-id and error
     * notifications.
     */
    public final Push push;

    public DeviceIdTask(Push push) {
        this.push = push;
    }

    /**
     * Only builds and posts the request; all effects happen in the callback.
     */
    @Override
    public final void run() {
        ParameterManager parameterManager = ParameterManager.getInstance();
        String appid = parameterManager.appId;
        // Device info for this app id and package name; the request uses device type 4, the same
        // type the report tasks send.
        DeviceInfo defaultDeviceInfo = PushUtils.getDeviceInfo(push.context, appid, parameterManager.packageName);
        DeviceInfo deviceInfo = defaultDeviceInfo;
        DeviceIDParameter deviceIDParameter = new DeviceIDParameter(4, appid, deviceInfo);
        JSONObject jsonObject = DeviceIDParameter.toJsonObject(deviceIDParameter);
        PLog.d("PushService", "getDeviceID DeviceIDParameter:" + jsonObject.toString());
        HttpClientManager.getInstance(push.context).postAsyncWithHeader(PushUtils.GetDeviceID, new HttpCallback() {
            @Override
            public final void onFailure(String errorMessage) {
                // A failure marks GetDeviceID in RequestGuard, reports NETWORK_ERROR and releases
                // the flag; no device id is stored.
                RequestGuard.Holder.INSTANCE.markFailed(RequestGuard.RequestType.GetDeviceID);
                PLog.e("PushService", "getDeviceID postAsync failed with the error message :" + errorMessage);
                push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.NETWORK_ERROR));
                MultiInstanceSyncLogic.getInstance(push.context).setAccessed("get_device_id_point", false);
            }

            @Override
            public final void onSuccess(String response) {
                RequestGuard requestGuard = RequestGuard.Holder.INSTANCE;
                RequestGuard.RequestType requestType = RequestGuard.RequestType.GetDeviceID;
                // Any response clears the failed mark under the RequestGuard class lock, before
                // the body is parsed.
                synchronized (RequestGuard.class) {
                    requestGuard.failedRequests.remove(requestType);
                }

                PLog.d("PushService", "getDeviceID postAsync success:" + response);
                DeviceResponseInfo deviceResponseInfo = JsonLogic.parseObject(response, DeviceResponseInfo.class);
                if (deviceResponseInfo == null) {
                    PLog.e("PushService", "Parsed getDeviceID responseInfo is null");
                    MultiInstanceSyncLogic.getInstance(push.context).setAccessed("get_device_id_point", false);
                    return;
                }
                if (deviceResponseInfo.msgCode == 0) {
                    PLog.d("PushService", "getDeviceID postAsync successes with the result of :" + deviceResponseInfo.deviceId);
                    // The saved user and alias are read first, so each one is cleared only when
                    // something is actually stored.
                    UserInfo userInfo = ParameterManager.getInstance().getSavedUserInfo(push.context);
                    String userPreferAlias;
                    try {
                        userPreferAlias = PushUtils.getSharePreference(push.context).getString("alias", "");
                        if (!TextUtils.isEmpty(userPreferAlias)) {
                            userPreferAlias = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, userPreferAlias);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e, new StringBuilder("getSavedAlias error: "), "ParameterManager");
                        // A failed alias read counts as no alias, so clearStoredAlias is skipped.
                        userPreferAlias = "";
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserid())) {//如果用户id不为空，则清空id
                        ParameterManager.getInstance().clearStoredUserInfo(push.context);
                    }
                    if (!TextUtils.isEmpty(userPreferAlias)) {
                        ParameterManager.getInstance().clearStoredAlias(push.context);
                    }
                    // Clears the last bind time and stores the new id before registerPush and
                    // notifyDeviceIdAvailable run, so both see the new id.
                    ParameterManager.getInstance().clearLastBindTokenTime(push.context);
                    ParameterManager.getInstance().setDeviceId(push.context, deviceResponseInfo.deviceId);
                    // The response's bindUser value is copied into enableBinderUserID.
                    ParameterManager.getInstance().enableBinderUserID = deviceResponseInfo.bindUser;
                    ParameterManager.getInstance().setAccessInfos(deviceResponseInfo.pushConfigInfo);
                    DBOperator.getInstance(push.context).save(deviceResponseInfo);
                    push.registerPush();
                    push.notifyDeviceIdAvailable(deviceResponseInfo.deviceId);
                    PushStateHelper.notifyStateChanged();

                    //获取devId以后执行在线上报
                    if (push.context != null) {
                        // Queues one alive report only when push.context is non-null; that task
                        // applies its own throttle and flag.
                        ExecutorUtils.getInstance().runOnBackgroundThread(new AliveReportTask(push));
                    }
                    //每30分钟执行一次心跳
                    new Timer().schedule(new HeartBeatTask(push), 1800000L, 1800000L);
                } else {
                    // A non-zero code is logged and forwarded; nothing is cleared or stored.
                    PLog.e("PushService", "getDeviceID deviceResponseInfo error:" + deviceResponseInfo.msgCode + deviceResponseInfo.msgdesc);
                    push.notifyErrorInfo(deviceResponseInfo.msgCode, deviceResponseInfo.msgdesc);
                }
                // The flag is released after both code 0 and error codes.
                MultiInstanceSyncLogic.getInstance(push.context).setAccessed("get_device_id_point", false);
            }
        }, jsonObject.toString(), ParameterManager.getInstance().getAppId(push.context));
    }

}
