/*
 * Sends the alias set held by ParameterManager to the alias binding endpoint, or unbinds when that
 * set holds a single empty alias. The current aliases are turned into a JSON array string and
 * compared with the decrypted copy stored under "alias_list_json" in shared preferences. An
 * unchanged list is only resent when Push.timeForBindAlias allows it. The "bind_alias_point" flag
 * in MultiInstanceSyncLogic is set before the work starts and cleared on each later exit,
 * including both HTTP callbacks, so a run that finds it set stops. Results reach the app through
 * Push.notifyErrorInfo, and the stored copy changes only after a zero msgCode.
 */
package com.dortefen.wbpush;

import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.AliasParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.utils.PushUtils;

import java.util.ArrayList;
import java.util.Iterator;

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

public final class BindAliasTask implements Runnable {
    public final Push push;

    public BindAliasTask(Push push) {
        this.push = push;
    }

    @Override
    public final void run() {
        // Stays empty unless the unchanged-list branch below re-reads storage, since only that
        // branch assigns it.
        String savedAliasJson = "";
        // An empty alias set means there is nothing to bind or clear, so the task stops before
        // touching the shared flag.
        if (ParameterManager.getInstance().aliasSet.size() == 0) {
            PLog.e("PushService", "_bindAlias, the size of AliasQueue is 0.");
            return;
        }
        // Skip when another instance is already binding aliases
        if (MultiInstanceSyncLogic.getInstance(this.push.context).isAccessed("bind_alias_point")) {
            PLog.e("PushService", "_bindAlias, other instance has bind alias");
            return;
        }
        MultiInstanceSyncLogic.getInstance(this.push.context).setAccessed("bind_alias_point", true);
        String originalAliasJson;
        // A read or decryption failure counts as no stored list, so the comparison below matches
        // only if the current list is also empty.
        try {
            originalAliasJson = PushUtils.getSharePreference(this.push.context).getString("alias_list_json", "");
            if (!TextUtils.isEmpty(originalAliasJson)) {
                originalAliasJson = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, originalAliasJson);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("getSavedAliasListJsonString error: "), "ParameterManager");
            originalAliasJson = "";
        }
        PLog.d("PushService", "originAliasListJsonString: " + originalAliasJson);
        ArrayList<String> aliasListTemp = new ArrayList<>(ParameterManager.getInstance().aliasSet);
        String tempAliasJson;
        // A set holding only the empty string is the unbind request and becomes "" rather than
        // [""], so it equals an empty or missing stored value.
        if (aliasListTemp.size() == 1 && TextUtils.isEmpty(aliasListTemp.get(0))) {
            tempAliasJson = "";
        } else {
            // For aliases "a" and "b" this gives ["a","b"] in the set's iteration order, and the
            // plain string comparison below is order-sensitive.
            JSONArray array = new JSONArray();
            Iterator<String> it = aliasListTemp.iterator();
            while (it.hasNext()) {
                array.put(it.next());
            }
            tempAliasJson = array.toString();
        }
        PLog.d("PushService", "currentAliasListJsonString: " + tempAliasJson);
        // Only an unchanged list goes through the rate checks; a changed list is posted at once.
        if (TextUtils.equals(originalAliasJson, tempAliasJson)) {
            PLog.e("PushService", "_bindAlias, currentAliasListJsonString is same to the originalAliasListJsonString");
            if (!this.push.timeForBindAlias()) {
                MultiInstanceSyncLogic.getInstance(this.push.context).setAccessed("bind_alias_point", false);
                this.push.notifyErrorInfo(ErrorCode.BINDER_ALIAS_OVER_FREQUENCY, ErrorMessageProvider.getInstance().getErrorMessage(this.push.context, ErrorCode.BINDER_ALIAS_OVER_FREQUENCY));
                PLog.e("PushService", "_bindAlias, it is not time for bind alias.");
                return;
            }
            // Storage is read again here; if it is empty, the unchanged list can only be ""
            // against "", so the empty unbind is reported as over frequency instead of being sent.
            try {
                String storedAliasJson = PushUtils.getSharePreference(this.push.context).getString("alias_list_json", "");
                savedAliasJson = !TextUtils.isEmpty(storedAliasJson) ? CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, storedAliasJson) : storedAliasJson;
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("getSavedAliasListJsonString error: "), "ParameterManager");
            }
            if (TextUtils.isEmpty(savedAliasJson)) {
                MultiInstanceSyncLogic.getInstance(this.push.context).setAccessed("bind_alias_point", false);
                this.push.notifyErrorInfo(ErrorCode.BINDER_ALIAS_OVER_FREQUENCY, ErrorMessageProvider.getInstance().getErrorMessage(this.push.context, ErrorCode.BINDER_ALIAS_OVER_FREQUENCY));
                PLog.e("PushService", "_bindAlias, it is not time for bind alias.");
                return;
            }
        }
        ParameterManager parameterManager = ParameterManager.getInstance();
        // The request is built from the appId and deviceId cached in ParameterManager plus the
        // current alias set.
        final AliasParameter aliasParameter = new AliasParameter(new DeviceIDInfo(4, parameterManager.appId, parameterManager.deviceId), parameterManager.aliasSet);
        JSONObject jsonObject = JsonLogic.toJsonObject(aliasParameter);
        // Bind and unbind use the same endpoint and body shape; only this log line differs.
        if (aliasParameter.aliasList.size() == 1 && TextUtils.isEmpty((CharSequence) aliasParameter.aliasList.iterator().next())) {
            PLog.e("PushService", "_unbindAlias, AliasParameter JsonObject with no alias data.");
        } else {
            PLog.d("PushService", "_bindAlias with AliasParameter: " + jsonObject.toString());
        }
        HttpClientManager.getInstance(this.push.context).postAsyncWithHeader(PushUtils.BINDER_ALIAS, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Any reply, even an empty one, removes BinderAlias from the guard's failed set
                // under the class lock, the reverse of markFailed in onFailure.
                RequestGuard requestGuard = RequestGuard.Holder.INSTANCE;
                RequestGuard.RequestType requestType = RequestGuard.RequestType.BinderAlias;
                synchronized (RequestGuard.class) {
                    requestGuard.failedRequests.remove(requestType);
                }
                // An empty body releases the flag without notifying the app.
                if (TextUtils.isEmpty(result)) {
                    PLog.e("PushService", "_bindAlias postAsync with non response");
                    MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context).setAccessed("bind_alias_point", false);
                    return;
                }
                PLog.d("PushService", "_bindAlias postAsync success:" + result);
                MessageReponseInfo responseInfo = (MessageReponseInfo) JsonLogic.parseObject(result, MessageReponseInfo.class);
                if (responseInfo == null) {
                    PLog.e("PushService", "bindAlias responseInfo is null");
                    MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context).setAccessed("bind_alias_point", false);
                    return;
                }
                PLog.d("PushService", "bindAlias_ postAsync success responseInfo msgCode:" + responseInfo.msgCode);
                // An unbind clears the stored aliases and a bind saves the current ones, so the
                // next run compares against what the server accepted.
                if (responseInfo.msgCode == 0) {
                    if (aliasParameter.aliasList.size() == 1 && TextUtils.isEmpty((CharSequence) aliasParameter.aliasList.iterator().next())) {
                        BindAliasTask.this.push.notifyErrorInfo(ErrorCode.UNBIND_ALIAS_OK, ErrorMessageProvider.getInstance().getErrorMessage(BindAliasTask.this.push.context, ErrorCode.UNBIND_ALIAS_OK));
                        ParameterManager.clearStoredAlias(BindAliasTask.this.push.context);
                    } else {
                        BindAliasTask.this.push.notifyErrorInfo(ErrorCode.BIND_ALIAS_OK, ErrorMessageProvider.getInstance().getErrorMessage(BindAliasTask.this.push.context, ErrorCode.BIND_ALIAS_OK));
                        ParameterManager.getInstance().saveAlias(BindAliasTask.this.push.context);
                    }
                } else {
                    // Non-zero codes pass the server's own code and description through and leave
                    // storage unchanged.
                    BindAliasTask.this.push.notifyErrorInfo(responseInfo.msgCode, responseInfo.msgdesc);
                }
                // The flag is reset on any server reply, whatever the msgCode.
                if (MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context) != null) {
                    MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context).setAccessed("bind_alias_point", false);
                }
            }

            @Override
            public void onFailure(String error) {
                // The failure is recorded in the guard and reported as NETWORK_ERROR before the
                // flag is released.
                RequestGuard.Holder.INSTANCE.markFailed(RequestGuard.RequestType.BinderAlias);
                PLog.e("PushService", "_bindAlias postAsync fail:" + error);
                BindAliasTask.this.push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(BindAliasTask.this.push.context, ErrorCode.NETWORK_ERROR));
                if (MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context) != null) {
                    MultiInstanceSyncLogic.getInstance(BindAliasTask.this.push.context).setAccessed("bind_alias_point", false);
                }
            }
        }, jsonObject.toString(), ParameterManager.getInstance().getAppId(this.push.context));
        // This runs after postAsyncWithHeader returns, and neither callback undoes it, so
        // pendingSync is cleared whatever the reply; early returns above leave it unchanged.
        ParameterManager.getInstance().pendingSync = false;
    }
}
