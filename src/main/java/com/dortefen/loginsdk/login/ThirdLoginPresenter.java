/*
 * Runs a third-party login through ThirdManager.handleThirdRequest and reports the finish twice.
 * It goes first to the page under ACTION_KEY_LOGIN_FINISHED, then to the host through LoginRouter
 * as a TYPE_LOGIN result.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Third-party login (WeChat 11, QQ 24, Sina 25) through ThirdManager; the outcome goes to the
 * page and, as a login result, to the host.
 */
public class ThirdLoginPresenter extends LoginResultPresenter {

    public ThirdLoginPresenter(Activity activity) {
        super(activity, 11);
    }

    public void addThirdLoginAction(final ILoginCallback<Pair<Boolean, PassportCommonBean>> action) {
        // Wraps the ILoginCallback in a UIAction so that a lambda can be registered as the page
        // action.
        addActionWith(ACTION_KEY_LOGIN_FINISHED, new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                action.onResult(data);
            }
        });
    }

    public void thirdLogin(final Request request) {
        ThirdManager.getInstance().handleThirdRequest(request, new IThirdLoginCallback() {
            @Override
            public void onFinish(boolean isSuccess, PassportCommonBean bean) {
                // With no answer, the message comes from ErrorCode, -114 on success and -108 on
                // failure. With an answer, its own message is used, even when it is null.
                String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(isSuccess ? -114 : -108);
                callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(isSuccess, bean));
                // The login bean is built against the given request, or against requestOrMock()
                // when the caller passed null.
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, isSuccess, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, request != null ? request : requestOrMock()));
            }
        });
    }
}
