/*
 * Factory for the fragments of the verify, bind and password steps. Each call returns a new
 * fragment with its arguments set, either through the page's own newInstance or by attaching the
 * Bundle that the page's static buildArguments produces. The singleton holds no state, so its
 * methods can be called in any order.
 */
package com.dortefen.loginsdk.router;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.activity.account.PassportSafeGuardFragment;
import com.dortefen.loginsdk.activity.account.PhoneBindFragment;
import com.dortefen.loginsdk.activity.account.PhoneRetrievePasswordFragment;
import com.dortefen.loginsdk.activity.account.PhoneSafeGuardFragment;
import com.dortefen.loginsdk.activity.account.RessurePasswordFragment;
import com.dortefen.loginsdk.activity.account.TelVerifyFragment;
import com.dortefen.loginsdk.activity.account.ThirdBindRegisterFragment;

/**
 * Builds the pages (fragments) of the verify and password steps, with their arguments.
 */
public final class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router get() {
        return INSTANCE;
    }

    public Fragment getPhoneRetrievePasswordPage() {
        // No arguments are set, so the page starts with none.
        return new PhoneRetrievePasswordFragment();
    }

    public Fragment getTelVerifyPage(String mobile, String token, String userId, String tokenCode,
                                     String countryCode, boolean fromBind, String warnKey,
                                     String thirdLoginType, String userName) {
        Fragment fragment = new TelVerifyFragment();
        // The Bundle is built by the page class itself, so the argument keys are defined where
        // they are read.
        fragment.setArguments(TelVerifyFragment.buildArguments(mobile, token, userId, tokenCode, countryCode,
                fromBind, warnKey, thirdLoginType, userName));
        return fragment;
    }

    public Fragment getPassportSafeGuardFragment(String mobile, String token, String userId, String tokenCode,
                                                 boolean fromBind, String warnKey, String thirdLoginType,
                                                 String userName) {
        Fragment fragment = new PassportSafeGuardFragment();
        // PassportSafeGuardFragment gets TelVerifyFragment's argument layout, with an empty
        // country code where getTelVerifyPage passes its countryCode parameter.
        fragment.setArguments(TelVerifyFragment.buildArguments(mobile, token, userId, tokenCode, "",
                fromBind, warnKey, thirdLoginType, userName));
        return fragment;
    }

    public Fragment getPhoneBindFragment(String warnKey) {
        return PhoneBindFragment.newInstance(warnKey);
    }

    public Fragment getThirdBindRegisterPage(String mobile, String token, String authToken, String thirdLoginType) {
        Fragment fragment = new ThirdBindRegisterFragment();
        // Same pattern as above, using ThirdBindRegisterFragment's own buildArguments.
        fragment.setArguments(ThirdBindRegisterFragment.buildArguments(mobile, token, authToken, thirdLoginType));
        return fragment;
    }

    public Fragment getRessurePasswordPage(String token, String warnKey, String userName) {
        // This page and PhoneSafeGuardFragment build themselves through newInstance, so their
        // argument handling stays inside those classes.
        return RessurePasswordFragment.newInstance(token, warnKey, userName);
    }

    public Fragment getPhoneSafeGuardFragmentPage(String mobile, String userId, String warnKey, String disableReason,
                                                  String userName) {
        return PhoneSafeGuardFragment.newInstance(mobile, userId, warnKey, disableReason, userName);
    }
}
