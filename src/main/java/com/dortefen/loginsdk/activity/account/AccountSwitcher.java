package com.dortefen.loginsdk.activity.account;

import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Asks the passport whether the login ticket (PPU) in use is still valid. When switching to a
 * remembered account, its tickets are put in place first and a valid ticket makes its profile the
 * session and its record the latest. The host hears onCheckPPUFinished; a request that failed
 * gives no bean.
 */
public final class AccountSwitcher {

    private static final String TAG = "AccountSwitcher";

    private AccountSwitcher() {
    }

    /**
     * Completes the switch to the account whose tickets were just put in place.
     */
    public static void start() {
        checkPPU(true);
    }

    public static void checkPPU(final boolean isSwitchAccount) {
        HttpHelper.checkPPU(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                boolean valid = bean != null && bean.getCode() == 0;
                if (valid) {
                    if (isSwitchAccount) {
                        LoginDataStore.getInstance().saveSession(bean);
                        AccountRepository.getInstance().touchUser(bean.getUserId());
                    } else {
                        LoginDataStore.getInstance().updateProfile(bean);
                    }
                }
                String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-145);
                LoginRouter.notifyResult(LoginRouter.TYPE_CHECK_PPU, valid, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "checkPPU", e);
                LoginRouter.notifyResult(LoginRouter.TYPE_CHECK_PPU, false, ErrorCode.getErrorMsg(-145), null);
            }
        }).execute();
    }
}
