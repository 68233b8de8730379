/*
 * Drives a phone-based password reset. It requests an SMS code, starts a 60-second countdown when
 * the code is sent, keeps the returned token, and submits phone, new password, code and token for
 * the reset. onCreate builds the three presenters and restores a saved token, and attach then
 * registers callbacks on them, so attach must follow onCreate. Presenter results reach the
 * listener through these callbacks, and detach releases the image helper and all three presenters.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.RetrievePasswordPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

public class PhoneRetrievePasswordComponent  extends BaseComponment<PhoneRetrievePasswordListener> {
    private PhoneCodeSenderPresenter phoneCodeSender;  //发送验证码
    private RetrievePasswordPresenter retrievePasswordPresenter;  //手机重置密码相关请求
    /**
     * Also the key under which the token is saved in LoginDataStore, so changing it loses tokens
     * saved under the old value.
     */
    private String TAG = "PhoneRetrievePasswordActivity";
    private String token;
    private TimerPresenter timerPresenter; // 倒计时
    /**
     * True from a successful code send until the timer reports 0 seconds; it can also be set
     * through setCounting.
     */
    private boolean isCounting = false;

    public PhoneRetrievePasswordComponent(PhoneRetrievePasswordListener listener) {
        super(listener);
    }

    @Override
    public void attach(Object target) {
        phoneCodeSender.attach(this);
        phoneCodeSender.addSMSCodeSentAction(createSmsCodeSentAction());

        timerPresenter.attach(this);
        timerPresenter.addTimerCountDownAction(createTimerAction());

        retrievePasswordPresenter.attach(this);
        retrievePasswordPresenter.addRetrievePasswordAction(createRetrievePasswordAction());
    }

    @Override
    public void detach() {
        super.detach();
        if (phoneCodeSender != null) {
            phoneCodeSender.detach();
        }
        if (timerPresenter != null) {
            timerPresenter.detach();
        }
        if (retrievePasswordPresenter != null) {
            retrievePasswordPresenter.detach();
        }
    }

    @Override
    public void onExit() {
        if (retrievePasswordPresenter != null) {
            retrievePasswordPresenter.onExit();
        }
    }

    /**
     * 初始化参数
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
        retrievePasswordPresenter = new RetrievePasswordPresenter(activity);
        timerPresenter = new TimerPresenter();
        // 读取 token
        if (TextUtils.isEmpty(token)) {
            // A token already in memory wins; otherwise the last saved one is loaded.
            token = LoginDataStore.getInstance().getString(TAG);
        }
    }

    public void phoneResetPassword(String phone, String passowrd, String smsCode) {
        // Uses whatever token the last successful code send or the store provided; the result
        // arrives through the retrieve-password callback.
        retrievePasswordPresenter.retrievePassword(phone, passowrd, smsCode, token);
    }

    public static TimerPresenter getTimerPresenter(PhoneRetrievePasswordComponent phoneRetrievePasswordComponent) {
        return phoneRetrievePasswordComponent.timerPresenter;
    }

    public static boolean setCounting(PhoneRetrievePasswordComponent phoneRetrievePasswordComponent, boolean isCounting) {
        phoneRetrievePasswordComponent.isCounting = isCounting;
        return isCounting;
    }

    private UIAction<Integer> createTimerAction() {
        return new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer seconds) {
                if (listener != null) {
                    // Zero ends the countdown, so the flag is cleared before the listener sees it.
                    if (seconds == 0) {
                        isCounting = false;
                    }
                    listener.onTimerCountDown(seconds);
                }
            }
        };
    }

    private UIAction<Pair<Boolean, VerifyMsgBean>> createSmsCodeSentAction() {
        return new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                // Results that arrive after the activity is gone or finishing are dropped, so no
                // token is saved and no countdown starts.
                if (!isActivityAlive() || getActivity() == null || getActivity().isFinishing())
                    return;
                if (listener != null) {
                    listener.onSMSCodeSent(result.first, result.second);
                }
                // Only a successful send with a body saves its token code and starts a 60000 ms
                // countdown.
                if (result.first && result.second != null) {
                    saveToken(result.second.getTokenCode());
                    timerPresenter.startCounting(60000L);
                    isCounting = true;
                }
            }
        };
    }

    private UIAction<Pair<Boolean, PassportCommonBean>> createRetrievePasswordAction() {
        return new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                //兼容性判断
                if (listener != null) {
                    listener.onRequestResult(result.first, result.second);
                }
            }
        };
    }

    public void requestPhoneCode(String phone) {
        phoneCodeSender.requestPhoneCode(phone,  "4");
    }

    /**
     * Updates memory and the store together, so a recreated component reads the same token in
     * onCreate.
     */
    public void saveToken(String token) {
        this.token = token;
        LoginDataStore.getInstance().putString(TAG, token);
    }
}
