package com.dortefen.loginsdk.router;

import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

/**
 * Page of ThirdBindRegisterComponment.
 */
public interface ThirdBindRegisterListener extends IBaseComponmentHandler {

    void onSMSCodeSent(boolean isSuccess, VerifyMsgBean bean);

    void onTimerCountDown(int seconds);

    void onBindRegister(boolean isSuccess, PassportCommonBean bean);

    /**
     * Whether the page asks for a password too (for a new account).
     */
    void onShowPasswordLayout(boolean show);

    /**
     * A voice code was sent: the page shows its own countdown for it.
     */
    void startVoiceCodeCounting();
}
