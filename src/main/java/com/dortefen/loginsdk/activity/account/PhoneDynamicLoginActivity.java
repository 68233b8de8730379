/*
 * Hosts the phone-code login page in a single container and forwards back presses and loading
 * resets to whichever fragment occupies it. A back press is first offered to the fragment; only
 * when the fragment declines does the activity go back and report the cancellation through
 * LoginRouter.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.LoginRouter;

public class PhoneDynamicLoginActivity extends UserLoginBaseActivity {

    public static final String TAG = "PhoneDynamicLoginActivity";

    CountDownTimer countDownTimer;

    /**
     * Returns true only when the container holds an OnBackListener whose onBack consumed the
     * press; an empty container or another fragment type gives false.
     */
    public boolean handleBackInFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.container);
        if (fragment == null) {
            return false;
        }

        if (!(fragment instanceof OnBackListener)) {
            return false;
        } else {
            return ((OnBackListener) fragment).onBack();
        }
    }

    @Override
    public void loadingStateToNormal() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.container);
        // Only fragments implementing IPageAction are told loading has finished; others are left
        // alone.
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }

    @Override
    public void onBackPressed() {
        if (!this.handleBackInFragment()) {
            super.onBackPressed();
            LoginRouter.notifyCancel("手机号登录取消",
                    LoginRouter.getRequest(getIntent()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_fragment_group);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and a second add would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            Fragment fragment = new PhoneDynamicLoginFragment();
            fragment.setArguments(LoginRouter.getRequest(getIntent()).getParams());
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer, if one was set, when the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
