/*
 * Variant of the phone-verification login presenter that sends the verify step through
 * HttpHelper.requestSafeGuardLogin together with the password. After the follow-up direct URL
 * succeeds, it stores the result as a password-reset success and fires a login-finished callback.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;

public class SafeGuardLoginPresenter extends TelVerifyLoginPresenter {
    public SafeGuardLoginPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void onRequestSuccess(Pair<Boolean, PassportCommonBean> pairResult) {
        // The parent's direct-URL success path calls this. It stores the bean as a reset success,
        // sets RESULT_OK with the activity's own intent, then notifies EVENT_LOGIN_FINISHED as
        // successful.
        UserCenter.getUserInstance().setResetPwdSuccess(pairResult.second);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        LoginCallbackRegistry.notifyCallbacks(LoginCallbackRegistry.EVENT_LOGIN_FINISHED, true, "验证码高危验证完成", pairResult.second);
    }

    @Override
    public WuBaRequest<PassportCommonBean> safeVerifyLogin(String mobile, String codeNumber, String warnKey, String tokenCode, String password, RequestCallback<PassportCommonBean> callback) {
        // Uses the image code, image key and slider bean fields set by the parent's verify
        // listener, and runs the request immediately.
        return HttpHelper.requestSafeGuardLogin(password, mobile, codeNumber, warnKey, tokenCode, mImgVerifyCode, mImgVcodeKey, mSliderCodeReqBean, callback).execute();
    }

}
