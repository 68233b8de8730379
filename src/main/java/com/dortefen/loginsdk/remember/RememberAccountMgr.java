/*
 * Static entry points for remembered accounts, with storage delegated to AccountRepository.
 * setCurrInputAccountName keeps the typed account in a static field and registers loginCallback
 * with LoginClient; when a login then finishes successfully with code 0, the callback saves the
 * returned user id paired with that name. migrateHistoryAccounts uses two preference flags so the
 * history copy runs at most once, and the repository's upgradeAccountList runs at most once, and
 * only on a later call after the copy has been started.
 */
package com.dortefen.loginsdk.remember;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.data.PreferenceUtils;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.userinfo.RememberAccount;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.task.callback.ICallback;

import java.util.ArrayList;

/**
 * @Description: 记住我的管理类
 */

public final class RememberAccountMgr {

    private static final String logTag = "RememberAccountMgr";
    /**
     * Written true as soon as the history copy starts.
     */
    private static final String MOVE_DATA_FLAG = "hasMoveData";
    /**
     * Written true before the upgrade runs, and also when the history copy starts.
     */
    private static final String UPGRADE_FLAG = "remember-upgrade";

    /**
     * Starts empty, so saveInputAccountName saves nothing until setCurrInputAccountName supplies a
     * value.
     */
    private static String currInputAccountName = "";

    private static SimpleLoginCallback loginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean isSuccess, String msg,
                                    @Nullable LoginSDKBean bean) {
            // Saves only when the login succeeded, a bean came back and its code is 0; any other
            // outcome is just logged.
            if (isSuccess && bean != null && bean.getCode() == 0) {

                /**
                 * 登录成功后保存帐号
                 */
                RememberAccountMgr.saveAccountForUser(bean.getUserId());
            } else {
                LOGGER.d(logTag, "onLoginFinished , " + "isSuccess = " + isSuccess + " , "
                        + "msg = " + msg + " , " + "bean = " + (bean == null ? "null" : bean.toString()));
            }
        }
    };

    public static void saveAccountForUser(String userId) {
        saveInputAccountName(userId);
    }

    /**
     * 加载记住我的帐号列表
     */
    public static void loadAccountList(ICallback<ArrayList<RememberAccount>> callback) {
        AccountRepository.getInstance().loadAccountList(callback);
    }

    public static void saveAccount(String userId, String inputAccount) {
        // Returns only when both are empty; a call with one empty value still reaches the
        // repository.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(inputAccount)) {
            return;
        }
        AccountRepository.getInstance().saveInputAccount(userId, inputAccount);
    }

    /**
     * 对用户的历史帐号进行迁移数据操作
     */
    public static void migrateHistoryAccounts() {
        // Both flags are written before the load starts, so the copy is not retried even if the
        // callback never runs or finds nothing. Setting UPGRADE_FLAG here also means the else
        // branch's upgrade never runs for an install that takes this path.
        if (!PreferenceUtils.getBoolean(MOVE_DATA_FLAG, false)) {
            PreferenceUtils.putBoolean(MOVE_DATA_FLAG, true);

            PreferenceUtils.putBoolean(UPGRADE_FLAG, true);

            LOGGER.d(logTag, "历史账号列表迁移开始-顺便加密");

            AccountRepository.getInstance().loadHistoryAccounts(new ICallback<ArrayList<RememberAccount>>() {
                @Override
                public void call(ArrayList<RememberAccount> accounts) {
                    // A null or empty result ends the copy; each account found is saved one by one
                    // through saveInputAccount.
                    if (accounts == null || accounts.size() == 0) {
                        LOGGER.d(logTag, "没有历史数据");
                        return;
                    }
                    for (RememberAccount rememberAccount : accounts) {
                        LOGGER.d(logTag, "saveHistoryAccount: "+ "userID:" + rememberAccount.userId + " , inputName:" + rememberAccount.inputAccount);
                        AccountRepository.getInstance().saveInputAccount(rememberAccount.userId,rememberAccount.inputAccount);
                    }
                }
            });
        } else {
            // Reached only when the copy flag is already set; the upgrade flag is written before
            // the call, so the upgrade runs at most once even if it fails.
            if (!PreferenceUtils.getBoolean(UPGRADE_FLAG, false)) {
                LOGGER.d(logTag, "历史账号加密");
                PreferenceUtils.putBoolean(UPGRADE_FLAG, true);
                AccountRepository.getInstance().upgradeAccountList();
            }
        }
    }

    private static void saveInputAccountName(String userId) {
        LOGGER.d(logTag, "saveInputAccountName: " + "userID:" + userId + " , inputName:" + currInputAccountName);

        // Needs both the returned user id and the stored name; after setCurrInputAccountName with
        // an empty value, logins are no longer saved.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(currInputAccountName)) {
            AccountRepository.getInstance().saveInputAccount(userId,currInputAccountName);
        }
    }

    /**
     * 设置当前的帐号名
     */
    public static void setCurrInputAccountName(String inputAccount) {
        LOGGER.d(logTag, "setCurrInputAccountName >>> " + inputAccount);
        currInputAccountName = inputAccount;
        // The callback is registered only for a non-empty account; an empty value just clears the
        // stored name.
        if (!TextUtils.isEmpty(inputAccount)) {
            LoginClient.register(loginCallback);
        }
    }

}
