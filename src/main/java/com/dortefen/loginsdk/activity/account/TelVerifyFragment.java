/*
 * Builds the phone-verification form in code and drives three presenters: the check presenter from
 * createPresenter, PhoneCodeSenderPresenter for the SMS code and TimerPresenter for the resend
 * countdown. A sent code hands its token to the check presenter and starts the countdown, whose
 * ticks drive the send button's label. The submit button sends the phone and code, plus a new
 * password when needPassword() is true, and a passed check finishes the host activity. Subclasses
 * change the presenter, the title and the password field through the three protected hooks, which
 * onCreate and onCreateView call. All three presenters are built in onCreate, attached in
 * onCreateView and detached in onDestroy.
 */
package com.dortefen.loginsdk.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.TelVerifyLoginPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Risk-control step of a login: the user types the account's phone number in full and an SMS
 * code sent to it. A passed check continues the login (TelVerifyLoginPresenter).
 */
public class TelVerifyFragment extends Fragment implements View.OnClickListener, OnBackListener, IPageAction {

    /**
     * Protected for subclasses; built once in onCreate by createPresenter.
     */
    protected TelVerifyLoginPresenter presenter;
    private PhoneCodeSenderPresenter codeSender;
    /**
     * Counts down the wait before another code can be requested.
     */
    private TimerPresenter timerPresenter;
    protected EditText phoneEdit;
    protected EditText codeEdit;
    /**
     * Null unless needPassword() was true when the view was built; onClick reads it only behind
     * the same check.
     */
    protected EditText passwordEdit;
    private Button sendButton;
    private Button submitButton;
    private RequestLoadingView loadingView;

    /**
     * Arguments of the page: the masked phone, the challenge's token, warn key and user name, and
     * the third-party platform of the login that was challenged.
     */
    public static Bundle buildArguments(String mobile, String token, String userId, String tokenCode,
                                        String countryCode, boolean fromBind, String warnKey,
                                        String thirdLoginType, String userName) {
        // Keys are fixed lowercase strings: attachPresenters hands this Bundle to the check
        // presenter through bindData, and onCreateView reads "mobile" from it for the tip.
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("token", token);
        args.putString("userid", userId);
        args.putString("tokencode", tokenCode);
        args.putString("countrycode", countryCode);
        args.putBoolean("frombind", fromBind);
        args.putString("warnkey", warnKey);
        args.putString("thirdlogintype", thirdLoginType);
        args.putString("username", userName);
        return args;
    }

    /**
     * The presenter of the check; the safe-guard page checks the password too.
     */
    protected TelVerifyLoginPresenter createPresenter() {
        // Called once from onCreate, before the view exists.
        return new TelVerifyLoginPresenter(getActivity());
    }

    protected String pageTitle() {
        return "验证手机号";
    }

    /**
     * Decides both whether the password field is built and whether onClick checks and sends a
     * password, so the two always agree.
     */
    protected boolean needPassword() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // The hook runs before the other two presenters are made; all three are attached in
        // attachPresenters.
        presenter = createPresenter();
        codeSender = new PhoneCodeSenderPresenter(getActivity());
        timerPresenter = new TimerPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated by the cast: at density 2.0 this gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(pageTitle());
        title.setTextSize(18);
        form.addView(title);
        TextView tip = new TextView(inflater.getContext());
        // With no masked phone in the arguments the tip asks for the bound phone; otherwise it
        // asks for the full number and shows the masked one.
        String mobile = getArguments() != null ? getArguments().getString("mobile") : null;
        tip.setText(TextUtils.isEmpty(mobile) ? "请输入账号绑定的手机号" : "请输入完整手机号 " + mobile);
        form.addView(tip);
        phoneEdit = new EditText(inflater.getContext());
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint("手机号");
        form.addView(phoneEdit);
        LinearLayout codeRow = new LinearLayout(inflater.getContext());
        codeEdit = new EditText(inflater.getContext());
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setHint("验证码");
        // Width 0 with weight 1 gives the code field all the row width the send button leaves.
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(inflater.getContext());
        sendButton.setText(R.string.login_phone_get_verify_num);
        sendButton.setOnClickListener(this);
        codeRow.addView(sendButton);
        form.addView(codeRow);
        // Only pages whose hook returns true get a password field.
        if (needPassword()) {
            passwordEdit = new EditText(inflater.getContext());
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.setHint("新密码");
            form.addView(passwordEdit);
        }
        submitButton = new Button(inflater.getContext());
        submitButton.setText("确定");
        submitButton.setOnClickListener(this);
        form.addView(submitButton);
        root.addView(form);
        loadingView = new RequestLoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs only after every view field is set, since the actions touch sendButton and
        // loadingView.
        attachPresenters();
        return root;
    }

    private void attachPresenters() {
        presenter.attach(this);
        // Gives the check presenter the page arguments built by buildArguments.
        presenter.bindData(getArguments());
        presenter.addSafeGuardLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                onLoadFinished();
                // A null pair or a false flag is a failure; success finishes the host unless it is
                // gone or finishing.
                if (result != null && result.first) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                } else {
                    // Prefers the passport's message; with no pair or no bean the generic network
                    // text is shown.
                    ToastUtils.showToast(result != null && result.second != null
                            ? result.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });
        codeSender.attach(this);
        codeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                onLoadFinished();
                if (result != null && result.first && result.second != null) {
                    // Hands the sent code's token to the check presenter before the countdown
                    // starts.
                    presenter.setTokenCode(result.second.getTokenCode());
                    // The button stays disabled until the timer reports zero or null.
                    sendButton.setEnabled(false);
                    timerPresenter.startCounting(60000L);
                } else {
                    ToastUtils.showToast(result != null && result.second != null
                            ? result.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });
        timerPresenter.attach(this);
        timerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer seconds) {
                // Null or zero ends the countdown and enables the button with the retry text;
                // other values only relabel it, so 30 puts 30 into the counting string.
                if (seconds == null || seconds == 0) {
                    sendButton.setEnabled(true);
                    sendButton.setText(R.string.sms_request_retry);
                } else {
                    sendButton.setText(getString(R.string.sms_request_counting, seconds));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Both buttons need a valid phone and a network, so these checks run before the buttons
        // are told apart.
        String phone = phoneEdit.getText().toString().trim();
        if (!ContentChecker.isPhoneValid(getContext(), phone)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        if (v == sendButton) {
            onLoading();
            // A code request shows the overlay; the sent-code action clears it.
            codeSender.requestPhoneCode(phone, "0");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        // An empty code toasts and sends nothing.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码未填写");
            return;
        }
        if (needPassword()) {
            String password = passwordEdit.getText().toString().trim();
            // Either check returning true stops the submit: a password too simple or one
            // containing Chinese characters.
            if (ContentChecker.isPasswordTooSimple(getContext(), password)
                    || ContentChecker.checkIsStrContainCHI(getContext(), password)) {
                return;
            }
            onLoading();
            // The three-argument form carries the new password along with the phone and code.
            presenter.requestSafeLogin(phone, password, code);
        } else {
            onLoading();
            // Without a password field only the phone and code are sent.
            presenter.requestSafeLogin(phone, code);
        }
    }

    @Override
    public boolean onBack() {
        // Tells the check presenter the page is left, then returns false so back is never consumed
        // here, even while loading.
        presenter.onExit();
        return false;
    }

    @Override
    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();
        // Each presenter attached in attachPresenters is detached here.
        presenter.detach();
        codeSender.detach();
        timerPresenter.detach();
    }
}
