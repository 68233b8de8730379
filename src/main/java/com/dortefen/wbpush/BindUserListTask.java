/*
 * Posts the user list given at construction to the user binding endpoint, turning each UserInfo
 * into a JSON object with userid and source. When ParameterManager disables user binding, the task
 * reports BINDER_USERID_DENY and sends nothing. A non-null list is compared with the decrypted
 * "user_list" preference, and an unchanged list is resent only when Push.timeForBindUserList
 * allows it. A run that finds the "bind_userid_list_point" flag set stops. An empty JSON string is
 * the unbind payload and selects the UnbinderUserList guard type in both callbacks.
 */
package com.dortefen.wbpush;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.parameter.bean.UserListParameter;
import com.dortefen.wbpush.utils.PushUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import crypto.CryptoUtils;
import http.HttpCallback;
import http.HttpClientManager;
import logic.JsonLogic;
import logic.MultiInstanceSyncLogic;
import error.ErrorMessageProvider;
import push.parameter.ParameterManager;
import wp_sureness.RequestGuard;

public final class BindUserListTask implements Runnable {
    /**
     * A raw List, cast to List<UserInfo> when serialized. A null list skips the comparison and
     * flag steps and posts an empty list.
     */
    public final List userList;

    public final Push push;

    public BindUserListTask(Push push, List list) {
        this.push = push;
        this.userList = list;
    }

    @Override
    public final void run() {
        ParameterManager parameterManager = ParameterManager.getInstance();
        PLog.d("ParameterManager", "getEnableBinderUserID: " + parameterManager.enableBinderUserID);
        if (!parameterManager.enableBinderUserID) {
            this.push.notifyErrorInfo(ErrorCode.BINDER_USERID_DENY, ErrorMessageProvider.getInstance().getErrorMessage(this.push.context, ErrorCode.BINDER_USERID_DENY));
            return;
        }
        // Stays "" for a null or empty list, and that "" is sent as the unbind payload.
        String strCurrentUserList = "";
        if (this.userList != null) {
            Context context = this.push.context;
            String strCurrentUserList2;
            // A null context or a read or decryption failure gives "" as the stored list.
            if (context == null) {
                PLog.e("ParameterManager", "getSavedUserList context is null");
                strCurrentUserList2 = "";
            } else {
                strCurrentUserList2 = "";
                try {
                    strCurrentUserList2 = PushUtils.getSharePreference(context).getString("user_list", "");
                    if (!TextUtils.isEmpty(strCurrentUserList2)) {
                        strCurrentUserList2 = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, strCurrentUserList2);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("getSavedUserList error:"), "ParameterManager");
                }
            }
            if (this.userList != null && this.userList.size() != 0) {
                JSONArray array = new JSONArray();
                for (UserInfo info : (List<UserInfo>) this.userList) {
                    JSONObject object = new JSONObject();
                    // An entry whose fields fail to go into its JSONObject is logged and left out,
                    // and the rest of the list is still sent.
                    try {
                        object.put("userid", info.getUserid());
                        object.put("source", info.getSource());
                        array.put(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                strCurrentUserList = array.toString();
            }
            PLog.d("PushService", "bindUserList_ read cache current :\n" + strCurrentUserList + "\n history:\n" + strCurrentUserList2);
            // The time check comes before the flag check, so a rate-limited run returns without
            // ever setting the flag; status 5 is the same value a successful bind sets.
            if (strCurrentUserList.equals(strCurrentUserList2) && !this.push.timeForBindUserList()) {
                this.push.pushStatus = 5;
                PLog.d("PushService", "bindUserList_,It is not time for bind users");
                return;
            }
            // Skip when another instance is already binding the user list
            if (this.push.context != null && MultiInstanceSyncLogic.getInstance(this.push.context).isAccessed("bind_userid_list_point")) {
                PLog.d("PushService", "bindUserList_ other instance has bind users");
                return;
            }
            if (this.push.context != null) {
                MultiInstanceSyncLogic.getInstance(this.push.context).setAccessed("bind_userid_list_point", true);
            }
        }
        ParameterManager parameterManager2 = ParameterManager.getInstance();
        // UserListParameter receives the list as its already-serialized JSON string.
        JSONObject jsonObject = JsonLogic.toJsonObject(new UserListParameter(new DeviceIDInfo(4, parameterManager2.appId, parameterManager2.deviceId), strCurrentUserList));
        PLog.d("PushService", "bindUserList_ UserListParameter:" + jsonObject.toString());
        PLog.d("PushService", "bindUserList_ needSaveUserList:" + strCurrentUserList);
        // A final copy for the callbacks, which use it to pick the guard type and to save exactly
        // what was sent.
        final String userListJson = strCurrentUserList;
        HttpClientManager.getInstance(this.push.context).postAsyncWithHeader(PushUtils.BINDER_USEID, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                RequestGuard requestGuard = RequestGuard.Holder.INSTANCE;
                // An empty list gives "" and so clears UnbinderUserList; any non-empty array
                // clears BinderUserList.
                RequestGuard.RequestType requestType = TextUtils.isEmpty(userListJson) ? RequestGuard.RequestType.UnbinderUserList : RequestGuard.RequestType.BinderUserList;
                synchronized (RequestGuard.class) {
                    requestGuard.failedRequests.remove(requestType);
                }
                PLog.d("PushService", "bindUserList_ postAsync success:" + result);
                MessageReponseInfo responseInfo = (MessageReponseInfo) JsonLogic.parseObject(result, MessageReponseInfo.class);
                // A reply that does not parse releases the flag and stops without notifying the
                // app.
                if (responseInfo == null) {
                    PLog.e("PushService", "bindUserList_ parses responseInfo is null");
                    if (BindUserListTask.this.push.context != null) {
                        MultiInstanceSyncLogic.getInstance(BindUserListTask.this.push.context).setAccessed("bind_userid_list_point", false);
                    }
                    return;
                }
                PLog.d("PushService", "bindUserList_ postAsync success responseInfo msgCode:" + responseInfo.msgCode);
                // On zero, the exact string sent is stored, so the next run with the same list
                // sees it as unchanged.
                if (responseInfo.msgCode == 0) {
                    BindUserListTask.this.push.pushStatus = 5;
                    BindUserListTask.this.push.notifyErrorInfo(ErrorCode.BIND_USER_OK, ErrorMessageProvider.getInstance().getErrorMessage(BindUserListTask.this.push.context, ErrorCode.BIND_USER_OK));
                    ParameterManager.getInstance().saveUserList(BindUserListTask.this.push.context, userListJson);
                } else {
                    BindUserListTask.this.push.notifyErrorInfo(responseInfo.msgCode, responseInfo.msgdesc);
                }
                // The flag is released for any parsed reply, whatever the msgCode.
                if (BindUserListTask.this.push.context != null) {
                    MultiInstanceSyncLogic.getInstance(BindUserListTask.this.push.context).setAccessed("bind_userid_list_point", false);
                }
            }

            @Override
            public void onFailure(String error) {
                // This marks the same guard type that onSuccess clears, so a later successful
                // reply removes it.
                RequestGuard.Holder.INSTANCE.markFailed(TextUtils.isEmpty(userListJson) ? RequestGuard.RequestType.UnbinderUserList : RequestGuard.RequestType.BinderUserList);
                PLog.e("PushService", "bindUserList_ postAsync fail:" + error);
                BindUserListTask.this.push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(BindUserListTask.this.push.context, ErrorCode.NETWORK_ERROR));
                if (BindUserListTask.this.push.context != null) {
                    MultiInstanceSyncLogic.getInstance(BindUserListTask.this.push.context).setAccessed("bind_userid_list_point", false);
                }
            }
        }, jsonObject.toString(), ParameterManager.getInstance().getAppId(this.push.context));
    }
}
