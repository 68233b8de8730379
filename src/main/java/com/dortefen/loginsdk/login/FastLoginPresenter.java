/*
 * Logs in one suggested account quickly and hands the answer to the action the page registered.
 * setAccountBean must be called first; fastLogin then picks the login cert, registers the
 * inherited listener through listen, and sends the login through UserCenter, whose answer
 * LoginResultPresenter passes to ACTION_KEY_LOGIN_FINISHED.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Fast login (operate 49) of a suggested account with the login cert the config gave and the
 * tickets this device kept for it.
 */
public class FastLoginPresenter extends LoginResultPresenter {

    private SuggestAccountBean accountBean;

    public FastLoginPresenter(Activity activity) {
        super(activity, 49);
    }

    public void addFastLoginAction(final ILoginCallback<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_LOGIN_FINISHED, new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                action.onResult(data);
            }
        });
    }

    public void setAccountBean(SuggestAccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public void fastLogin(Request request) {
        // Without an account there is nothing to log in with, so only the page gets a failed
        // result with code -104, at once, and no request is sent.
        if (accountBean == null) {
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(-104);
            bean.setMsg(ErrorCode.getErrorMsg(-104));
            callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, bean));
            return;
        }
        // A cert in the request's params takes precedence; with no request, no params or no such
        // key, the account's own cert is used.
        String loginCert = request != null && request.getParams() != null
                ? request.getParams().getString("com.dortefen:loginsdk:login_cert", accountBean.getLoginCert())
                : accountBean.getLoginCert();
        listen();
        UserCenter.getUserInstance().fastLogin(accountBean.getCloudUserId(), loginCert, accountBean.getTicket());
    }
}
