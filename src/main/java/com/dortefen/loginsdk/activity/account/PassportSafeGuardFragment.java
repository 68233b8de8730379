package com.dortefen.loginsdk.activity.account;

import com.dortefen.loginsdk.login.SafeGuardLoginPresenter;
import com.dortefen.loginsdk.login.TelVerifyLoginPresenter;

/**
 * Risk-control step that also resets the password: phone, SMS code and a new password
 * (SafeGuardLoginPresenter).
 */
public class PassportSafeGuardFragment extends TelVerifyFragment {

    @Override
    protected TelVerifyLoginPresenter createPresenter() {
        return new SafeGuardLoginPresenter(getActivity());
    }

    @Override
    protected String pageTitle() {
        return "安全验证";
    }

    @Override
    protected boolean needPassword() {
        return true;
    }
}
