/*
 * Builds the dialog layout in code and serves as the IDialogLoginAction host for the forms it
 * shows. Each switch releases the current child and places a new form in the container, which sits
 * under a loading overlay. Login buttons pass through the agreement gate: a ticked box lets them
 * proceed, otherwise a ProtocolDialog ticks the box and reruns the action on confirm. Sending an
 * SMS uses a lazily created PhoneCodeSenderPresenter and then opens VerifyCodeActivity. Password
 * login uses a lazily created AccountLoginPresenter together with the account's login cert. The
 * close button releases the child and both presenters before the caller's listener runs.
 */
package com.dortefen.loginsdk.activity.dialogview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.account.VerifyCodeActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.login.AccountLoginPresenter;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.ProtocolDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Content of the bottom login dialog opened from a suggested account: the account's name, a close
 * button, the agreement box and one login form, either SMS code (operate 21) or password
 * (operate 35). The forms can switch to each other and to biometric login (BiometricLoginView)
 * inside the dialog; gateway login opens its page.
 */
public class LoginDialogThreeAccountParentView implements IDialogLoginAction {

    /**
     * Operate numbers. A loginType of 35 selects the password form and any other value selects the
     * SMS form. 21 is also the operate of the Request handed to VerifyCodeActivity.
     */
    private static final int TYPE_PHONE = 21;
    private static final int TYPE_ACCOUNT = 35;

    private final Activity activity;
    private final SuggestAccountBean account;
    private final LinearLayout root;
    private final View closeButton;
    private final FrameLayout container;
    private final CheckBox protocolCheck;
    private final TextView protocolText;
    private final RequestLoadingView loadingView;
    private PhoneCodeSenderPresenter codeSender;
    private AccountLoginPresenter accountPresenter;
    /**
     * Only the biometric view is stored here. The SMS and password forms are plain views with
     * nothing to release.
     */
    private BaseLoginView childView;

    public LoginDialogThreeAccountParentView(int loginType, Activity activity, SuggestAccountBean account) {
        this.activity = activity;
        this.account = account;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setTextColor(Color.parseColor("#999999"));
        closeButton = close;
        root.addView(close);

        TextView name = new TextView(activity);
        name.setTextSize(18);
        name.setTextColor(Color.parseColor("#333333"));
        name.setGravity(Gravity.CENTER);
        // The nickname is shown if present, otherwise the masked mobile. A null account leaves the
        // name blank.
        if (account != null) {
            name.setText(!TextUtils.isEmpty(account.getNickName()) ? account.getNickName() : account.getSecretMobile());
        }
        root.addView(name);

        // The overlay shares a FrameLayout with the form container, so it covers only the form
        // area and not the header or agreement row.
        FrameLayout body = new FrameLayout(activity);
        container = new FrameLayout(activity);
        body.addView(container);
        loadingView = new RequestLoadingView(activity);
        body.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body);

        LinearLayout protocol = new LinearLayout(activity);
        protocolCheck = new CheckBox(activity);
        protocolText = new TextView(activity);
        protocol.addView(protocolCheck);
        protocol.addView(protocolText);
        root.addView(protocol);
        // The agreement text is filled once, at construction, with an empty Bundle and LOGIN_TIPS.
        updateProtocol(new Bundle(), LoginProtocolController.LOGIN_TIPS);

        if (loginType == TYPE_ACCOUNT) {
            switchAccountLogin();
        } else {
            switchPhoneLogin();
        }
    }

    public View getView() {
        return root;
    }

    public void setOnCloseOnClickListener(final View.OnClickListener listener) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Releasing before the listener runs detaches the presenters even if the listener
                // dismisses the dialog. A null listener means only the release happens.
                release();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onLoading() {
        loadingView.stateToLoading();
    }

    @Override
    public void onLoadFinished() {
        loadingView.stateToNormal();
    }

    /**
     * SMS form: the phone (the account's masked number is the hint) and "获取验证码", which sends
     * the code and continues on VerifyCodeActivity.
     */
    @Override
    public void switchPhoneLogin() {
        // A biometric child shown earlier is released before its views are replaced.
        releaseChild();
        LinearLayout form = form();
        final EditText phone = new EditText(activity);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(account != null && !TextUtils.isEmpty(account.getSecretMobile())
                ? account.getSecretMobile() : "请输入手机号");
        form.addView(phone);
        Button send = button("获取验证码");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                final String number = phone.getText().toString().trim();
                if (!ContentChecker.isPhoneValid(activity, number)) {
                    return;
                }
                // If the gate takes over, the Runnable sends the code for this same number after
                // agreement. Otherwise the code is sent right away. Either way, a tap leads to at
                // most one send.
                if (refuseDoLoginWithProtocol(new Bundle(), LoginProtocolController.LOGIN_TIPS, new Runnable() {
                    @Override
                    public void run() {
                        requestCode(number);
                    }
                })) {
                    return;
                }
                requestCode(number);
            }
        });
        form.addView(send);
        addSwitch(form, "密码登录", new Runnable() {
            @Override
            public void run() {
                switchAccountLogin();
            }
        });
        show(form);
    }

    /**
     * Password form: account name (the account's nickname is the hint) and password.
     */
    @Override
    public void switchAccountLogin() {
        releaseChild();
        LinearLayout form = form();
        final EditText user = new EditText(activity);
        user.setHint(account != null && !TextUtils.isEmpty(account.getNickName())
                ? account.getNickName() : "请输入用户名/手机号");
        form.addView(user);
        final EditText password = new EditText(activity);
        password.setHint("请输入密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(password);
        Button login = button("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                final String name = user.getText().toString().trim();
                // The password is deliberately not trimmed, unlike the name.
                final String pwd = password.getText().toString();
                if (!ContentChecker.isUserNameAndPasswordValid(activity, name, pwd)) {
                    return;
                }
                if (refuseDoLoginWithProtocol(new Bundle(), LoginProtocolController.LOGIN_TIPS, new Runnable() {
                    @Override
                    public void run() {
                        loginWithPassword(name, pwd);
                    }
                })) {
                    return;
                }
                loginWithPassword(name, pwd);
            }
        });
        form.addView(login);
        addSwitch(form, "验证码登录", new Runnable() {
            @Override
            public void run() {
                switchPhoneLogin();
            }
        });
        show(form);
    }

    @Override
    public void switchBiometricLogin() {
        releaseChild();
        // The biometric view gets this host and the account, and is stored as childView so the
        // next switch or close releases it. The container is cleared before createView attaches
        // the view to it.
        BiometricLoginView view = new BiometricLoginView(activity);
        view.setMIDialogLoginAction(this);
        view.updateSuggestAccount(account);
        childView = view;
        container.removeAllViews();
        view.createView(container, true);
    }

    @Override
    public void switchGatewayLogin() {
        // Gateway login is routed as an operate 33 request. This dialog's content stays as it is.
        LoginRouter.handle(activity, new Request.Builder().setOperate(33).create());
    }

    @Override
    public boolean refuseDoLoginWithProtocol(Bundle bundle, int source, final Runnable confirmRunnable) {
        // A ticked box returns false, and the caller continues on its own.
        if (protocolCheck.isChecked()) {
            return false;
        }
        new ProtocolDialog(activity, bundle, source, new ProtocolDialog.ProtocolCallback() {
            @Override
            public void confirm() {
                protocolCheck.setChecked(true);
                // Confirm always ticks the box, but the action reruns only when
                // ProtocolDialog.agreed is also true.
                if (confirmRunnable != null && ProtocolDialog.agreed) {
                    confirmRunnable.run();
                }
            }

            @Override
            public void cancel() {
            }
        }).show();
        // Returns true whenever the dialog was shown. Because cancel does nothing, a declined tap
        // simply ends there.
        return true;
    }

    @Override
    public void updateProtocol(Bundle bundle, int source) {
        // A new controller formats the agreement text into protocolText on every call.
        new LoginProtocolController().parseCompact(bundle, protocolText, source);
    }

    private void requestCode(final String phone) {
        // The network check comes before any presenter work, so an offline tap creates nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        // The presenter is created and attached on the first send only, then reused afterwards.
        if (codeSender == null) {
            codeSender = new PhoneCodeSenderPresenter(activity);
            codeSender.attach(this);
        }
        codeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                onLoadFinished();
                // On success with a bean, VerifyCodeActivity opens with the bean's code type,
                // token, label, countdown and code length, plus an operate 21 Request carrying the
                // phone. Otherwise a toast shows the bean's message or the generic network string.
                if (result != null && result.first && result.second != null) {
                    VerifyMsgBean bean = result.second;
                    VerifyCodeActivity.start(activity, phone, bean.getSmsCodeType(), bean.getTokenCode(),
                            bean.getLabel(), bean.getCountdownTime(), true, bean.getSmsCodeLength(),
                            new Request.Builder().setOperate(TYPE_PHONE).setPhoneNumber(phone).create());
                } else {
                    ToastUtils.showToast(result != null && result.second != null
                            ? result.second.getMsg() : activity.getString(R.string.network_login_unuseable));
                }
            }
        });
        onLoading();
        codeSender.requestPhoneCode(phone, "0");
    }

    private void loginWithPassword(String name, String password) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }
        // The result and image-code-cancel handlers are registered once, when the presenter is
        // created. Both end the loading state, and only a failed result shows a toast.
        if (accountPresenter == null) {
            accountPresenter = new AccountLoginPresenter(activity);
            accountPresenter.attach(this);
            accountPresenter.addActionWith(10, new UIAction<Pair<Boolean, PassportCommonBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                    onLoadFinished();
                    if (result == null || !result.first) {
                        ToastUtils.showToast(result != null && result.second != null
                                ? result.second.getMsg() : activity.getString(R.string.login_check_fail));
                    }
                }
            });
            accountPresenter.addImageCodeCancelAction(new UIAction<String>() {
                @Override
                public void onUpdateUIElements(String reason) {
                    onLoadFinished();
                }
            });
        }
        onLoading();
        // The account's login cert is sent when an account exists, otherwise an empty string.
        accountPresenter.loginWithAccountPassword(name, password,
                account != null ? account.getLoginCert() : "");
    }

    private void release() {
        // The child goes first. Each presenter is then detached and nulled, so a later request
        // would create a fresh one.
        releaseChild();
        if (codeSender != null) {
            codeSender.detach();
            codeSender = null;
        }
        if (accountPresenter != null) {
            accountPresenter.detach();
            accountPresenter = null;
        }
    }

    private void releaseChild() {
        if (childView != null) {
            childView.release();
            childView = null;
        }
    }

    private LinearLayout form() {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        return form;
    }

    private Button button(String text) {
        Button button = new Button(activity);
        button.setText(text);
        return button;
    }

    private void addSwitch(LinearLayout form, String text, final Runnable action) {
        TextView link = new TextView(activity);
        link.setText(text);
        link.setGravity(Gravity.CENTER);
        link.setTextColor(Color.parseColor("#FF552E"));
        link.setPadding(0, dp(12), 0, 0);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                action.run();
            }
        });
        form.addView(link);
    }

    private void show(View form) {
        // Replacing the container's content also ends the loading state, so switching forms
        // mid-request hides the overlay.
        container.removeAllViews();
        container.addView(form);
        onLoadFinished();
    }

    private int dp(int value) {
        // The int cast truncates. For example, 16 at density 3 gives 48 px, and 12 at density 1.5
        // gives 18.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
