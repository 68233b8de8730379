package com.dortefen.loginsdk.router;

import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

/**
 * Page of PhoneRetrievePasswordComponent.
 */
public interface PhoneRetrievePasswordListener extends IBaseComponmentHandler {

    /**
     * Seconds left before another code may be asked for; 0 when it may.
     */
    void onTimerCountDown(int seconds);

    void onSMSCodeSent(boolean isSuccess, VerifyMsgBean bean);

    void onRequestResult(boolean isSuccess, PassportCommonBean bean);
}
