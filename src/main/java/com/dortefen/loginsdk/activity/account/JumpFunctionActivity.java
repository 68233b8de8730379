/*
 * Hosts one account-related fragment, chosen by the "function" intent extra and built with intent
 * extras through the router. While it is alive, a registered login event callback resets the
 * hosted page's loading state and closes the activity after a successful login. Back is offered
 * first to the hosted fragment, and if the fragment does not consume it, the default back runs and
 * a jump-back event is broadcast through the callback registry.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.router.Router;
import com.dortefen.loginsdk.utils.DeviceUtils;

public class JumpFunctionActivity extends LoginBaseFragmentActivity {

    /**
     * The context is cast to Activity, so this must be called with an Activity context or the cast
     * throws.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, JumpFunctionActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_fragment_group);

        // Only a fresh start adds a fragment; after recreation the fragment manager restores the
        // one already in the container.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String data = intent.getStringExtra("mobile");
            String token = intent.getStringExtra("token");
            String warnkey = intent.getStringExtra("warnkey");
            String lastdigits = intent.getStringExtra("mobilecode");
            String history = intent.getStringExtra("thirdlogintype");
            String username = intent.getStringExtra("username");
            String tempToken = intent.getStringExtra("authtoken");
            LOGGER.d("Userlogin", "--mobile" + data + "--token is empty:" + TextUtils.isEmpty(token));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String function = intent.getStringExtra("function");
            // An empty or missing function returns before any fragment is committed and before the
            // callback registration below, leaving the container empty.
            if (TextUtils.isEmpty(function)) return;

            Fragment fragment;
            if (function.equals("PassportSafeGuard")) {
                fragment = Router.get().getPassportSafeGuardFragment(data, token, "", "",
                        false, warnkey, history, username);
                transaction.add(R.id.container, fragment);
            } else if (function.equals("TelVerify")) {
                fragment = Router.get().getTelVerifyPage(data, token, "", "",
                        "", false, warnkey, history, username);
                transaction.add(R.id.container, fragment);
            } else if (function.equals("PhoneBind")) {
                fragment = Router.get().getPhoneBindFragment(warnkey);
                transaction.add(R.id.container, fragment);
            } else if (function.equals("ThirdBindRegisterFragment")) {
                fragment = Router.get().getThirdBindRegisterPage(data, token, tempToken, history);
                transaction.add(R.id.container, fragment);
            } else if (function.equals("ressure_password")) {
                fragment = Router.get().getRessurePasswordPage(token, warnkey, username);
                transaction.add(R.id.container, fragment);
            } else {
                // Any function name not matched above opens the phone safe-guard page, which is
                // the only page that also reads the "userid" extra.
                String userid = intent.getStringExtra("userid");
                fragment = Router.get().getPhoneSafeGuardFragmentPage(data, userid, warnkey,
                        lastdigits, username);
                transaction.add(R.id.container, fragment);
            }
            transaction.commit();
        }

        // Registered on every creation that reaches this line and removed again in onDestroy.
        LoginCallbackRegistry.register(loginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LoginCallbackRegistry.unregister(loginCallback);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the keyboard whenever the activity stops, so it is not left open when the user
        // leaves the screen.
        DeviceUtils.hideSoftInputFromWindow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The fragment currently in the container gets the first chance to consume back.
        boolean handled = handleFragmentBack();
        if (!handled) {
            super.onBackPressed();
            // Sent only after the default back has run, with success set to true and no bean.
            LoginCallbackRegistry.notifyCallbacks(LoginCallbackRegistry.EVENT_JUMP_ACTIVITY_BACK, true, "jumpActivityBack", null);
        }
    }

    /**
     * Handle back of fragment
     *
     * @return true, is consumed. false, not handle
     */
    private boolean handleFragmentBack() {
        // Only the fragment in the container is asked; a fragment that does not implement
        // OnBackListener never consumes back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof OnBackListener) {
            return ((OnBackListener) fragment).onBack();
        }
        return false;
    }

    /**
     * Tells the current page, if it implements IPageAction, that loading has finished, so it can
     * leave its loading state.
     */
    private void loadingStateToNormal() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }

    private LoginEventCallback loginCallback = new LoginEventCallback() {

        @Override
        public void onJumpActivityBack(boolean isSuccess, String action,
                                       PassportCommonBean passportCommonBean) {
            super.onJumpActivityBack(isSuccess, action, passportCommonBean);
            // Returning from a jumped-to activity or a closed web page both reset the current
            // page's loading state.
            loadingStateToNormal();
        }

        @Override
        public void onWebPageClose(boolean isSuccess, String action, PassportCommonBean passportCommonBean) {
            super.onWebPageClose(isSuccess, action, passportCommonBean);
            loadingStateToNormal();
        }

        @Override
        public void onLoginFinished(boolean isSuccess, String action,
                                    PassportCommonBean passportCommonBean) {
            // 登录成功，关闭界面
            if (isSuccess && !isFinishing() && !isDestroyed()) {
                // Finishes only when the login succeeded and the activity is not already finishing
                // or destroyed, so finish() is not called again on one that is closing.
                finish();
            }
        }
    };
}
