/*
 * Shows a screen where the user enters a password and submits it through RessurePasswordPresenter.
 * The field is masked unless the toggle checkbox is checked. onCreateView builds the presenter.
 * onViewCreated then wires the views, fills the title bar, and only after that attaches the
 * presenter and hands it the fragment arguments and the activity. The submit result comes back
 * through a UIAction: a true flag with a non-null bean clears exitOnBack and finishes the
 * activity, so later back handling and view teardown skip presenter.onExit(). The loading view is
 * shown on submit and reset when the result arrives or the fragment resumes.
 */
package com.dortefen.loginsdk.activity.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.RessurePasswordPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 设置密码 Fragment
 */
public class RessurePasswordFragment extends Fragment implements View.OnClickListener, OnBackListener, IPageAction {
    /**
     * Created in onCreateView, so it is null before the view exists; onBack, onClick and
     * onDestroyView all dereference it without a check.
     */
    private RessurePasswordPresenter presenter;
    private TextView usernameView;
    private TextView titleView;
    private Button submitButton;
    private CheckBox toggleCheckBox;
    private LoginAutoClearEditView passwordEdit;
    private View usernameLayout;
    private RequestLoadingView loadingView;

    /**
     * Set to false only after a successful submit. While it is true, the system back path, the
     * title back button and onDestroyView each call presenter.onExit().
     */
    private boolean exitOnBack = true;

    /**
     * 入口方法
     *
     * @param token    标识用户的 token
     * @param warnKey  请求校验的 warnKey
     * @param username 用户名
     */
    public static Fragment newInstance(String token, String warnKey, String username) {
        Fragment fragment = new RessurePasswordFragment();
        // The argument keys come from buildArguments, so they match those read in initTitleBar and
        // the Bundle passed whole to presenter.bindData.
        Bundle args = buildArguments(token, warnKey, username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 组装页面入参
     */
    public static Bundle buildArguments(String token, String warnKey, String username) {
        Bundle args = new Bundle();
        // Keys are exact strings; any reader must use the same spelling, including the
        // all-lower-case "warnkey".
        args.putString("token", token);
        args.putString("warnkey", warnKey);
        args.putString("username", username);
        return args;
    }

    private void initTitleBar(View rootView) {
        ImageButton backButton = rootView.findViewById(R.id.title_left_btn);
        backButton.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("确认密码");

        // Uses usernameView and usernameLayout, so initViews must run first. Null arguments or a
        // null or empty username leave the username row as laid out.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String username = arguments.getString("username");
            if (!TextUtils.isEmpty(username)) {
                usernameView.setText(username);
                usernameView.setVisibility(View.VISIBLE);
                usernameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews(View rootView) {
        usernameView = rootView.findViewById(R.id.login_username);
        passwordEdit = rootView.findViewById(R.id.login_input_pwd);
        submitButton = rootView.findViewById(R.id.ressure_password_button);
        submitButton.setOnClickListener(this);
        loadingView = rootView.findViewById(R.id.request_loading);
        loadingView.setOnButClickListener(null);
        toggleCheckBox = rootView.findViewById(R.id.findpass_toggle);
        // Starting unchecked matches the masked transformation applied at the end of initViews.
        toggleCheckBox.setChecked(false);
        toggleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor after the last character once the transformation has been
                // swapped, so typing continues at the end.
                passwordEdit.setSelection(passwordEdit.getText().length());
                // Logs each toggle as "passwordshow" or "passwordhide" under the configured
                // source.
                LoginActionLog.writeClientLog(getActivity(), "allpage", isChecked ? "passwordshow" : "passwordhide", LoginConfig.source);
            }
        });
        usernameLayout = rootView.findViewById(R.id.username_layout);
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });
        // The field starts masked with the default typeface, consistent with the unchecked toggle.
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    boolean initialFlag = true;

    /**
     * The button is enabled only at 6 or more characters; for example, 5 characters stay grey and
     * disabled. It is called only from the text watcher, so until the first edit the button keeps
     * its layout state.
     */
    private void updateSubmitButton() {
        int textLength = passwordEdit.getText().length();
        if (textLength >= 6) {
            submitButton.setTextColor(Color.WHITE);
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            int color = getResources().getColor(R.color.dynamic_login_verify_color);
            submitButton.setBackgroundColor(color);
        } else {
            int textColor = getResources().getColor(R.color.unlogin_text_grey);
            submitButton.setTextColor(textColor);
            submitButton.setClickable(false);
            int color = getResources().getColor(R.color.unlogin_bg_grey);
            submitButton.setBackgroundColor(color);
            submitButton.setEnabled(false);
        }
    }

    private void initPresenter() {
        // Runs after initViews, so loadingView already exists when the registered action fires.
        // The presenter is attached before it receives its data and activity.
        presenter.attach(this);
        presenter.bindData(getArguments());
        presenter.setActivity(getActivity());
        presenter.addRessurePwdAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                // Both conditions must hold for success. For example, (true, null) does not finish
                // the activity and shows "绑定失败", while (false, bean) shows the bean's own message.
                if (data.first && data.second != null) {
                    // Cleared before finishing so that the teardown in onDestroyView does not call
                    // onExit after a successful submit.
                    exitOnBack = false;
                    getActivity().finish();
                }
                // Runs on both outcomes: the loading state is reset and a toast is shown even
                // after finish has been requested.
                loadingView.stateToNormal();
                String message = data.second != null ? data.second.getMsg() : "绑定失败";
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public boolean onBack() {
        // Reports the same event as the title back button and calls onExit unless a submit
        // succeeded. Unlike the title button, it does not finish the activity itself.
        WmdaReporter.trackEvent(10168L);
        if (exitOnBack) {
            presenter.onExit();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            WmdaReporter.trackEvent(10168L);
            // Order here is exit notification, then finish, then closeDialogAcitvityTrans on the
            // same activity.
            if (exitOnBack) {
                presenter.onExit();
            }
            getActivity().finish();
            ActivityUtils.closeDialogAcitvityTrans(getActivity());
        } else if (v.getId() == R.id.ressure_password_button) {
            WmdaReporter.trackEvent(10167L);
            String password = passwordEdit.getText().toString();
            // Accepts 6 to 16 characters of any kind except line terminators. For example, 17
            // characters show the toast, and 6 reach the presenter. Fewer than 6 normally cannot
            // get here, because the button stays disabled.
            if (!password.matches("^(.){6,16}$")) {
                ToastUtils.showToast("密码不少于6位或超过16位");
            } else {
                // Loading is shown before the request. It is cleared by the UIAction callback, by
                // onLoadFinished or on the next resume.
                loadingView.stateToLoading();
                presenter.ressurePwd(password);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // 进入页面埋点
        WmdaReporter.trackEvent(10166L);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.loginsdk_account_ressure_password_view, container, false);
        // Created with each view rather than in onCreate; a recreated view gets a new presenter,
        // and the old one is detached in onDestroyView.
        presenter = new RessurePasswordPresenter(getActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches first, then calls onExit only when no submit has succeeded.
        presenter.detach();
        if (exitOnBack) {
            presenter.onExit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLoadFinished() {
        // The null check covers calls that arrive before initViews has set loadingView.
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
        // Resuming clears any loading state left over from before the pause.
        onLoadFinished();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initTitleBar(view);
        initPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
