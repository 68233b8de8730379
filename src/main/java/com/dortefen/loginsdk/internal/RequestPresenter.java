/*
 * Handles requests the host makes without an SDK page. A verify-code request goes through
 * HttpHelper, and codeRequest holds only the latest one. Logins and password retrieval go through
 * the UserCenter singleton: start() records the operate code in pendingType and attaches the
 * shared listener, and finish() detaches the listener, clears pendingType and reports by that
 * code. cancelNonUIRequests cancels the code request, detaches the listener and resets
 * pendingType, so a result that arrives later reports nothing.
 */
package com.dortefen.loginsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Runs the requests LoginClient makes for a host page without an SDK page: verify codes, logins and
 * password retrieval. Results go to the host's LoginCallbacks (onSMSCodeSendFinished,
 * onLoginFinished, onResetPasswordFinished).
 */
public class RequestPresenter {

    private static final String TAG = "RequestPresenter";

    private final Context context;
    private WuBaRequest<VerifyMsgBean> codeRequest;
    /**
     * -1 while no login-type request is pending. Otherwise it holds the operate code that start()
     * recorded: 35 password, 21 phone, 33 gateway, 20 retrieval.
     */
    private int pendingType = -1;

    /**
     * A single instance, so the add call in start() and the remove calls in finish() and
     * cancelNonUIRequests all refer to the same object inside UserCenter.
     */
    private final UserCenter.DoRequestListener listener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            finish(true, bean);
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            finish(false, bean);
        }

        @Override
        public void doRequestWithException(Exception e) {
            // An exception is turned into a failure bean with code -108 and its message, so the
            // host gets the same result shape as for a server-side error.
            LOGGER.d(TAG, "request failed", e);
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(-108);
            bean.setMsg(ErrorCode.getErrorMsg(-108));
            finish(false, bean);
        }
    };

    public RequestPresenter(Activity activity) {
        this((Context) activity);
    }

    public RequestPresenter(Context context) {
        this.context = context;
    }

    /**
     * False once the page it was made for is finishing.
     */
    public boolean isActive() {
        // A plain Context, which is not an Activity, always counts as active.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Drops the verify-code request and the login listener of this page.
     */
    public void cancelNonUIRequests() {
        if (codeRequest != null) {
            codeRequest.cancel();
            codeRequest = null;
        }
        UserCenter.getUserInstance().removeLoginRequestListener(listener);
        // With pendingType back at -1, a response that still reaches finish() returns early
        // without reporting anything.
        pendingType = -1;
    }

    public void requestPhoneCode(String phone) {
        requestPhoneCodeWithType(phone, "0");
    }

    public void requestPhoneCodeWithType(String phone, String codeType) {
        // A new code request cancels the one still pending, so codeRequest only ever refers to the
        // latest request.
        if (codeRequest != null) {
            codeRequest.cancel();
        }
        codeRequest = HttpHelper.requestPhoneCode(phone, codeType, false, "", "", null, null, null,
                new RequestCallback<VerifyMsgBean>() {
                    @Override
                    public void onSuccess(VerifyMsgBean bean) {
                        codeRequest = null;
                        // Success needs a bean with code 0. A null bean counts as a failure and
                        // carries the message of code -99
                        boolean ok = bean != null && bean.getCode() == 0;
                        LoginRouter.notifySmsCodeResult(ok, bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-999), bean);
                    }

                    @Override
                    public void onError(Exception e) {
                        codeRequest = null;
                        VerifyMsgBean bean = new VerifyMsgBean();
                        bean.setCode(-999);
                        bean.setMsg(ErrorCode.getErrorMsg(-999));
                        LoginRouter.notifySmsCodeResult(false, bean.getMsg(), bean);
                    }
                }).execute();
    }

    private void start(int type) {
        pendingType = type;
        // The listener is attached before each caller makes its UserCenter call, so it is already
        // in place when that call delivers a result.
        UserCenter.getUserInstance().addLoginRequestListener(listener);
    }

    public void loginWithPassword(String userName, String password) {
        start(35);
        UserCenter.getUserInstance().loginByWuba(userName, password, "", "", null, "");
    }

    public void loginWithPhone(String phone, String code, String tokenCode) {
        start(21);
        UserCenter.getUserInstance().loginByPhone(phone, code, tokenCode, "", null);
    }

    public void gatewayLogin(String sessionId, String data, int operator) {
        start(33);
        UserCenter.getUserInstance().gatewayLogin(sessionId, data, operator);
    }

    public void retrievePassword(String phone, String newPassword, String code, String tokenCode) {
        start(20);
        UserCenter.getUserInstance().phoneResetPwd(phone, newPassword, code, tokenCode, "", "", null);
    }

    private void finish(boolean success, PassportCommonBean bean) {
        // The listener is detached first, so a later result can only reach this object again after
        // another start().
        UserCenter.getUserInstance().removeLoginRequestListener(listener);
        int operate = pendingType;
        pendingType = -1;
        // A negative code means cancelled or already finished, so nothing is reported.
        if (operate < 0) {
            return;
        }
        // A Request with only the operate code is built so that the result bean carries the
        // operate code of the flow that ran.
        Request request = new Request.Builder().setOperate(operate).create();
        String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-108);
        if (success) {
            // Only successful operations are recorded by AccountCountStore.
            AccountCountStore.recordOperate(operate);
        }
        // Retrieval reports its own result type. For example, a successful retrievePassword gives
        // reset true and then login true, while a failed one gives only reset false.
        if (operate == 20) {
            LoginRouter.notifyResult(LoginRouter.TYPE_RESET_PASSWORD, success, msg);
        }
        // Every other operate always reports a login result, whether it succeeded or failed.
        if (operate != 20 || success) {
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, success, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
        }
    }
}
