/*
 * Handles binding a third-party login to a phone number. It requests SMS or voice codes, runs a
 * countdown, and submits the bind either with the code or through the gateway path. onCreate reads
 * token, login type, auth token and mobile from the listener's arguments and builds the
 * presenters; attach then registers callbacks, so it must come after onCreate. The SMS callback
 * stores the returned token and new-user flag, and requestBindRegister later sends that token.
 * onExit reports a failed bind result to LoginRouter.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.ThirdBindRegisterPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

public class ThirdBindRegisterComponment extends BaseComponment<ThirdBindRegisterListener> {

    private final String TAG = ThirdBindRegisterComponment.class.getName();
    private String thirdLoginType;
    private PhoneCodeSenderPresenter phoneCodeSender;
    private ThirdBindRegisterPresenter bindRegisterPresenter;//绑定注册对象
    private TimerPresenter timerPresenter; // 倒计时
    private String token;
    private String authToken;
    private String phoneNumber;
    private String smsToken;
    private boolean isNewUser;
    private String secureMobile;

    public ThirdBindRegisterComponment(ThirdBindRegisterListener listener) {
        super(listener);
    }

    @Override
    public void attach(Object target) {
        phoneCodeSender.attach(target);
        phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                //判断界面是否还活着
                if (!isActivityAlive() || getActivity().isFinishing()) return;
                // Reached only while the activity is alive and not finishing; results that arrive
                // later are dropped, so no token or new-user flag is stored.
                if (listener != null)
                    listener.onSMSCodeSent(result.first, result.second);

                // A successful send with a body stores its token code. An SMS send starts the
                // timer for getSmsCountingMills, while a voice send asks the listener to run its
                // own countdown.
                if (result.first) {
                    if (result.second != null) {
                        smsToken = result.second.getTokenCode();
                        if (phoneCodeSender.isSmsType()) {
                            getTimerPresenter(ThirdBindRegisterComponment.this).startCounting(getSmsCountingMills());
                        } else {
                            listener.startVoiceCodeCounting();
                        }
                        // The listener is told not to show the password layout after each
                        // successful send.
                        isNewUser = result.second.isNewUser();
                        if (listener != null)
                            listener.onShowPasswordLayout(false);
                    }
                }

            }
        });

        bindRegisterPresenter.attach(target);
        bindRegisterPresenter.addBindRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                //兼容性判断
                if (listener != null)
                    listener.onBindRegister(result.first, result.second);
            }
        });
        timerPresenter.attach(target);
        timerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer seconds) {
                if (listener != null)
                    listener.onTimerCountDown(seconds);
            }
        });
    }

    /**
     * Requires onCreate to have run, since the timer is created there.
     */
    public void cancelCounting() {
        timerPresenter.cancelCounting();
    }

    @Override
    public void detach() {
        super.detach();
        if (phoneCodeSender != null) {
            phoneCodeSender.detach();
        }
        if (bindRegisterPresenter != null) {
            bindRegisterPresenter.detach();
        }
        if (timerPresenter != null) {
            timerPresenter.detach();
        }
    }

    /**
     * 初始化参数
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        if (getArguments() != null) {
            // Argument keys token, thirdlogintype, authtoken and mobile must match what the caller
            // put in the bundle; any missing key leaves its field null.
            token = getArguments().getString("token");
            thirdLoginType = getArguments().getString("thirdlogintype");
            authToken = getArguments().getString("authtoken");
            secureMobile = getArguments().getString("mobile");
        }
        phoneCodeSender = new PhoneCodeSenderPresenter(activity);
        bindRegisterPresenter = new ThirdBindRegisterPresenter(activity);
        timerPresenter = new TimerPresenter();
    }

    @Override
    public void onExit() {
        // Leaving the screen clears the user center's jump exception and reports a failed
        // third-bind result.
        UserCenter.getUserInstance().setJumpToOtherException(null);
        LoginRouter.notifyResult(LoginRouter.TYPE_THIRD_BIND_REGISTER, false, "绑定失败");
    }

    public long getSmsCountingMills() {
        return 60000;
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     */
    public void requestPhoneCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            LOGGER.d(TAG, "requestPhoneCode:phone is null or empty");
            return;
        }
        LoginActionLog.writeClientLog(getActivity(), "bind", "getphonecode", LoginConfig.source);
        // Switches the sender to SMS, so the callback above starts the timer instead of the voice
        // countdown.
        phoneCodeSender.changeToSmsType();

        // A phone containing * is sent with the auth token through the five-argument request; a
        // plain number uses the two-argument one.
        if (phone.contains("*")) {
            phoneCodeSender.requestPhoneCode(phone, "26", "", authToken, null);// 绑定注册 验证码
        } else {
            phoneCodeSender.requestPhoneCode(phone, "26");// 绑定注册 验证码
        }
    }

    /**
     * 请求语音验证码
     *
     * @param phone
     */
    public void requestVoiceCode(String phone) {
        // Unlike the SMS path, the phone is not checked for being empty here.
        LoginActionLog.writeClientLog(getActivity(), "bind", "getphonecode", LoginConfig.source);
        phoneCodeSender.changeToVoiceType();
        phoneCodeSender.requestPhoneCode(phone, "26");// 绑定注册 验证码
    }

    /**
     * 第三方绑定。传入手机号码、短信验证码
     *
     * @param phone
     * @param smsCode
     */
    public void requestBindRegister(String phone, String smsCode) {
        LoginActionLog.writeClientLog(getActivity(), "bind", "register", LoginConfig.source);
        // The phone must be non-null because it is trimmed before being stored and sent; any
        // earlier bind request is cancelled before the new one.
        phoneNumber = phone.trim();
        bindRegisterPresenter.cancelRequest();

        // Sends the sms token from the last successful code send, which stays null if no code was
        // sent; the two empty strings and the null are passed as fixed values.
        bindRegisterPresenter.requestBindRegister(smsToken, phoneNumber, smsCode, authToken, "", "", this.token, this.thirdLoginType, null);
    }

    /**
     * 第三方绑定。传入手机号码、短信验证码
     *
     * @param phone
     * @param smsCode
     */
    public void requestBindRegisterByGateway(String phone, String smsCode, int clickType) {
        LoginActionLog.writeClientLog(getActivity(), "bind", "register", LoginConfig.source);
        bindRegisterPresenter.cancelRequest();

        // The gateway path sends no sms or auth token, only phone, code, click type, login type
        // and the argument token.
        bindRegisterPresenter.gatewayBind(phone, smsCode, clickType, this.thirdLoginType, this.token);
    }

    /**
     * These static accessors let other classes read and set private state; each setter returns the
     * value it stored.
     */
    public static String setSmsToken(ThirdBindRegisterComponment thirdBindRegisterComponment, String token) {
        thirdBindRegisterComponment.smsToken = token;
        return token;
    }

    public static PhoneCodeSenderPresenter getPhoneCodeSender(ThirdBindRegisterComponment thirdBindRegisterComponment) {
        return thirdBindRegisterComponment.phoneCodeSender;
    }

    public static boolean setNewUser(ThirdBindRegisterComponment thirdBindRegisterComponment, boolean isNewUser) {
        thirdBindRegisterComponment.isNewUser = isNewUser;
        return isNewUser;
    }

    public static TimerPresenter getTimerPresenter(ThirdBindRegisterComponment thirdBindRegisterComponment) {
        return thirdBindRegisterComponment.timerPresenter;
    }

    public String getSecureMobile() {
        return secureMobile;
    }
}
