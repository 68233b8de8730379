/*
 * Runs the screen where a user enters a phone verification code and is logged in automatically
 * once the full code has been typed. Intent extras read in initData set the code type, length,
 * token and voice option, and a 60-second countdown starts at once. Presenters for login, SMS
 * sending, voice sending and the timer report back through UIAction callbacks registered in
 * prepareAction, which update the tokenCode and isCounting fields shared by the screen. A static
 * FinishCallback lets a later instance of this screen close the one that launched it. Listeners
 * and presenters are registered in onCreate and released in onDestroy.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneLoginPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.StringUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.views.BiometricVerifyDialog;
import com.dortefen.loginsdk.views.widget.VerifyCodeEditText;
import com.dortefen.loginsdk.views.widget.VerifyCodeWatcher;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * A screen to type verification code
 * <p>
 * 验证码输入类
 *
 */
public class VerifyCodeActivity extends UserLoginBaseActivity implements View.OnClickListener,
        IPageAction {
    /**
     * Length of the countdown in seconds, used to work out when the voice entry appears; it must
     * agree with countDownMillis, which is what the timer is actually started with.
     */
    private final long countDownSeconds = 60; //countDownSeconds seconds in total

    private final long countDownMillis = 60 * 1000;

    /**
     * Used both as the log tag and as the key under which each new token code is saved in
     * LoginDataStore.
     */
    private String logTag = "VerifyCodeActivity";

    private RequestLoadingView loadingView;

    private PhoneLoginPresenter loginPresenter;

    private TimerPresenter timerPresenter;

    private PhoneCodeSenderPresenter smsCodeSender;

    private PhoneCodeSenderPresenter voiceCodeSender;

    private FollowKeyboardProtocolController keyboardProtocol;

    private VoiceCountingLayoutInflater voiceCounting = new VoiceCountingLayoutInflater();

    private LinearLayout voiceLayout;

    /**
     * Raw phone number from the intent; it is used for requests, event reports and the record of
     * logged-in numbers, while the formatted copy is only displayed.
     */
    private String mobile;

    /**
     * Token sent with the login request; it starts from the intent and is replaced by the token in
     * each successful SMS or voice send response.
     */
    private String tokenCode;

    private VerifyCodeEditText codeInput;

    private TextView getCodeButton;

    private TextView tipView;

    private TextView mobileView;

    //验证码类型
    private int verifyCodeType;

    //验证码更新的倒计时时间
    private int countDownTime;

    private boolean showVoiceVerify;

    private int smsCodeLength;

    /**
     * True while the resend countdown runs; updateSMSCodeButtonState reads it to enable or disable
     * the resend button.
     */
    private boolean isCounting;

    /**
     * Global login listener registered in onCreate and removed in onDestroy; it closes the screen
     * on a successful login and returns the loading view to normal when a jumped-to activity or
     * web page returns.
     */
    private LoginEventCallback loginListener = new LoginEventCallback() {
        @Override
        public void onLoginFinished(boolean isSuccess, String result, PassportCommonBean
                passportBean) {
            if (isSuccess) {
                // Skips finish() when the activity is already closing, such as when the login
                // response action has already finished it.
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }


        @Override
        public void onJumpActivityBack(boolean isSuccess, String result, PassportCommonBean
                passportBean) {
            super.onJumpActivityBack(isSuccess, result, passportBean);
            loadingStateToNormal();
        }


        @Override
        public void onWebPageClose(boolean isSuccess, String result, PassportCommonBean
                passportBean) {
            super.onWebPageClose(isSuccess, result, passportBean);
            loadingStateToNormal();
        }
    };


    /**
     * Hook that a later instance of this screen can call to close the instance that launched it.
     */
    public interface FinishCallback {
        void onFinish();
    }


    /**
     * Static, so it is shared by every instance; it is set in the voice-code path before a new
     * instance is started, and it is cleared after it is used or when a screen whose type is not 3
     * is destroyed.
     */
    private static FinishCallback finishCallback;


    /**
     * Packs every argument into intent extras under the keys initData reads, including the
     * lower-case "tokencode" and "smscodelength"; countDownSeconds is stored as "countDownTime".
     * FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-activity context, as the
     * voice path does with the application context.
     */
    public static void start(Context context, String mobile, int verifyCodeType, String
            tokenCode, String verifyCodeLabel, int countDownSeconds, boolean
                                     isShowVoiceVerify, int smsCodeLength, Request request) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("verifyCodeType", verifyCodeType);
        intent.putExtra("tokencode", tokenCode);
        intent.putExtra("countDownTime", countDownSeconds);
        intent.putExtra("verifyCodeLabel", verifyCodeLabel);
        intent.putExtra("isShowVoiceVerify", isShowVoiceVerify);
        intent.putExtra("smscodelength", smsCodeLength);
        intent.putExtra("request", request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 页面行为埋点
     *
     * @param action 行为名称
     */
    private void reportAction(String action) {
        // Every action is reported under the same event code with page "phoneCode", so only the
        // action string tells the reports apart.
        EventReportBuilder.create(10241L)
                .withParam("page", "phoneCode")
                .withParam("action", action)
                .send();
    }

    private void reportEvent(long eventCode) {
        EventReportBuilder.create(eventCode)
                .withPhoneNumber(mobile)
                .send();
    }

    /**
     * Shows the loading view before the request; the login response action returns it to normal.
     */
    private void loginWithCode(String mobile, String verificationCode, String tokenCode) {
        loadingView.stateToLoading(getString(R.string.login_wait_alert));
        loginPresenter.loginWithPhone(mobile, verificationCode, tokenCode);
    }


    private void updateSMSCodeButtonState() {
        if (isCounting) {
            getCodeButton.setEnabled(false);
            getCodeButton.setClickable(false);
        } else {
            getCodeButton.setEnabled(true);
            getCodeButton.setClickable(true);
        }
    }


    /**
     * Despite its name, this submits the login as soon as the typed code reaches smsCodeLength,
     * for example on the sixth digit with the default length of 6. Null, empty or shorter input
     * does nothing, and with no network it only shows a toast. Both branches behave the same and
     * differ only in the event code reported.
     */
    private void updateLoginButtonState(String verificationCode) {
        if (verifyCodeType == 3) {
            if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == smsCodeLength) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(R.string.net_unavailable_exception_msg);
                    return;
                }
                reportEvent(10114L);
                DeviceUtils.hideSoftInputFromWindow(this);
                String code = codeInput.getTextString();
                loginWithCode(mobile, code, tokenCode);
            }
        } else {
            if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == smsCodeLength) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(R.string.net_unavailable_exception_msg);
                    return;
                }
                reportEvent(10109L);

                DeviceUtils.hideSoftInputFromWindow(this);
                String code = codeInput.getTextString();
                loginWithCode(mobile, code, tokenCode);
            }
        }
    }


    /**
     * Shows loading while the SMS code is requested; the voice request below does not, although
     * the voice response still calls onLoadFinished.
     */
    private void requestPhoneCode() {
        onLoading();
        smsCodeSender.requestPhoneCode(mobile, "0");
    }


    private void requestVoiceCode() {
        voiceCodeSender.requestPhoneCode(mobile, "0");
    }


    private void showVoiceLayout() {
        voiceLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Presenters must exist before initData runs, because initData starts the timer; initView must
     * run before initData, which writes into the views it finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_verify_code);

        LoginCallbackRegistry.register(loginListener);
        timerPresenter = new TimerPresenter();

        loginPresenter = new PhoneLoginPresenter(this);
        loginPresenter.attach(this);

        smsCodeSender = new PhoneCodeSenderPresenter(this);

        voiceCodeSender = new PhoneCodeSenderPresenter(this);
        voiceCodeSender.attach(this);
        // Switches this second sender to voice delivery, so SMS and voice responses arrive through
        // separate actions.
        voiceCodeSender.changeToVoiceType();

        mRequest = LoginRouter.getRequest(getIntent());

        initTitleView();
        initView();
        initData();
        prepareAction();
    }


    private void prepareAction() {
        smsCodeSender.attach(this);
        smsCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> isSuccessBean) {
                // Returns before touching the UI when the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                onLoadFinished();
                // Success with a null bean falls through to the generic network message below.
                if (isSuccessBean.first) {
                    if (isSuccessBean.second != null) {
                        VerifyMsgBean bean = isSuccessBean.second;

                        tokenCode = bean.getTokenCode();
                        LoginDataStore.getInstance().save(logTag, tokenCode);

                        // Each successful send restarts the full 60-second countdown and disables
                        // resend until it reaches 0.
                        timerPresenter.startCounting(countDownMillis);
                        isCounting = true;
                        updateSMSCodeButtonState();
                        ToastUtils.show(isSuccessBean.second.getMsg());
                        return;
                    }
                }
                ToastUtils.show(isSuccessBean.second != null ? isSuccessBean.second.getMsg() : getString(R.string.network_login_unuseable));
            }
        });

        timerPresenter.attach(this);
        timerPresenter.addTimerCountDownAction(new UIAction<Integer>() {

            @Override
            public void onUpdateUIElements(Integer i) {
                // Works out the remaining second at which the voice entry appears. With
                // countDownTime 0 or below it is 59, one second into the countdown. With the
                // default of 10 it is 60 - 1 - 10 = 49. At 60 or above it stays 0, so the entry
                // appears when the countdown ends.
                long showVoiceTime = 0;

                if (verifyCodeType != 3) {
                    if (showVoiceVerify) {
                        //未设置标记时间时，倒计时开始一秒后展示语音入口
                        if (countDownTime <= 0) {
                            showVoiceTime = countDownSeconds - 1;
                        } else if (countDownTime < countDownSeconds) {
                            //如果标记时间小于默认时间则展示时间比默认值小
                            showVoiceTime = countDownSeconds - 1 - countDownTime;
                        }
                    }
                }

                // The action treats i as the remaining count; 0 ends the countdown and re-enables
                // the resend button with the retry text.
                if (i == 0) {
                    isCounting = false;
                    getCodeButton.setText(R.string.sms_request_retry);
                    updateSMSCodeButtonState();
                } else {
                    String counting = getResources().getString(R.string.sms_request_counting, i);
                    getCodeButton.setText(counting);
                }

                // The voice entry is shown only for type 1 with the voice option on, and only on
                // the exact tick that equals showVoiceTime.
                if (verifyCodeType == 1 && showVoiceVerify) {
                    if (i == showVoiceTime) {
                        showVoiceLayout();
                    }
                }
            }
        });

        loginPresenter.addLoginResponseAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> booleanBoolean) {
                onLoadFinished();
                if (booleanBoolean.first) {
                    // Records the number before closing the screen on a successful login.
                    AccountCountStore.recordLoginMobile(VerifyCodeActivity.this.mobile);
                    if (!isFinishing()) {
                        finish();
                    }
                } else if (booleanBoolean.second != null && booleanBoolean
                        .second.isProxyRegister()) {
                    reportAction("show");
                    new BiometricVerifyDialog(VerifyCodeActivity.this, booleanBoolean
                            .second.getRegToken(), new BiometricVerifyDialog.OnActionListener() {
                        @Override
                        public void cancel() {
                            // Cancelling closes this screen, then runs the shared callback once
                            // and clears it, so the screen that launched this one closes too.
                            reportAction("cancel");
                            finish();
                            if (finishCallback != null) {
                                finishCallback.onFinish();
                                finishCallback = null;
                            }
                        }

                        @Override
                        public void confirm() {
                            reportAction("confirm");
                            onLoading();
                        }
                    }).show();
                } else {
                    // Any other failure clears the typed code so the user can enter it again; the
                    // bean's message is shown when there is one.
                    codeInput.clearInput();
                    if (booleanBoolean.second != null) {
                        ToastUtils.show(booleanBoolean.second.getMsg());
                    } else {
                        ToastUtils.show(R.string.login_check_fail);
                    }
                }
            }
        });

        voiceCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> booleanBeanPair) {
                // Unlike the SMS action, this resets the loading view before the finishing check.
                onLoadFinished();
                if (VerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                if (booleanBeanPair.first) {
                    if (booleanBeanPair.second != null) {
                        VerifyMsgBean bean = booleanBeanPair.second;
                        tokenCode = bean.getTokenCode();
                        LoginDataStore.getInstance().save(logTag, tokenCode);

                        // For type 3 the new voice code is entered on this same screen with a
                        // restarted countdown. Otherwise a new instance is opened with the type,
                        // token, label, countdown and length from the response, with the voice
                        // option off. The callback stored just before it lets that instance close
                        // this one.
                        if (verifyCodeType == 3) {
                            timerPresenter.startCounting(countDownMillis);
                            isCounting = true;
                            updateSMSCodeButtonState();
                            ToastUtils.show(booleanBeanPair.second.getMsg());
                        } else {
                            finishCallback = new FinishCallback() {

                                @Override
                                public void onFinish() {
                                    finish();
                                }
                            };

                            VerifyCodeActivity.start(getApplicationContext(), VerifyCodeActivity.this.mobile, bean.getSmsCodeType(),
                                    bean.getTokenCode(), bean.getLabel(), bean.getCountdownTime(),
                                    false, bean.getSmsCodeLength(), mRequest);
                        }
                        return;
                    }
                }
                ToastUtils.show(booleanBeanPair.second != null ? booleanBeanPair.second.getMsg() : getString(R.string.network_login_unuseable));
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginCallbackRegistry.unregister(loginListener);
        // Only screens whose type is not 3 clear the shared callback; since it is static, this
        // also removes a callback set by another instance.
        if (verifyCodeType != 3) {
            if (null != finishCallback) {
                finishCallback = null;
            }
        }

        // mDismissTimer is not set in this class; it is cancelled here in case it is running.
        if (mDismissTimer != null) {
            mDismissTimer.cancel();
        }

        if (loginPresenter != null) {
            loginPresenter.detach();
        }

        if (smsCodeSender != null) {
            smsCodeSender.detach();
        }

        if (voiceCounting != null) {
            voiceCounting.detach();
        }

        if (voiceCodeSender != null) {
            voiceCodeSender.detach();
        }

        if (timerPresenter != null) {
            timerPresenter.detach();
        }

        if (keyboardProtocol != null) {
            keyboardProtocol.release();
        }
    }


    private void initView() {
        tipView = (TextView) findViewById(R.id.verifyCodeTip);
        mobileView = (TextView) findViewById(R.id.mobileTxt);
        getCodeButton = (TextView) findViewById(R.id.getVerifyCode);
        getCodeButton.setOnClickListener(this);

        codeInput = (VerifyCodeEditText) findViewById(R.id.verifyInput);

        voiceLayout = (LinearLayout) findViewById(R.id.voiceVerifyLayout);
        TextView voiceTipTv = (TextView) findViewById(R.id.voiceVerifyTip);
        TextView getVoiceCodeButton = (TextView) findViewById(R.id.getVoiceVerify);
        getVoiceCodeButton.setOnClickListener(this);

        Button login = (Button) findViewById(R.id.login_login_button);
        // The login button is hidden because login is sent automatically when the code is
        // complete; its click handler stays wired up.
        login.setVisibility(View.GONE);//将验证码登录按钮隐藏
        login.setOnClickListener(this);

        loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        // Passing null removes any button listener on the loading view.
        loadingView.setOnButClickListener(null);

        codeInput.setVerifyCodeChangeListener(new VerifyCodeWatcher.Listener() {
            @Override
            public void onInputComplete(CharSequence text) {
                updateLoginButtonState(text.toString());
            }


            @Override
            public void onVerifyCodeChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Called with null, so it only runs the length check and sends nothing.
        updateLoginButtonState(null);
    }


    private void initData() {
        Intent data = getIntent();
        tokenCode = data.getStringExtra("tokencode");
        mobile = data.getStringExtra("mobile");
        // Defaults apply when an extra is missing: type 0, countDownTime 10, code length 6.
        verifyCodeType = data.getIntExtra("verifyCodeType", 0);

        countDownTime = data.getIntExtra("countDownTime", 10);
        String verifyCodeLabel = data.getStringExtra("verifyCodeLabel");
        showVoiceVerify = data.getBooleanExtra("isShowVoiceVerify", false);

        smsCodeLength = data.getIntExtra("smscodelength", 6);

        // Only the displayed number gets separators; the mobile field keeps the raw value.
        String phoneNumber = StringUtils.insertSeparator(mobile, " ", 3, 7);
        mobileView.setText(phoneNumber);
        // INVISIBLE keeps the voice row's space in the layout until the timer action shows it.
        voiceLayout.setVisibility(View.INVISIBLE);
        // Type 3 uses the voice label and event; every other type uses the SMS label and event.
        // Any label passed in the intent is overwritten in both cases.
        if (verifyCodeType == 3) {
            //报点：验证语音验证码
            reportEvent(10113L);
            verifyCodeLabel = "语音";
            codeInput.setBoxCount(smsCodeLength);
        } else {
            //报点：验证短信验证码
            reportEvent(10108L);
            verifyCodeLabel = "短信";
            codeInput.setBoxCount(smsCodeLength);
        }
        tipView.setText(String.format("输入%s验证码", verifyCodeLabel));
        // The countdown always starts at 60 seconds; countDownTime only shifts when the voice
        // entry appears.
        timerPresenter.startCounting(countDownMillis);
        isCounting = true;
        updateSMSCodeButtonState();
    }


    private void initTitleView() {
        ImageButton leftButton = (ImageButton) findViewById(R.id.title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        // This finds the same view as leftButton, so the same listener is set on it twice.
        View leftLayout = findViewById(R.id.title_left_btn);
        leftLayout.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("");

        Button rightButton = (Button) findViewById(R.id.title_right_btn);
        rightButton.setText(R.string.register_text);
        rightButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 101 is only logged.
        if (requestCode == VerifyCodeActivity.requestCode) {
            LOGGER.d(logTag, "");
        }
    }

    static final int requestCode = 101;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports the same cancel event as the title back button, chosen by code type.
        reportEvent(verifyCodeType == 3 ? 10116L : 10112L);
    }


    @Override
    public void onClick(View view) {
        //埋点自动收集点击事件
        WmdaAgent.onViewClick(view);
        // Every network action checks connectivity first and only shows a toast when it is off.
        if (view.getId() == R.id.getVoiceVerify) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg);
                return;
            }
            //报点：验证重新获取语音验证码
            reportEvent(10110L);
            requestVoiceCode();
        } else if (view.getId() == R.id.getVerifyCode) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg);
                return;
            }
            // For type 3 the resend button asks for another voice code instead of an SMS code.
            if (verifyCodeType == 3) {
                //报点：验证重新获取语音验证码
                reportEvent(10115L);
                requestVoiceCode();
            } else {
                //报点：验证重新获取短信验证码
                reportEvent(10111L);
                requestPhoneCode();
            }
        } else if (view.getId() == R.id.login_login_button) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg);
                return;
            }
            //报点：验证登录点击
            reportEvent(verifyCodeType == 3 ? 10114L : 10109L);

            String code = codeInput.getTextString();
            loginWithCode(mobile, code, tokenCode);
        } else if (view.getId() == R.id.title_left_btn) {
            //报点：验证取消按钮点击
            reportEvent(verifyCodeType == 3 ? 10116L : 10112L);
            finish();
        }
    }


    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }


    @Override
    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }


    /**
     * Leaving the screen resets the loading view and hides the keyboard, so neither is stuck when
     * the user comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        onLoadFinished();
        DeviceUtils.hideSoftInputFromWindow(this);
    }
}
