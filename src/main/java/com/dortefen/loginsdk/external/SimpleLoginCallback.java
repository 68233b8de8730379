/*
 * Gives LoginCallback a default for every event in which each handler only writes a log line and
 * otherwise ignores its arguments. A caller can extend it and override just the events it cares
 * about, keeping logging for the rest. The handlers share no state and do not depend on being
 * called in any order. Some log lines include result and msg while others log only the event name.
 */
package com.dortefen.loginsdk.external;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.Map;

/**
 * Because no handler here returns data or rethrows, calling any method on an instance has no
 * effect beyond the log line.
 */
public class SimpleLoginCallback implements LoginCallback {
    /**
     * Deprecated overload. The VerifyMsgBean overload further down carries the same event with a
     * bean instead of separate remainTime and phoneNumber values.
     */
    @Deprecated
    @Override
    public void onSMSCodeSendFinished(boolean result, String msg, int remainTime, String phoneNumber) {
        // Only the event name is logged, so result, msg, remainTime and phoneNumber never reach
        // the log.
        LOGGER.log("onSMSCodeSendFinished");
    }

    @Override
    public void onSocialAccountBound(boolean result, String msg) {
        LOGGER.log("onSocialAccountBound");
    }

    @Override
    public void onUnbindThird(boolean result, String msg) {
        // String concatenation renders a null msg as the text "null" instead of throwing.
        LOGGER.log("onUnbindThird :" + result + " , msg : " + msg);
    }

    @Override
    public void onSMSCodeSendFinished(boolean result, String msg, VerifyMsgBean bean) {
        LOGGER.log("onSMSCodeSendFinished");
    }

    @Override
    public void onSocialAccountBound(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onSocialAccountBound");
    }

    @Override
    public void onUnbindThird(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onUnbindThird :" + result + " , msg : " + msg);
    }

    @Override
    public void onAccountAppealFinished(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onAccountAppealFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onAjkSwapTicketFinished(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onAjkSwapTicketFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onAuthFinished(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onAuthFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onAuthTokenFinished(boolean result, String msg, ResponseAuthBean bean) {
        LOGGER.log("onAuthTokenFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onBindPhoneFinished(boolean result, String msg) {
        LOGGER.log("onBindPhoneFinished");
    }

    @Override
    public void onBizFunctionFinished(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onBizFunctionFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onChangeSecurePhone(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onChangeSecurePhone :" + result + " , msg : " + msg);
    }

    @Override
    public void onCheckPPUFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean) {
        LOGGER.log("onCheckPPUFinished");
    }

    @Override
    public void onDeleteAccountDataFinished(boolean result, String msg) {
        LOGGER.log("onDeleteAccountDataFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onFaceUploaded(boolean result, String msg) {
        LOGGER.log("onFaceUploaded");
    }

    @Override
    public void onFetchUserInfoFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean) {
        LOGGER.log("onFetchUserInfoFinished");
    }

    @Override
    public void onFingerCancelVerify(boolean result, String msg) {
        LOGGER.log("onFingerCancelVerify :" + result + "msg : " + msg);
    }

    @Override
    public void onFingerVerify(boolean result, String msg) {
        LOGGER.log("onFingerVerify :" + result + " , msg : " + msg);
    }

    /**
     * aspectFrom, throwMsg, throwable and paramsMap are all dropped, so no error details appear in
     * the log unless a subclass overrides this.
     */
    @Override
    public void onInstantErrorLog(int aspectFrom,
                                  String throwMsg,
                                  @Nullable Throwable throwable,
                                  @Nullable Map<String, Object> paramsMap) {
        LOGGER.log("onInstantErrorLog");
    }

    /**
     * Deprecated in favour of onLoginFinished, which has the same signature and likewise logs only
     * its name.
     */
    @Deprecated
    @Override
    public void onLogin58Finished(boolean result, String msg, @Nullable LoginSDKBean loginBean) {
        LOGGER.log("onLogin58Finished");
    }

    @Override
    public void onLoginFinished(boolean result, String msg, @Nullable LoginSDKBean loginBean) {
        LOGGER.log("onLoginFinished");
    }

    @Override
    public void onLogoutFinished(boolean result, String msg) {
        LOGGER.log("onLogoutFinished");
    }

    @Override
    public void onNewUserRegister(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onNewUserRegister :" + result + " , msg : " + msg);
    }

    @Override
    public void onOffAccountFinished(boolean result, String msg) {
        LOGGER.log("onOffAccountFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onQQAuthCallback(boolean result, String msg) {
        LOGGER.log("onQQAuthCallback");
    }

    @Override
    public void onResetPasswordFinished(boolean result, String msg) {
        LOGGER.log("onResetPasswordFinished");
    }

    @Override
    public void onThirdLoginBindFinished(boolean result, String msg) {
        LOGGER.log("onThirdLoginBindFinished :" + result + " , msg : " + msg);
    }

    /**
     * For example, result false with msg "expired" produces the log line "onTicketInvalidated
     * :false , msg : expired".
     */
    @Override
    public void onTicketInvalidated(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onTicketInvalidated :" + result + " , msg : " + msg);
    }

    @Override
    public void onUnBindPhoneFinished(boolean result, String msg) {
        LOGGER.log("onUnBindPhoneFinished");
    }

    /**
     * Logs the same "onWXAuthUploaded" prefix as the two-argument variant, so the log text alone
     * does not tell the two events apart.
     */
    @Override
    public void onWXAuth2Uploaded(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onWXAuthUploaded :" + result + " , msg : " + msg);
    }

    @Override
    public void onWXAuthUploaded(boolean result, String msg) {
        LOGGER.log("onWXAuthUploaded :" + result + " , msg : " + msg);
    }

    @Override
    public void onWebPageCloseFinished(boolean result, String msg, LoginSDKBean loginBean) {
        LOGGER.log("onWebPageCloseFinished :" + result + " , msg : " + msg);
    }

    @Override
    public void onWebSetPasswordFinished(boolean result, String msg) {
        // Logs only the event name, so the outcome of setting a password through the web page is
        // not recorded.
        LOGGER.log("onWebSetPasswordFinished");
    }

}
