/*
 * Shows a password login screen for the phone, user and key values passed in the arguments. It
 * checks the typed password live against a rule panel or a minimum length, then sends it through
 * PhoneSafeGuardLoginPresenter. onCreate builds the presenter, and onCreateView wires the views
 * before attaching it. The presenter gets the argument Bundle, drives the loading view through
 * onLoading and onLoadFinished, and reports results through a UIAction callback. The flag
 * mExitOnBack is shared by that callback, the back button and onDestroy, so the presenter's onExit
 * runs at most once and is skipped after a successful login.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.broker.resetpassword.view.PasswordRuleLayout;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.PhoneSafeGuardLoginPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * <p>
 * 手机安全地带登录
 * 密码格式校验、登录
 * 输入框密码明暗文显示
 * </p>
 */

public class PhoneSafeGuardFragment extends Fragment implements View.OnClickListener, OnBackListener, IPageAction {
    private EditText mPasswordEdit;

    private RequestLoadingView mLoadingView;

    private TextView mLoginButton;

    private InputMethodManager mInputMethodManager;
    /**
     * Holds the trimmed password from the last login tap, which is the value handed to the
     * presenter.
     */
    private String mPassword;
    /**
     * Created in onCreate, so it exists before onCreateView attaches it and before onDestroy may
     * call onExit on it.
     */
    private PhoneSafeGuardLoginPresenter mPhoneSafeGuardLoginPresenter;
    private PasswordRuleLayout mPasswordRuleLayout;

    // 退出时是否调用Presenter的onExit
    private boolean mExitOnBack = true;

    /**
     * Wraps buildArguments so the fragment and any caller building the Bundle itself use the same
     * keys.
     */
    public static PhoneSafeGuardFragment newInstance(String phoneNum, String userId, String warnKey, String disableReason,
                                                     String token) {
        final Bundle args = buildArguments(phoneNum, userId, warnKey, disableReason, token);
        PhoneSafeGuardFragment fragment = new PhoneSafeGuardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each value goes under a fixed key, and some keys differ from the parameter names:
     * disableReason is stored as "mobilecode" and token as "username". Anything reading this
     * Bundle must use these keys.
     */
    public static Bundle buildArguments(String phoneNum, String userId, String warnKey, String disableReason,
                                        String token) {
        final Bundle args = new Bundle();
        args.putString("mobile", phoneNum);
        args.putString("userid", userId);
        args.putString("warnkey", warnKey);
        args.putString("mobilecode", disableReason);
        args.putString("username", token);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
        // The presenter is built here rather than in onCreateView because onDestroy relies on it
        // being present for onExit.
        mPhoneSafeGuardLoginPresenter = new PhoneSafeGuardLoginPresenter(getActivity());
        // 显示页面时记录日志
        WmdaReporter.trackEvent(10175L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loginsdk_account_login_resetpwd_safeguard, container, false);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Asks the window to keep the soft keyboard open so the password field can be typed into
        // at once.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mPasswordEdit = (EditText) view.findViewById(R.id.reset_resetpwd_password);
        mLoginButton = (TextView) view.findViewById(R.id.resetpwd_login_button);
        mLoginButton.setOnClickListener(this);
        // The button starts unclickable, and setLoginButtonEnabled(false) below also greys it.
        // Only the text watcher turns it on.
        mLoginButton.setClickable(false);

        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        ImageButton backBtn = view.findViewById(R.id.title_left_btn);
        backBtn.setOnClickListener(this);
        title.setText("登录");

        mLoadingView = (RequestLoadingView) view.findViewById(R.id.resetpwd_request_loading);
        // A null listener means the loading view's own button triggers nothing here.
        mLoadingView.setOnButClickListener(null);

        setLoginButtonEnabled(false);

        setupPasswordRule(view);
        CheckBox toggle = (CheckBox) view.findViewById(R.id.login_pass_toggle);
        // Checked means plain text. This must agree with the transformation set below, or the
        // first tap would leave the icon and the field out of step.
        toggle.setChecked(true);//手机安全地带登录输入框密码默认为明文
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WmdaReporter.trackEvent(10176L);
                if (isChecked) {
                    mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mPasswordEdit.setSelection(mPasswordEdit.getText().length());
            }
        });
        mPasswordEdit.setTypeface(Typeface.DEFAULT);//设置字体为默认字体
        mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//默认为明文

        // Attached last so that every view the result callback or onLoading touches already
        // exists.
        attachPresenter();
        return view;
    }

    /**
     * 设置密码规则相关控件
     * 绑定密码输入框与密码规则
     *
     * @param view 布局
     */
    private void setupPasswordRule(final View view) {
        mPasswordRuleLayout = view.findViewById(R.id.layout_password_rule);
        // initRules must run before hasRules is asked. When no rules are loaded, neither the panel
        // listeners nor the panel itself are used, and only the length test decides the button.
        mPasswordRuleLayout.initRules();
        if (mPasswordRuleLayout.hasRules()) {
            RelativeLayout resetPasswordLayout = view.findViewById(R.id.reset_password_container);
            resetPasswordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Hides the rule panel on a tap outside the field only while it is shown and
                    // isAllRulesMatched() holds. Otherwise it stays visible.
                    if (mPasswordRuleLayout.getVisibility() == View.VISIBLE && mPasswordRuleLayout.isAllRulesMatched()) {
                        mPasswordRuleLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Focus only shows the panel. Losing focus never hides it, so hiding is left to the
            // container tap above.
            mPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mPasswordRuleLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        mPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button state follows isAllRulesMatched() after each edit when hasRules() holds. Otherwise the only
                // rule is a length above 5, so "12345" keeps it off and "123456" turns it on.
                if (mPasswordRuleLayout.hasRules()) {
                    // Any edit reopens the panel, even after a container tap has hidden it.
                    mPasswordRuleLayout.setVisibility(View.VISIBLE);
                    mPasswordRuleLayout.checkPassword(charSequence.toString());
                    setLoginButtonEnabled(mPasswordRuleLayout.isAllRulesMatched());
                } else {
                    setLoginButtonEnabled(mPasswordEdit.getText().length() > 5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();
        // After a success, a jump to the web page, or the back button having already called
        // onExit, the flag is false and onExit is not called a second time.
        if (mExitOnBack) {
            mPhoneSafeGuardLoginPresenter.onExit();
        }
    }

    @Override
    public boolean onBack() {
        // 返回键
        WmdaReporter.trackEvent(10178L);
        // The first back press while a request is loading or showing an error only resets the
        // loading view and reports the press as handled. A second press, now in the normal state,
        // returns false and leaves the back action to the host.
        RequestLoadingView.State currentState = mLoadingView.getState();
        if (currentState == RequestLoadingView.State.Loading) {
            mLoadingView.stateToNormal();
            return true;
        } else if (currentState == RequestLoadingView.State.Error) {
            mLoadingView.stateToNormal();
            return true;
        }
        return false;
    }

    private void attachPresenter() {
        mPhoneSafeGuardLoginPresenter.attach(this);
        // The presenter receives the same Bundle built by buildArguments, with the same keys.
        mPhoneSafeGuardLoginPresenter.bindData(getArguments());
        mPhoneSafeGuardLoginPresenter.addResetPwdSafeLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> input) {
                // The result may arrive after the activity has gone or begun finishing, and then
                // nothing is shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The cases are checked in order. A pair (true, bean) finishes the activity, and a
                // bean asking for the web jump only clears the flag. Any other bean shows its
                // message, while (true, null) or (false, null) falls through to the generic
                // network message.
                if (input.first && input.second != null) {
                    mExitOnBack = false;
                    getActivity().finish();
                } else if (input.second != null && input.second.isJumpToWebByCode()) {
                    mExitOnBack = false;
                } else if (input.second != null) {
                    ToastUtils.show(input.second.getMsg());
                } else {
                    ToastUtils.show(R.string.network_login_unuseable);
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.resetpwd_login_button) {
            //  登录button按钮被点击时记录日志
            WmdaReporter.trackEvent(10177L);
            // Without a network no request is sent and the password field keeps its text.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg);
                return;
            }

            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Spaces at the ends are dropped, so "  abc123 " is sent as "abc123". The enable check
            // above counted the untrimmed length.
            mPassword = mPasswordEdit.getText().toString().trim();

            // When either ContentChecker test returns true, the method stops before the presenter
            // is called.
            if (ContentChecker.isPasswordTooSimple(getContext(), mPassword)) {
                return;
            } else if (ContentChecker.checkIsStrContainCHI(getContext(), mPassword)) {
                return;
            }

            mPhoneSafeGuardLoginPresenter.phoneSafeGuardLogin(mPassword);
        } else if (v.getId() == R.id.title_left_btn) {
            //  返回button按钮被点击时记录日志
            WmdaReporter.trackEvent(10178L);
            // onExit is called here and the flag is cleared, so onDestroy does not call it again
            // after finish().
            if(mExitOnBack){ mPhoneSafeGuardLoginPresenter.onExit(); mExitOnBack = false;}
            getActivity().finish();
            //对话框式的activity退出执行动画
            ActivityUtils.closeDialogAcitvityTrans(getActivity());
        }
    }

    @Override
    public void onLoading() {
        // Null-guarded because the presenter may call these before onCreateView has assigned the
        // view.
        if (mLoadingView != null) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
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
        // Every resume puts the loading view back to normal, so a spinner left from before the
        // pause does not stay on screen.
        onLoadFinished();
    }

    /**
     * 设置登录按钮属性
     *
     * @param enabled true 可用， false 不可用
     */
    private void setLoginButtonEnabled(boolean enabled) {
        // Only clickability and colours change. The view's enabled flag is never set, so click
        // handling depends on setClickable alone.
        if (enabled) {
            mLoginButton.setTextColor(Color.WHITE);
            mLoginButton.setClickable(true);
            int bgcolor = getResources().getColor(R.color.dynamic_login_verify_color);
            mLoginButton.setBackgroundColor(bgcolor);
        } else {
            int textColor = getResources().getColor(R.color.unlogin_text_grey);
            mLoginButton.setTextColor(textColor);
            mLoginButton.setClickable(false);
            int bgcolor = getResources().getColor(R.color.unlogin_bg_grey);
            mLoginButton.setBackgroundColor(bgcolor);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches the same input service again once the activity exists, replacing the value set
        // in onCreateView.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
