package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.external.Request;

/**
 * Base of the SDK's login pages. It holds the page's login request and counts the login pages
 * alive, so that closing one page reports a cancelled login only when it is the last of them.
 */
public class UserLoginBaseActivity extends LoginBaseActivity {

    private static int sAlivePages = 0;

    /**
     * The request this page was opened with (set by the page from its intent).
     */
    protected Request mRequest;

    /**
     * Timer of a page that closes itself after a delay; cancelled by the page when it goes away.
     */
    protected CountDownTimer mDismissTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (UserLoginBaseActivity.class) {
            sAlivePages++;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (UserLoginBaseActivity.class) {
            sAlivePages--;
        }
    }

    /**
     * Ends the page's loading state; pages with a loading overlay override this.
     */
    public void loadingStateToNormal() {
    }

    /**
     * True when no other login page stays behind this one, so leaving it cancels the login.
     */
    public boolean canCallbackCancelLogin() {
        synchronized (UserLoginBaseActivity.class) {
            return sAlivePages <= 1;
        }
    }
}
