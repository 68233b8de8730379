/*
 * Sends the new password from the safe-guard page through HttpHelper.phoneSafeGuardLogin, together
 * with the mobile, user id and warn key this page received in its arguments. A success goes to
 * UserCenter.setResetPwdSuccess. A failure whose answer asks for the web page opens it through
 * LoginRouter. Either way, the action under key 11 gets the pair from checkCode.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Phone safe guard: the user sets a new password that meets the rules before the waiting login
 * can finish. An answer that continues on a passport web page opens it.
 */
public class PhoneSafeGuardLoginPresenter extends LoginRxBasePresenter {

    private static final String TAG = "PhoneSafeGuardLoginPresenter";
    private static final int ACTION_KEY_RESET_PWD_SAFE_LOGIN = 11;

    private String mMobile;
    private String mUserId;
    private String mWarnKey;

    public PhoneSafeGuardLoginPresenter(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        // The fields are read from getArguments() only when a bundle is passed. With null they
        // keep their earlier values, which are null at first.
        if (bundle != null) {
            mMobile = getArguments().getString("mobile");
            mUserId = getArguments().getString("userid");
            mWarnKey = getArguments().getString("warnkey");
        }
    }

    public void addResetPwdSafeLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_RESET_PWD_SAFE_LOGIN, action);
    }

    public void phoneSafeGuardLogin(String password) {
        HttpHelper.phoneSafeGuardLogin(password, mMobile, mUserId, mWarnKey, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                // checkCode decides success from the answer, and the same pair is what the action
                // receives below.
                Pair<Boolean, PassportCommonBean> result = checkCode(bean);
                if (result.first) {
                    UserCenter.getUserInstance().setResetPwdSuccess(bean);
                } else if (bean != null && bean.isJumpToWebByCode()) {
                    // Operate 22 with the answer's direct URL routes to the passport web page, and
                    // the action below still receives the failure pair.
                    LoginRouter.handle(getActivity(), new Request.Builder().setOperate(22)
                            .setJumpLoginUrl(bean.getDirectUrl()).create());
                }
                callActionWith(ACTION_KEY_RESET_PWD_SAFE_LOGIN, result);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "phoneSafeGuardLogin failed", e);
                // A network error gives a failure pair from mapResponse with no answer object, and
                // nothing is passed to UserCenter.
                callActionWith(ACTION_KEY_RESET_PWD_SAFE_LOGIN, mapResponse(false, (PassportCommonBean) null));
            }
        }).execute();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Runs on every exit, after the base cleanup, whether or not a password was sent, so
        // UserCenter gets setJumpToOtherException with null whenever this page leaves.
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }
}
