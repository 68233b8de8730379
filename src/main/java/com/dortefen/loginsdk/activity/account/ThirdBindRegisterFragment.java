/*
 * Shows a bind form built in code (phone, SMS code with a send button, a password field that
 * starts hidden, a submit button and a loading overlay) and drives a ThirdBindRegisterComponment
 * with it. The component is created in onCreate, supplies the prefilled phone and is attached in
 * onCreateView, and is detached in onDestroy. Taps on either button reach the component as
 * requestPhoneCode or requestBindRegister. The component answers through the
 * ThirdBindRegisterListener callbacks, which end the loading state, drive the send button's
 * countdown, show the password field and finish the activity once binding succeeds. The bound flag
 * records that success, so a later back press skips the component's exit call.
 */
package com.dortefen.loginsdk.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.router.ThirdBindRegisterComponment;
import com.dortefen.loginsdk.router.ThirdBindRegisterListener;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * A third-party login that has no account yet binds a phone: phone and SMS code, and a password
 * when the phone is new (ThirdBindRegisterComponment). A bound phone completes the login.
 */
public class ThirdBindRegisterFragment extends Fragment implements ThirdBindRegisterListener,
        View.OnClickListener, OnBackListener, IPageAction {

    private ThirdBindRegisterComponment component;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button sendButton;
    private RequestLoadingView loadingView;
    private boolean bound;

    /**
     * Puts the four values into a new Bundle under lowercase keys. The code in this file never
     * reads them back, so whatever consumes the arguments must use exactly these keys.
     */
    public static Bundle buildArguments(String mobile, String token, String authToken, String thirdLoginType) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("token", token);
        args.putString("authtoken", authToken);
        args.putString("thirdlogintype", thirdLoginType);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // The component must exist before onCreateView runs, because onCreateView calls
        // getSecureMobile and attach on it.
        component = new ThirdBindRegisterComponment(this);
        component.onCreate(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels for the form padding. For example, a density of 2.0 gives 32px
        // on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.login_tobind);
        title.setTextSize(18);
        form.addView(title);
        phoneEdit = new EditText(inflater.getContext());
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // When the component has a masked mobile, it becomes the field's text. Otherwise the field
        // only gets a hint.
        String secureMobile = component.getSecureMobile();
        if (!TextUtils.isEmpty(secureMobile)) {
            phoneEdit.setText(secureMobile);
        } else {
            phoneEdit.setHint("手机号");
        }
        form.addView(phoneEdit);
        LinearLayout codeRow = new LinearLayout(inflater.getContext());
        codeEdit = new EditText(inflater.getContext());
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setHint("验证码");
        // A width of 0 with weight 1 lets the code field take all the width the send button
        // leaves.
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(inflater.getContext());
        sendButton.setText(R.string.login_phone_get_verify_num);
        sendButton.setOnClickListener(this);
        codeRow.addView(sendButton);
        form.addView(codeRow);
        passwordEdit = new EditText(inflater.getContext());
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint("设置密码");
        // The password field stays hidden until the component calls onShowPasswordLayout(true).
        passwordEdit.setVisibility(View.GONE);
        form.addView(passwordEdit);
        Button submit = new Button(inflater.getContext());
        submit.setText(R.string.login_tobind);
        submit.setOnClickListener(this);
        form.addView(submit);
        root.addView(form);
        // The overlay is added after the form and fills the FrameLayout, so it is drawn on top of
        // the form.
        loadingView = new RequestLoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Attach happens only after every field exists, because the listener callbacks write to
        // sendButton and passwordEdit.
        component.attach(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Both buttons share this handler. The empty-phone and network checks run first for either
        // of them, so sending a code also needs a phone.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        // The send button only requests a code and returns, without looking at the code field.
        if (v == sendButton) {
            onLoading();
            component.requestPhoneCode(phone);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码未填写");
            return;
        }
        // The overlay stays up until the component calls onBindRegister, which ends it.
        onLoading();
        component.requestBindRegister(phone, code);
    }

    @Override
    public void onSMSCodeSent(boolean isSuccess, VerifyMsgBean bean) {
        // Loading ends on every outcome. The toast appears only on failure or a null bean, and it
        // prefers the bean's message over the generic network string.
        onLoadFinished();
        if (!isSuccess || bean == null) {
            ToastUtils.showToast(bean != null ? bean.getMsg() : getString(R.string.network_login_unuseable));
        }
    }

    @Override
    public void onTimerCountDown(int seconds) {
        // Zero re-enables the button with the retry text. Any other value, for example 42,
        // disables it and formats the counting string with 42.
        if (seconds == 0) {
            sendButton.setEnabled(true);
            sendButton.setText(R.string.sms_request_retry);
        } else {
            sendButton.setEnabled(false);
            sendButton.setText(getString(R.string.sms_request_counting, seconds));
        }
    }

    @Override
    public void onBindRegister(boolean isSuccess, PassportCommonBean bean) {
        onLoadFinished();
        if (isSuccess) {
            // bound is set before finishing, so a back event that arrives after a successful bind
            // does not call onExit.
            bound = true;
            // getActivity() can be null after the fragment detaches. The finishing check avoids
            // calling finish twice.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else {
            ToastUtils.showToast(bean != null ? bean.getMsg() : getString(R.string.network_login_unuseable));
        }
    }

    @Override
    public void onShowPasswordLayout(boolean show) {
        passwordEdit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startVoiceCodeCounting() {
        // The button stays disabled with this fixed text until onTimerCountDown(0) re-enables it.
        sendButton.setEnabled(false);
        sendButton.setText("语音验证码已发送");
    }

    @Override
    public boolean onBack() {
        if (!bound) {
            component.onExit();
        }
        // Returning false leaves the back press unhandled by this fragment.
        return false;
    }

    @Override
    public void onLoading() {
        // loadingView is null until onCreateView runs, so callbacks that arrive earlier are
        // ignored.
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
        // Detaching here stops the component from calling back into a destroyed fragment's views.
        component.detach();
    }
}
