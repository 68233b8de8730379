package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * Events the SDK's own pages exchange while a login flow runs (LoginCallbackRegistry). Every
 * method does nothing unless overridden.
 */
public abstract class LoginEventCallback {

    /**
     * The login flow ended (result true): open SDK pages close.
     */
    public void onExitLoginProcess(boolean result, String msg, PassportCommonBean bean) {
    }

    /**
     * The user came back from a page the flow jumped to.
     */
    public void onJumpActivityBack(boolean result, String msg, PassportCommonBean bean) {
    }

    public void onLoginFinished(boolean result, String msg, PassportCommonBean bean) {
    }

    /**
     * A partner app answered an authorisation request.
     */
    public void onReceiveAuthTokenFinished(boolean result, String msg, PassportCommonBean bean) {
    }

    public void onWebAuthFinished(boolean result, String msg, PassportCommonBean bean) {
    }

    public void onWebPageClose(boolean result, String msg, PassportCommonBean bean) {
    }
}
