package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;

/**
 * Carrier one-tap login (operate 33) with the session and token of GatewayAvailability.fetchPhoneInfo.
 */
public class GatewayLoginPresenter extends LoginResultPresenter {

    private SuggestAccountBean accountBean;

    public GatewayLoginPresenter(Activity activity) {
        super(activity, 33);
    }

    public void addGatewayLoginAction(final ILoginCallback<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_LOGIN_FINISHED, new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                action.onResult(data);
            }
        });
    }

    /**
     * The suggested account the login is for (the login itself is by the SIM's number).
     */
    public void setAccountBean(SuggestAccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public void gatewayLogin(String sessionId, String data, int operator) {
        listen();
        UserCenter.getUserInstance().gatewayLogin(sessionId, data, operator);
    }
}
