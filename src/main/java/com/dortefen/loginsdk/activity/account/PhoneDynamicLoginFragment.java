/*
 * Builds the SMS-code login form in code and asks PhoneCodeSenderPresenter to send a code to the
 * typed phone. Any tap other than on the password-login link takes the same path: the trimmed
 * phone is checked, the agreement must be ticked or agreed in ProtocolDialog, then sendCode()
 * checks the network, shows the overlay, records the phone and requests the code. The sent-code
 * action registered in attachPresenter hides the overlay and, on success, starts
 * VerifyCodeActivity with the phone and the values of the returned VerifyMsgBean, else toasts. The
 * presenter is built in onCreate, attached in onCreateView and detached in onDestroy.
 */
package com.dortefen.loginsdk.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.remember.RememberAccountMgr;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.ProtocolDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * SMS-code login page of PhoneDynamicLoginActivity: the phone, behind the agreement box. A sent
 * code continues on VerifyCodeActivity, where the code is typed and the login made.
 */
public class PhoneDynamicLoginFragment extends Fragment implements View.OnClickListener, OnBackListener, IPageAction {

    /**
     * Built in onCreate and detached in onDestroy; it answers through the action set in
     * attachPresenter.
     */
    private PhoneCodeSenderPresenter codeSender;
    private EditText phoneEdit;
    private CheckBox protocolCheck;
    private Button sendButton;
    private TextView passwordLoginLink;
    /**
     * Full-size overlay over the form; onBack checks its Loading state.
     */
    private RequestLoadingView loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        codeSender = new PhoneCodeSenderPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so the phone field starts empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated by the cast: at density 3.0 this gives 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText("手机验证码登录");
        title.setTextSize(18);
        form.addView(title);
        phoneEdit = new EditText(inflater.getContext());
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint("请输入手机号");
        // Prefills a phone the caller handed in.
        phoneEdit.setText(args.getString(Request.KEY_PHONE_NUMBER, ""));
        form.addView(phoneEdit);
        LinearLayout protocol = new LinearLayout(inflater.getContext());
        protocolCheck = new CheckBox(inflater.getContext());
        TextView protocolText = new TextView(inflater.getContext());
        protocol.addView(protocolCheck);
        protocol.addView(protocolText);
        form.addView(protocol);
        // Agreement text beside the box; the same LOGIN_TIPS drives ProtocolDialog in onClick when
        // the box is unticked.
        new LoginProtocolController().parseCompact(new Bundle(), protocolText, LoginProtocolController.LOGIN_TIPS);
        sendButton = new Button(inflater.getContext());
        sendButton.setText(R.string.login_phone_get_verify_num);
        sendButton.setOnClickListener(this);
        form.addView(sendButton);
        // The only view besides sendButton with a click listener, which is why onClick treats any
        // other click as a send.
        passwordLoginLink = new TextView(inflater.getContext());
        passwordLoginLink.setText("账号密码登录");
        passwordLoginLink.setGravity(Gravity.CENTER);
        passwordLoginLink.setTextColor(Color.parseColor("#FF552E"));
        passwordLoginLink.setPadding(0, 24, 0, 24);
        passwordLoginLink.setOnClickListener(this);
        form.addView(passwordLoginLink);
        root.addView(form);
        loadingView = new RequestLoadingView(inflater.getContext());
        // Added after the form so it lies above it and covers it while loading.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs only after the view fields are set, since the action reads phoneEdit and
        // loadingView.
        attachPresenter();
        return root;
    }

    private void attachPresenter() {
        codeSender.attach(this);
        codeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                // The overlay is cleared first, even when the host is already going away.
                onLoadFinished();
                // A missing or finishing host gets neither a toast nor a new activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Success needs a true flag and a bean; a true flag with no bean falls through to
                // the toast with the generic network text.
                if (result != null && result.first && result.second != null) {
                    VerifyMsgBean bean = result.second;
                    // The phone is read from the field when the answer arrives, not captured at
                    // the tap.
                    String phone = phoneEdit.getText().toString().trim();
                    // Hands VerifyCodeActivity what it needs to take the code and log in: the code
                    // type, token, label, countdown and code length from the bean, plus the
                    // Request found in the host's intent.
                    VerifyCodeActivity.start(getActivity(), phone, bean.getSmsCodeType(), bean.getTokenCode(),
                            bean.getLabel(), bean.getCountdownTime(), true, bean.getSmsCodeLength(),
                            LoginRouter.getRequest(getActivity().getIntent()));
                } else {
                    ToastUtils.showToast(result != null && result.second != null
                            ? result.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Switches to password login with operate 1 and this page's own arguments, before any
        // phone check.
        if (v == passwordLoginLink) {
            LoginRouter.handle(getActivity(), new Request.Builder().setOperate(1).setExtra(getArguments()).create());
            return;
        }
        // Every other click is a send; the phone is trimmed before it is checked.
        final String phone = phoneEdit.getText().toString().trim();
        if (!ContentChecker.isPhoneValid(getContext(), phone)) {
            return;
        }
        // An unticked agreement opens ProtocolDialog instead; the code is requested only from its
        // confirm callback, with the phone captured at tap time.
        if (!protocolCheck.isChecked()) {
            new ProtocolDialog(getActivity(), new Bundle(), LoginProtocolController.LOGIN_TIPS,
                    new ProtocolDialog.ProtocolCallback() {
                        @Override
                        public void confirm() {
                            // Ticking the box lets the next tap go straight to sendCode; this
                            // request still waits on the dialog's static agreed flag.
                            protocolCheck.setChecked(true);
                            if (ProtocolDialog.agreed) {
                                sendCode(phone);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    }).show();
            // Without this return the code would be requested before the user answered the dialog.
            return;
        }
        sendCode(phone);
    }

    private void sendCode(String phone) {
        // Checked before the overlay is shown, so an offline tap only toasts.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        onLoading();
        // The phone is set as the current account name before the request, whatever its answer.
        RememberAccountMgr.setCurrInputAccountName(phone);
        codeSender.requestPhoneCode(phone, "0");
    }

    @Override
    public boolean onBack() {
        // Back while a request is pending only hides the overlay and is consumed; otherwise it is
        // left to the host.
        if (loadingView != null && loadingView.getState() == RequestLoadingView.State.Loading) {
            loadingView.stateToNormal();
            return true;
        }
        return false;
    }

    @Override
    public void onLoading() {
        if (loadingView != null) {
            // Plain overlay without message text.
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
        // Pairs with the presenter built in onCreate.
        codeSender.detach();
    }
}
