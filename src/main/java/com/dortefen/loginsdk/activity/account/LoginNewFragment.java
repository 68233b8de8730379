/*
 * Builds the account-and-password login form in code and sends the login through
 * AccountLoginPresenter. A tap on the login button runs login(): the trimmed account and the
 * password are checked, the agreement must be ticked or agreed in ProtocolDialog, then sendLogin()
 * checks the network, shows the loading overlay, records the account name and calls the presenter.
 * The presenter answers through the UIAction registered under ACTION_KEY_LOGIN_FINISHED, which
 * hides the overlay and either finishes the host activity or shows a toast. The presenter is built
 * in onCreate, attached in onCreateView and detached in onDestroy, so its answers come only while
 * the views exist.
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
import com.dortefen.loginsdk.login.AccountLoginPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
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
 * Login page of UserAccountFragmentActivity: account (name or phone) and password, behind the
 * agreement box. Links go to SMS-code login, registration and password retrieval.
 */
public class LoginNewFragment extends Fragment implements View.OnClickListener, OnBackListener, IPageAction {

    /**
     * Key under which attachPresenter registers the login-answer action with the presenter.
     */
    private static final int ACTION_KEY_LOGIN_FINISHED = 10;

    private AccountLoginPresenter presenter;
    private EditText accountEdit;
    private EditText passwordEdit;
    private CheckBox protocolCheck;
    private Button loginButton;
    private TextView phoneLoginLink;
    /**
     * registerLink and forgetLink stay null when their argument flags turn them off; onClick
     * compares the clicked view against them by reference, so a null link simply never matches.
     */
    private TextView registerLink;
    private TextView forgetLink;
    /**
     * Full-size overlay laid over the form; its Loading state is what onBack checks.
     */
    private RequestLoadingView loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // Built here, before any view, so a single presenter serves the fragment from attach in
        // onCreateView to detach in onDestroy.
        presenter = new AccountLoginPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so each lookup below falls back to its
        // default: an empty account field, and both the register and forget-password links shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated by the cast: at density 2.75 this gives 44 px, at 1.5 it
        // gives 24 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText("账号密码登录");
        title.setTextSize(18);
        form.addView(title);
        accountEdit = new EditText(inflater.getContext());
        accountEdit.setHint("用户名/手机号");
        // Prefills the account name the caller remembered, or leaves the field empty.
        accountEdit.setText(args.getString(Request.KEY_LOGIN_REMEMBER_NAME, ""));
        form.addView(accountEdit);
        passwordEdit = new EditText(inflater.getContext());
        passwordEdit.setHint("密码");
        // Masks the typed password.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(passwordEdit);
        LinearLayout protocol = new LinearLayout(inflater.getContext());
        protocolCheck = new CheckBox(inflater.getContext());
        TextView protocolText = new TextView(inflater.getContext());
        protocol.addView(protocolCheck);
        protocol.addView(protocolText);
        form.addView(protocol);
        // Fills the agreement text beside the box with the login-tips wording; login() passes the
        // same LOGIN_TIPS to ProtocolDialog when the box is unticked.
        new LoginProtocolController().parseCompact(new Bundle(), protocolText, LoginProtocolController.LOGIN_TIPS);
        loginButton = new Button(inflater.getContext());
        loginButton.setText("登录");
        loginButton.setOnClickListener(this);
        form.addView(loginButton);
        LinearLayout links = new LinearLayout(inflater.getContext());
        links.setGravity(Gravity.CENTER);
        phoneLoginLink = link(inflater, links, "验证码登录");
        // Both flags default to true, so a link is hidden only when the caller sets its flag to
        // false.
        if (args.getBoolean(Request.KEY_REGIST_ENABLE, true)) {
            registerLink = link(inflater, links, getString(R.string.register_text));
        }
        if (args.getBoolean(Request.KEY_FORGET_PWD_ENABLE, true)) {
            forgetLink = link(inflater, links, "忘记密码");
        }
        form.addView(links);
        root.addView(form);
        loadingView = new RequestLoadingView(inflater.getContext());
        // Added after the form so it lies above it and, at full size, covers it while loading.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs only after every view field is set, since the registered actions touch loadingView.
        attachPresenter();
        return root;
    }

    /**
     * Makes one tappable link in the links row with this fragment as listener and returns it, so
     * onClick can tell the links apart by reference.
     */
    private TextView link(LayoutInflater inflater, LinearLayout links, String text) {
        TextView link = new TextView(inflater.getContext());
        link.setText(text);
        link.setTextColor(Color.parseColor("#FF552E"));
        link.setPadding(24, 24, 24, 24);
        link.setOnClickListener(this);
        links.addView(link);
        return link;
    }

    private void attachPresenter() {
        presenter.attach(this);
        presenter.addActionWith(ACTION_KEY_LOGIN_FINISHED, new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                onLoadFinished();
                if (result != null && result.first) {
                    // Success finishes the host activity unless it is already gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                } else {
                    // Prefers the passport's own message; with no pair or no bean the generic
                    // check-failed text is shown.
                    ToastUtils.showToast(result != null && result.second != null
                            ? result.second.getMsg() : getString(R.string.login_check_fail));
                }
            }
        });
        // A cancelled image code only clears the overlay so the form is usable again; the reason
        // string is ignored.
        presenter.addImageCodeCancelAction(new UIAction<String>() {
            @Override
            public void onUpdateUIElements(String reason) {
                onLoadFinished();
            }
        });
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v == loginButton) {
            login();
        } else if (v == phoneLoginLink) {
            // Hands over to the SMS-code login with operate 21, passing this page's own arguments
            // along.
            LoginRouter.handle(getActivity(), new Request.Builder().setOperate(21).setExtra(getArguments()).create());
        } else if (v == registerLink && getActivity() instanceof UserAccountFragmentActivity) {
            ((UserAccountFragmentActivity) getActivity()).switchPage(UserAccountFragmentActivity.VALUE_REGISTER);
        } else if (v == forgetLink) {
            // Opens password retrieval for a result with request code 20; its Request carries
            // operate 20 and no extras.
            PhoneRetrievePasswordActivity.launchForResult(getActivity(), 20, new Request.Builder().setOperate(20).create());
        }
    }

    private void login() {
        // The account is trimmed; the password is kept exactly as typed, spaces included.
        final String account = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        // An invalid pair stops here and nothing is sent.
        if (!ContentChecker.isUserNameAndPasswordValid(getContext(), account, password)) {
            return;
        }
        // An unticked agreement stops the login and opens ProtocolDialog; the login then goes on
        // only from its confirm callback, with the account and password captured at tap time.
        if (!protocolCheck.isChecked()) {
            new ProtocolDialog(getActivity(), new Bundle(), LoginProtocolController.LOGIN_TIPS,
                    new ProtocolDialog.ProtocolCallback() {
                        @Override
                        public void confirm() {
                            // Ticking the box lets the next tap go straight to sendLogin; this
                            // login still waits on the dialog's static agreed flag.
                            protocolCheck.setChecked(true);
                            if (ProtocolDialog.agreed) {
                                sendLogin(account, password);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    }).show();
            // Without this return the login would go out before the user answered the dialog.
            return;
        }
        sendLogin(account, password);
    }

    private void sendLogin(String account, String password) {
        // Checked before the overlay is shown, so an offline tap only toasts and leaves the form
        // usable.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        onLoading();
        // The name is set before the request goes out, whatever its answer.
        RememberAccountMgr.setCurrInputAccountName(account);
        presenter.loginWithAccountPassword(account, password);
    }

    @Override
    public boolean onBack() {
        // Back while a login is pending only hides the overlay and is consumed; in any other state
        // back is left to the host.
        if (loadingView != null && loadingView.getState() == RequestLoadingView.State.Loading) {
            loadingView.stateToNormal();
            return true;
        }
        return false;
    }

    @Override
    public void onLoading() {
        if (loadingView != null) {
            // Shows the login-wait message; the other pages here show the overlay without text.
            loadingView.stateToLoading(getString(R.string.login_wait_alert));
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
        presenter.detach();
    }
}
