/*
 * Hosts the retrieve-password page supplied by Router and finishes when the flow ends in a login.
 * It finishes on a RESULT_OK from a child started with request code 305, passing RESULT_OK back to
 * its own caller, or on a successful login event from LoginCallbackRegistry. The registry callback
 * is registered in onCreate and unregistered in onDestroy, and its jump-back and web-close events
 * reset the page's loading view. Back presses go to the page first, and one the page declines
 * reports a cancellation before the activity closes.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.router.Router;

public class PhoneRetrievePasswordActivity extends UserLoginBaseActivity {
    public static final String CALLBACK_LOGIN_KEY = "RetrievePasswordCallbackLogin";//参数

    /**
     * Sets the CALLBACK_LOGIN_KEY flag in the request params before packing the request under
     * "request"; the context must be an Activity, since it is cast for startActivityForResult.
     */
    public static void launchForResult(Context context, int requestCode, Request request) {
        Intent intent = new Intent(context, PhoneRetrievePasswordActivity.class);
        request.getParams().putBoolean(CALLBACK_LOGIN_KEY, true);
        intent.putExtra("request", request);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only when the contained fragment is an OnBackListener that consumed the press;
     * otherwise the activity handles it.
     */
    public boolean handleBackInFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.container);
        if (fragment == null) {
            return false;
        }

        if (fragment instanceof OnBackListener) {
            return ((OnBackListener) fragment).onBack();
        } else {
            return false;
        }
    }

    @Override
    public void loadingStateToNormal() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.container);
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 305 is forwarded to the caller; any other result leaves
        // this activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == 305) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!this.handleBackInFragment()) {
            // The cancellation is reported before super.onBackPressed closes the activity.
            LoginRouter.notifyCancel("登录取消", mRequest
            );
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_phone_retrieve_pwd_view);
        LoginActionLog.writeClientLog(this, "loginretrieve", "pageshow", LoginConfig.source);

        // Adds the page only on a fresh start, since a recreated activity gets its fragment back
        // from the fragment manager.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            Fragment fragment = Router.get().getPhoneRetrievePasswordPage();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
        // The callback field is initialized at construction, so it is non-null here; this
        // registration pairs with the unregister in onDestroy.
        LoginCallbackRegistry.register(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginCallbackRegistry.unregister(callback);
    }


    private LoginEventCallback callback = new LoginEventCallback() {
        @Override
        public void onJumpActivityBack(boolean isSuccess, String source, PassportCommonBean dataMessage) {
            super.onJumpActivityBack(isSuccess, source, dataMessage);
            // Jump-back and web-close events return the page's loading view to normal whatever
            // their outcome.
            loadingStateToNormal();
        }

        @Override
        public void onWebPageClose(boolean isSuccess, String source, PassportCommonBean dataMessage) {
            super.onWebPageClose(isSuccess, source, dataMessage);
            loadingStateToNormal();
        }

        @Override
        public void onLoginFinished(boolean isSuccess, String source, PassportCommonBean dataMessage) {
            // Finishes only on success, and only if the activity is not already finishing or
            // destroyed.
            if (isSuccess && !isFinishing() && !isDestroyed()) {
                finish();
            }

        }
    };
}
