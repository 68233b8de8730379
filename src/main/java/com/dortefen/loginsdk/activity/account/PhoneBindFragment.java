/*
 * Drives a forced phone-binding screen: the user enters an 11-character phone number, requests a
 * 6-character SMS code, then submits both to bind. The three presenters are created in onCreate
 * and wired to UI callbacks in onCreateView. The views those callbacks update are looked up later,
 * in onViewCreated, so the callbacks rely on initViews having run by the time a presenter fires. A
 * successful code request hands the returned token code to the bind presenter and starts a
 * countdown that locks the send button, and a successful bind finishes the host activity. The
 * flags counting, allowExit and codeSent are shared between click handlers, presenter callbacks
 * and lifecycle methods.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.ForceBindLoginPresenter;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Implements OnBackListener so a host activity can offer back presses to this page first, and
 * IPageAction so the host can reset its loading view.
 */
public class PhoneBindFragment extends Fragment implements View.OnClickListener,
        OnBackListener, IPageAction {

    private EditText phoneInput;//手机号

    private EditText smsCodeInput;//验证码
    private Button sendCodeButton;//获取验证码按钮
    private Button bindButton;//绑定按钮

    private TextView codeSendMethodView;//提示发送方式

    private ForceBindLoginPresenter forceBindPresenter;//强制绑定逻辑
    private PhoneCodeSenderPresenter phoneCodeSender;//验证码逻辑
    private TimerPresenter timerPresenter;//验证码倒计时逻辑

    private RequestLoadingView loadingView;//等待View

    private String phone;//用户输入手机号
    private String smsCode;//用户输入验证码

    private Animation shakeAnimation;//抖动动画
    /**
     * True from a successful code send until the countdown reports 0 or the clear-data action
     * runs; while true the send button stays disabled whatever the phone field holds.
     */
    private boolean counting = false;
    /**
     * Cleared only after a successful bind; while it is true, back and close tell the bind
     * presenter to exit.
     */
    private boolean allowExit = true;
    /**
     * Set after the first code request that passes validation and the network check; it picks
     * which event id later taps report.
     */
    private boolean codeSent = false;

    /**
     * Stores warnkey in the arguments bundle, which bindPresenters hands to both presenters
     * through bindData.
     */
    public static PhoneBindFragment newInstance(String warnkey) {
        PhoneBindFragment fragment = new PhoneBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("warnkey", warnkey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initTitleBar(View view) {
        ImageButton backButton = (ImageButton) view.findViewById(R.id.title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.login_tobind);
    }

    /**
     * 验证手机号和验证码的有效性
     */
    private void validateInputs() {
        phone = phoneInput.getText().toString().trim();
        smsCode = smsCodeInput.getText().toString().trim();
        // Reads both fields into the shared values and makes the bind button clickable when the
        // checker accepts them; this method never makes it unclickable.
        if (ContentChecker.isPhoneAndSMSCodeValid(getContext(), phone, smsCode, false)) {
            bindButton.setClickable(true);
        }
    }

    /**
     * 提交绑定手机号
     */
    private void submitBind() {
        // The phone is read before reporting so the event carries the current number.
        phone = phoneInput.getText().toString().trim();
        reportEvent(10157L);
        // Checks run in the order phone, code presence, network, and each failure returns before
        // the button is locked, so the user can tap again.
        if (!ContentChecker.isPhoneValid(getContext(), phone)) {
            bindButton.setClickable(true);
            return;
        }
        smsCode = smsCodeInput.getText().toString().trim();
        // An empty code shakes and focuses the code field instead of submitting.
        if (TextUtils.isEmpty(smsCode)) {
            smsCodeInput.requestFocus();
            smsCodeInput.startAnimation(shakeAnimation);
            ToastUtils.show("验证码未填写");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg);
            return;
        }
        DeviceUtils.hideSoftInputFromWindow(getActivity());
        // Locks the button while the request runs; the bind callback makes it clickable again.
        bindButton.setClickable(false);
        loadingView.stateToLoading(getString(R.string.bind_wait_alert));
        forceBindPresenter.forceBind(phone, smsCode);

    }

    private void initViews(View root) {
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
        phoneInput = (EditText) root.findViewById(R.id.edt_phone);
        smsCodeInput = (EditText) root.findViewById(R.id.edt_sms_code);
        sendCodeButton = (Button) root.findViewById(R.id.btn_sms_code);
        bindButton = (Button) root.findViewById(R.id.btn_bind);
        bindButton.setText(getResources().getText(R.string.login_tobind));
        sendCodeButton.setOnClickListener(this);
        // Send starts unclickable; updateSendButtonState at the end enables it once the phone
        // field holds 11 characters.
        sendCodeButton.setClickable(false);
        bindButton.setOnClickListener(this);
        bindButton.setClickable(true);
        codeSendMethodView = (TextView) root.findViewById(R.id.codeSendMethod);
        codeSendMethodView.setText(ConfigStore.getString("verifyCodeTip"));
        // Replaces the clickable state set above with the length rule, so a fresh empty form
        // leaves bind disabled.
        updateBindButtonState();
        loadingView = (RequestLoadingView) root.findViewById(R.id.request_loading);
        loadingView.setOnButClickListener(null);
        // Phone edits refresh both buttons because both rules check the phone length; code edits
        // only affect bind.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButtonState();
                updateBindButtonState();
            }
        });
        smsCodeInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateBindButtonState();
            }
        });

        updateSendButtonState();
    }

    private void reportEvent(long eventId) {
        // Uses the shared phone value, so callers must assign it first.
        EventReportBuilder.create(eventId).withPhoneNumber(phone).send();
    }

    /**
     * Must run after onCreate has created the presenters; it only registers callbacks, and the
     * views those callbacks use are assigned later in initViews.
     */
    private void bindPresenters() {
        phoneCodeSender.attach(this);
        phoneCodeSender.bindData(getArguments());
        phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> data) {
                // Skips UI updates once the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                loadingView.stateToNormal();
                // Success needs both a true flag and a body; the token code goes to the bind
                // presenter for the later forceBind call, and the countdown starts with 60000.
                if (data.first && null != data.second) {
                    forceBindPresenter.setTokenCode(data.second.getTokenCode());
                    timerPresenter.startCounting(60000L);
                    counting = true;
                    updateSendButtonState();
                } else {
                    // Falls back to a generic network message when no body came back.
                    String msg = data.second != null ? data.second.getMsg() : getString(R.string.network_login_unuseable);
                    ToastUtils.show(msg);
                }
            }
        });

        forceBindPresenter.attach(this);
        forceBindPresenter.bindData(getArguments());
        forceBindPresenter.addBindLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                loadingView.stateToNormal();
                bindButton.setClickable(true);
                if (data.first && data.second != null) {
                    // Prevents back or close from calling onExit after a completed bind.
                    allowExit = false;
                    LoginActionLog.writeClientLog(getActivity(), "forcebind", "entersuc", LoginConfig.source);
                    getActivity().finish();
                }
                // The message is shown on success and on failure; a missing body gives a fixed
                // failure text.
                String msg = data.second != null ? data.second.getMsg() : "绑定失败";
                ToastUtils.show(msg);
            }

        });
        forceBindPresenter.addClearDataAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                // Returns the form to its initial state: clears inputs and shared values, stops
                // the countdown and restores the send label, so a new code can be requested at
                // once.
                phone = "";
                smsCode = "";
                counting = false;
                if (null != loadingView) {
                    loadingView.stateToNormal();
                }
                phoneInput.setText("");
                smsCodeInput.setText("");
                if (null != timerPresenter) {
                    timerPresenter.cancelCounting();
                }
                sendCodeButton.setText(R.string.login_phone_get_verify_num);
                updateSendButtonState();
            }
        });
        timerPresenter.attach(this);
        timerPresenter.addTimerCountDownAction(new UIAction<Integer>() {

            @Override
            public void onUpdateUIElements(Integer data) {
                // A count of 0 ends the countdown: counting is cleared, the label becomes retry
                // and the send button is re-evaluated; any other value is formatted into the
                // counting label.
                if (data == 0) {
                    counting = false;
                    sendCodeButton.setText(R.string.sms_request_retry);
                    updateSendButtonState();
                } else {
                    String countingTip = getResources().getString(R.string.sms_request_counting, data);
                    sendCodeButton.setText(countingTip);
                }
            }
        });
    }

    private void updateSendButtonState() {
        // Example: with counting false, 10 phone characters disable send and 11 enable it; with
        // counting true it stays disabled.
        if (counting) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setClickable(false);
        } else {
            if (phoneInput.getText().length() == 11) {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setClickable(true);
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setClickable(false);
            }

        }
    }

    private void updateBindButtonState() {
        // Both lengths must match exactly, 6 code characters and 11 phone characters; a
        // 5-character code keeps bind disabled.
        if (smsCodeInput.getText().length() == 6 &&
                phoneInput.getText().length() == 11) {
            bindButton.setClickable(true);
            bindButton.setEnabled(true);
        } else {
            bindButton.setClickable(false);
            bindButton.setEnabled(false);
        }
    }

    @Override
    public boolean onBack() {
        WmdaReporter.trackEvent(10160L);
        // A Loading or Error state consumes the back press by returning to normal and reporting
        // true; otherwise the presenter is told to exit when allowed, and false lets the caller
        // perform the normal back.
        RequestLoadingView.State state = loadingView.getState();
        if (state == RequestLoadingView.State.Loading) {
            loadingView.stateToNormal();
            return true;
        } else if (state == RequestLoadingView.State.Error) {
            loadingView.stateToNormal();
            return true;
        }
        if (allowExit) {
            forceBindPresenter.onExit();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Close reports the event, notifies the presenter if exit is allowed, logs, and finishes
        // the activity with the dialog transition.
        if (v.getId() == R.id.title_left_btn) {
            WmdaReporter.trackEvent(10160L);
            if (allowExit) {
                forceBindPresenter.onExit();
            }
            LoginActionLog.writeClientLog(getActivity(), "forcebind", "close", LoginConfig.source);
            getActivity().finish();
            ActivityUtils.closeDialogAcitvityTrans(getActivity());
        } else if (v.getId() == R.id.edt_phone) {
            phoneInput.requestFocus();
            DeviceUtils.showSoftInput(getContext(), phoneInput);
        } else if (v.getId() == R.id.edt_sms_code) {
            smsCodeInput.requestFocus();
            DeviceUtils.showSoftInput(getContext(), smsCodeInput);
        } else if (v.getId() == R.id.btn_sms_code) {
            LoginActionLog.writeClientLog(getActivity(), "forcebind", "getcode", LoginConfig.source);
            phone = phoneInput.getText().toString().trim();
            // The first tap reports 10156 and later taps 10159, because codeSent is only set once
            // validation and the network check pass.
            reportEvent(codeSent ? 10159L : 10156L);
            if (!ContentChecker.isPhoneValid(getActivity(), phone)) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg);
                return;
            }
            codeSent = true;
            DeviceUtils.hideSoftInputFromWindow(getContext(), v.getWindowToken());
            // The loading view stays up until the sent callback returns it to normal.
            loadingView.stateToLoading();
            phoneCodeSender.requestPhoneCode(phone, "15");
        } else if (v.getId() == R.id.btn_bind) {
            LoginActionLog.writeClientLog(getActivity(), "forcebind", "enter", LoginConfig.source);
            submitBind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // Presenters are created here so bindPresenters in onCreateView finds them non-null.
        phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
        forceBindPresenter = new ForceBindLoginPresenter(getActivity());
        timerPresenter = new TimerPresenter();
        WmdaReporter.trackEvent(10155L);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        bindPresenters();
        return inflater.inflate(R.layout.loginsdk_phonebind_layout, container, false);
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches each presenter attached in bindPresenters, pairing with the attach calls there.
        if (null != phoneCodeSender) {
            phoneCodeSender.detach();
        }

        if (null != forceBindPresenter) {
            forceBindPresenter.detach();
        }

        if (null != timerPresenter) {
            timerPresenter.detach();
        }

        if (allowExit) {
            if (null != forceBindPresenter) {
                forceBindPresenter.detach();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLoadFinished() {
        // Called by the host activity through IPageAction; the null check covers calls made before
        // initViews has run.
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

    @Override
    public void onPause() {
        WmdaAgent.onSupportFragmentPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        WmdaAgent.onSupportFragmentResumed(this);
        super.onResume();
        // Resume re-checks the inputs and clears any loading state left over from an earlier
        // request.
        validateInputs();
        onLoadFinished();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title bar and views are wired here because the layout only exists once onCreateView has
        // returned.
        initTitleBar(view);
        initViews(view);
        LoginActionLog.writeClientLog(getActivity(), "forcebind", "pageshow", LoginConfig.source);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
