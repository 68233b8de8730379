package com.dortefen.loginsdk.login;

import android.app.Activity;

import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.views.RegisterConfirmPresenter;

/**
 * Shared part of the presenters whose request is a login through UserCenter: the login answer goes
 * to the page (action ACTION_KEY_LOGIN_FINISHED) and to the host (LoginRouter, type 0). An answer
 * that asks for a captcha opens it and waits; a proxy-register offer goes only to the page, which
 * asks the user to confirm, and the confirmed login's answer comes back here. Leaving the page
 * reports the exit (101, 102 skipped).
 */
abstract class LoginResultPresenter extends LoginRxBasePresenter {

    private static final String TAG = "LoginResultPresenter";

    /**
     * Operate code this presenter's logins are reported with.
     */
    private final int operate;

    protected final UserCenter.DoRequestListener loginListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            UserCenter.getUserInstance().removeLoginRequestListener(this);
            Request request = requestOrMock();
            AccountCountStore.recordOperate(request.getOperate());
            String msg = bean != null && bean.getMsg() != null ? bean.getMsg() : ErrorCode.getErrorMsg(-114);
            callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(true, bean));
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            UserCenter.getUserInstance().removeLoginRequestListener(this);
            if (bean != null && bean.getCode() != 0 && mLoginImageVerifyHelper.check(bean)) {
                UserCenter.getUserInstance().addLoginRequestListener(this);
                return;
            }
            callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, bean));
            if (bean != null && bean.isProxyRegister()) {
                RegisterConfirmPresenter.get(bean.getRegToken()).setPageListener(this);
                return;
            }
            // A page still open lets the user try again; it reports the end when left (exitLogin).
            if (activityValid()) {
                return;
            }
            String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-108);
            Request request = requestOrMock();
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
        }

        @Override
        public void doRequestWithException(Exception e) {
            UserCenter.getUserInstance().removeLoginRequestListener(this);
            LOGGER.d(TAG, "login failed", e);
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(-108);
            bean.setMsg(ErrorCode.getErrorMsg(-108));
            callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, bean));
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, bean.getMsg(),
                    LoginSDKBeanParser.getLoginSDKBean(bean, requestOrMock()));
        }
    };

    LoginResultPresenter(Activity activity, int operate) {
        this.operate = operate;
        setActivity(activity);
    }

    Request requestOrMock() {
        Request request = activityValid() ? getLoginRequest() : null;
        return request != null ? request : mockRequest(operate);
    }

    /**
     * Registers for the answer of the login about to be sent.
     */
    void listen() {
        UserCenter.getUserInstance().addLoginRequestListener(loginListener);
    }

    void exitLogin(int exitCode) {
        UserCenter.getUserInstance().removeLoginRequestListener(loginListener);
        String msg = ErrorCode.getErrorMsg(-125);
        Activity activity = getActivity();
        if (activity instanceof UserLoginBaseActivity
                && !((UserLoginBaseActivity) activity).canCallbackCancelLogin() && exitCode != 102) {
            return;
        }
        LoginRouter.notifyExit(requestOrMock(), exitCode, msg);
    }

    @Override
    public void onExit() {
        super.onExit();
        exitLogin(101);
    }

    public void onSkipLogin() {
        exitLogin(102);
    }

    @Override
    public void detach() {
        super.detach();
        UserCenter.getUserInstance().removeLoginRequestListener(loginListener);
    }
}
