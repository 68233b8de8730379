/*
 * Sends the re-entered password through HttpHelper.ressurePassword with the token and warn key
 * from this page's arguments. When checkCode says the answer succeeded,
 * UserCenter.setJumpToOtherSuccess receives it so that the waiting login can go on. Success or
 * not, the action under key 11 receives the checkCode pair.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;

/**
 * "Confirm your password": the passport asks the user to enter the account password again before
 * the waiting login can finish.
 */
public class RessurePasswordPresenter extends LoginRxBasePresenter {

    private static final String TAG = "RessurePasswordPresenter";
    private static final int ACTION_KEY_RESSURE_PWD = 11;

    private String mToken;
    private String mWarnKey;

    public RessurePasswordPresenter(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        // With a null bundle, the token and warn key keep their earlier values, which are null at
        // first.
        if (bundle != null) {
            mToken = getArguments().getString("token");
            mWarnKey = getArguments().getString("warnkey");
        }
    }

    public void addRessurePwdAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_RESSURE_PWD, action);
    }

    public void ressurePwd(String password) {
        HttpHelper.ressurePassword(password, mToken, mWarnKey, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                Pair<Boolean, PassportCommonBean> result = checkCode(bean);
                if (result.first) {
                    UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
                }
                callActionWith(ACTION_KEY_RESSURE_PWD, result);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "ressurePwd failed", e);
                // A network error gives a failure pair with no answer object, and nothing is
                // passed to UserCenter here.
                callActionWith(ACTION_KEY_RESSURE_PWD, mapResponse(false, (PassportCommonBean) null));
            }
        }).execute();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Runs on every exit after the base cleanup, even after a success, so UserCenter gets
        // setJumpToOtherException with null whenever the page leaves.
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }
}
