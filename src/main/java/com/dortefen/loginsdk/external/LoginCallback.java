/*
 * Host-side listener with one method per kind of SDK result. Most methods report a success flag
 * and a message, plus a LoginSDKBean or another result bean when the call yields data. As it is an
 * interface, an implementer must provide every method, the deprecated ones included.
 */
package com.dortefen.loginsdk.external;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.Map;

/**
 * Results of the SDK, registered with LoginClient.register. LoginRouter hands each result to the
 * method matching its result type.
 */
public interface LoginCallback {

    /**
     * Takes the remaining time and phone number as separate values; the overload below carries
     * them in a VerifyMsgBean instead.
     */
    @Deprecated
    void onSMSCodeSendFinished(boolean result, String msg, int remainTime, String phoneNumber);

    void onSMSCodeSendFinished(boolean result, String msg, VerifyMsgBean bean);

    /**
     * Binding and unbinding each have two overloads, with and without the resulting LoginSDKBean.
     */
    void onSocialAccountBound(boolean result, String msg);

    void onSocialAccountBound(boolean result, String msg, LoginSDKBean loginBean);

    void onUnbindThird(boolean result, String msg);

    void onUnbindThird(boolean result, String msg, LoginSDKBean loginBean);

    void onAccountAppealFinished(boolean result, String msg, LoginSDKBean loginBean);

    void onAjkSwapTicketFinished(boolean result, String msg, LoginSDKBean loginBean);

    void onAuthFinished(boolean result, String msg, LoginSDKBean loginBean);

    void onAuthTokenFinished(boolean result, String msg, ResponseAuthBean bean);

    void onBindPhoneFinished(boolean result, String msg);

    void onBizFunctionFinished(boolean result, String msg, LoginSDKBean loginBean);

    void onChangeSecurePhone(boolean result, String msg, LoginSDKBean loginBean);

    /**
     * loginBean is marked nullable here and in the fetch-user-info and login results, so
     * implementers must check it before use.
     */
    void onCheckPPUFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean);

    void onDeleteAccountDataFinished(boolean result, String msg);

    void onFaceUploaded(boolean result, String msg);

    void onFetchUserInfoFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean);

    void onFingerCancelVerify(boolean result, String msg);

    void onFingerVerify(boolean result, String msg);

    /**
     * Carries an int aspectFrom, a message and an optional throwable and params map instead of a
     * success flag.
     */
    void onInstantErrorLog(int aspectFrom, String throwMsg, @Nullable Throwable throwable,
                           @Nullable Map<String, Object> paramsMap);

    /**
     * Deprecated, with a nullable bean like onLoginFinished; implementers must still provide it.
     */
    @Deprecated
    void onLogin58Finished(boolean result, String msg, @Nullable LoginSDKBean loginBean);

    void onLoginFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean);

    void onLogoutFinished(boolean result, String msg);

    void onNewUserRegister(boolean result, String msg, LoginSDKBean loginBean);

    void onOffAccountFinished(boolean result, String msg);

    void onQQAuthCallback(boolean result, String msg);

    void onResetPasswordFinished(boolean result, String msg);

    void onThirdLoginBindFinished(boolean result, String msg);

    void onTicketInvalidated(boolean result, String msg, LoginSDKBean loginBean);

    void onUnBindPhoneFinished(boolean result, String msg);

    void onWXAuth2Uploaded(boolean result, String msg, LoginSDKBean loginBean);

    void onWXAuthUploaded(boolean result, String msg);

    void onWebPageCloseFinished(boolean result, String msg, LoginSDKBean loginBean);

    void onWebSetPasswordFinished(boolean result, String msg);
}
