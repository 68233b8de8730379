/*
 * Posts the token list built by ParameterManager to the bind-token endpoint while holding the
 * bind_token_point flag. A failed post is recorded in RequestGuard, and any response clears that
 * record again. On code 0 the bind time is saved and pushStatus decides what follows: 4 queues a
 * user-list bind, 3 calls bindUserIdAsync, and every status except 5 ends as 2. A pending alias
 * sync then starts a BindAliasTask.
 */
package com.dortefen.wbpush;

import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.PushUtils;

import http.HttpCallback;
import http.HttpClientManager;
import error.ErrorMessageProvider;
import logic.JsonLogic;
import logic.MultiInstanceSyncLogic;
import push.parameter.ParameterManager;
import wp_sureness.RequestGuard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定token任务执行类，实现了Runnable接口的run方法。
 */
public final class BindTokenTask implements Runnable {

    /**
     * Source of the context, the token count and pushStatus; the callback both reads and writes
     * pushStatus.
     */
    public final Push push;

    public BindTokenTask(Push push) {

        this.push = push;
    }

    /**
     * Returns early while another instance holds the flag; otherwise the flag stays held until the
     * token check fails or a callback ends.
     */
    @Override
    public final void run() {
        // This is a cross-instance guard on bind_token_point, checked and then set. It is released
        // whenever the bind attempt ends.
        if (MultiInstanceSyncLogic.getInstance(push.context) != null && MultiInstanceSyncLogic.getInstance(push.context).isAccessed("bind_token_point")) {
            PLog.d("PushService", "bindToken other instance has binded Token");
            return;
        }
        if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
            MultiInstanceSyncLogic.getInstance(push.context).setAccessed("bind_token_point", true);
        }
        PLog.d("PushService", "bindToken");
        TokenParameter tokenParameter = ParameterManager.getInstance().buildTokenParameter(push.context);
        ArrayList<TokenParameter.TokenInfo> tokenList = tokenParameter.token_list;
        // With no tokens or no device id, nothing is posted and the flag is released at once.
        if (tokenList == null || tokenList.size() == 0 || TextUtils.isEmpty(tokenParameter.devid)) {
            PLog.d("PushService", "bindToken token_list is null or token_list's size is 0 or devid is empty");
            if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                MultiInstanceSyncLogic.getInstance(push.context).setAccessed("bind_token_point", false);
            }
        } else {
            JSONObject jsonObject = JsonLogic.toJsonObject(tokenParameter);
            PLog.d("PushService", "start register push with token:" + jsonObject.toString());
            HttpClientManager.getInstance(push.context).postAsyncWithHeader(PushUtils.BINDER_TOKEN, new HttpCallback() {
                @Override
                public final void onFailure(String errorMessage) {
                    // Marks the bind as failed in RequestGuard; onSuccess removes that mark.
                    RequestGuard.Holder.INSTANCE.markFailed(RequestGuard.RequestType.BinderTokern);
                    PLog.e("PushService", "bindToken postAsync failed with the error message of " + errorMessage);
                    push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.NETWORK_ERROR));
                    if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                        MultiInstanceSyncLogic.getInstance(push.context).setAccessed("bind_token_point", false);
                    }
                }

                @Override
                public final void onSuccess(String response) {
                    // Every response, even one that fails to parse, removes the failed mark,
                    // inside a block synchronized on the RequestGuard class.
                    RequestGuard requestGuard = RequestGuard.Holder.INSTANCE;
                    RequestGuard.RequestType requestType = RequestGuard.RequestType.BinderTokern;
                    synchronized (RequestGuard.class) {
                        requestGuard.failedRequests.remove(requestType);
                    }

                    PLog.d("PushService", "bindToken postAsync successes:" + response);
                    MessageReponseInfo onResponse = JsonLogic.parseObject(response, MessageReponseInfo.class);
                    // A body that parses to null releases the flag and stops.
                    if (onResponse == null) {
                        PLog.e("PushService", "bindToken parses onResponse info is null");
                        if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                            MultiInstanceSyncLogic.getInstance(push.context).setAccessed("bind_token_point", false);
                        }
                        return;
                    }
                    int onResult = onResponse.msgCode;
                    if (onResult == 0) {
                        // REGISTER_PUSH_OK is announced only when push.gottenTokenCount equals 1;
                        // at any other count the bind succeeds silently.
                        if (push.gottenTokenCount == 1) {
                            push.notifyErrorInfo(ErrorCode.REGISTER_PUSH_OK, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.REGISTER_PUSH_OK));
                        }
                        // Saves the bind time; DeviceIdTask clears it when a new device id
                        // arrives.
                        ParameterManager.saveLastBindTokenTime(push.context);

                        // pushStatus is set to 2 before the follow-up starts, so the user-list
                        // task for status 4 and bindUserIdAsync for status 3 both run at status 2;
                        // status 5 is left unchanged.
                        if (push.pushStatus == 4) {
                            push.pushStatus = 2;
                            List<UserInfo> userInfoList = ParameterManager.getInstance().userInfoList;
                            ExecutorUtils.getInstance().runOnBackgroundThread(new BindUserListTask(push, userInfoList));
                        } else if (push.pushStatus == 3) {
                            push.pushStatus = 2;
                            push.bindUserIdAsync();
                        } else if (push.pushStatus != 5) {
                            push.pushStatus = 2;
                        }

                        // A pending alias sync is queued on a background thread after the status
                        // update.
                        if (ParameterManager.getInstance().pendingSync) {
                            ExecutorUtils.getInstance().runOnBackgroundThread(new BindAliasTask(push));
                        }
                    } else {
                        push.notifyErrorInfo(onResult, onResponse.msgdesc);
                    }
                    // The flag is released after both code 0 and error codes.
                    if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                        MultiInstanceSyncLogic.getInstance(push.context).setAccessed("bind_token_point", false);
                    }
                }
            }, jsonObject.toString(), ParameterManager.getInstance().getAppId(push.context));
        }
    }
}
