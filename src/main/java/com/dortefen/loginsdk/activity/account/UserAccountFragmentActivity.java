/*
 * Hosts the login and phone-registration fragments in one container. It picks the first page from
 * the intent's tag extra and swaps pages through an animated page switch. Each fragment is created
 * once, given the request's params as arguments and reused on later switches. A back press goes to
 * the current fragment first, and if that fragment does not consume it the request is reported as
 * cancelled and the current login task is stopped.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.animation.PageSwitchListener;
import com.dortefen.loginsdk.login.animation.PageSwitchAnimator;
import com.dortefen.loginsdk.model.UserCenter;

/**
 * 登录 Activity ,获取合作方 Request , 显示   LoginFragment 或 RegisterFragment
 */
public class UserAccountFragmentActivity extends UserLoginBaseActivity {

    /**
     * 动画使用
     * 缓存loginFragment
     */
    LoginNewFragment loginFragment;//登录
    PhoneRegisterFragment registerFragment;//注册

    CountDownTimer countDownTimer;

    /**
     * Runs the page-switch animation and calls back into showFragment when the switch to each page
     * completes.
     */
    private PageSwitchAnimator pageAnimator;
    public static final String LOG_TAG = "UserAccountFragmentActivity";

    /**
     * 打开方式value
     */
    public static final String VALUE_LOGIN = "login";

    /**
     * switchPage compares this value case-sensitively, while onCreate matches the tag extra
     * ignoring case.
     */
    public static final String VALUE_REGISTER = "register";

    public static final String EXTRA_TAG = "tag";


    @Override
    public void onCreate(Bundle baseIntent) {
        if (baseIntent != null) {
            // Removing the saved fragment state stops old fragment instances from being restored,
            // so showFragment below builds fresh ones after recreation.
            baseIntent.remove("android:support:fragments");//移除保存的fragment状态
        }
        super.onCreate(baseIntent);
        setContentView(R.layout.loginsdk_account_fragment_group);

        // Kept so that onBackPressed can report the cancel against this request.
        mRequest = LoginRouter.getRequest(getIntent());
        // Any tag other than register, including a missing one, opens the login page.
        showFragment("register".equalsIgnoreCase(getIntent().getStringExtra(EXTRA_TAG)));


        pageAnimator = new PageSwitchAnimator((ViewGroup) findViewById(R.id.container), this);
        pageAnimator.setPageSwitchListener(new PageSwitchListener() {
            @Override
            public void onSwitchToRegisterStart() {

            }

            @Override
            public void onSwitchToRegister() {
                showFragment(true);
            }

            @Override
            public void onSwitchToLoginStart() {

            }

            @Override
            public void onSwitchToLogin() {
                showFragment(false);
            }
        });

    }

    /**
     * 创建fragment时设置参数args
     */
    private void showFragment(boolean isRegister) {
        // Creates a fragment only on first use and caches it in its field, so switching back
        // reuses the same instance; arguments are set only at creation.
        Fragment fragment = isRegister ? registerFragment : loginFragment;
        if (fragment == null) {
            fragment = isRegister ? (registerFragment = new PhoneRegisterFragment()) : (loginFragment = new LoginNewFragment());
            fragment.setArguments(LoginRouter.getRequest(getIntent()).getParams());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // commitAllowingStateLoss lets the swap proceed even after state has been saved, for
        // example when an animation ends while the activity is stopping; the change can then be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }


    public void switchPage(String value) {

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus, because the window token comes from
        // that view.
        View currentFocusedView = this.getCurrentFocus();
        if(currentFocusedView != null){
            imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        // Register rotates by -90 degrees and login by 90. Any other value switches nothing,
        // though the keyboard has already been hidden.
        if (VALUE_REGISTER.equals(value)) {
            pageAnimator.startSwitch(0, 0, -90f);
        } else if (VALUE_LOGIN.equals(value)) {
            pageAnimator.startSwitch(-1, 0, 90f);
        }
    }

    /**
     * Returns true only when the shown fragment implements OnBackListener and its onBack consumes
     * the press.
     */
    private boolean handleFragmentBack() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof OnBackListener) {
            return ((OnBackListener) fragment).onBack();
        }
        return false;
    }


    /**
     * 结束LoginFragment和RegisterFragment的loading。
     */
    @Override
    public void loadingStateToNormal() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }


    @Override
    public void onBackPressed() {
        // The cancel is reported and the login task stopped before super closes the activity.
        if (!handleFragmentBack()) {
            LoginRouter.notifyCancel("登录取消", mRequest);
            UserCenter.getUserInstance().cancelCurrentLoginTask();
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the page returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LOGGER.d(LOG_TAG, "onDestroy");
        // Releases the animator when the activity is destroyed.
        if (pageAnimator != null) {
            pageAnimator.release();
        }
    }


}
