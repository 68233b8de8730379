package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;

/**
 * Register by phone (operate 2): phone, SMS code and password, optionally a user name. The new
 * account is logged in; the host hears onNewUserRegister and onLoginFinished.
 */
public class PhoneRegisterPresenter extends LoginResultPresenter {

    private static final String TAG = "PhoneRegisterPresenter";

    private final UserCenter.DoRequestListener registerListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            LoginRouter.notifyResult(LoginRouter.TYPE_REGISTER, true, bean != null ? bean.getMsg() : "",
                    LoginSDKBeanParser.getLoginSDKBean(bean, requestOrMock()));
            UserCenter.getUserInstance().removeLoginRequestListener(this);
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            UserCenter.getUserInstance().removeLoginRequestListener(this);
        }

        @Override
        public void doRequestWithException(Exception e) {
            UserCenter.getUserInstance().removeLoginRequestListener(this);
        }
    };

    public PhoneRegisterPresenter(Activity activity) {
        super(activity, 2);
    }

    public void addRegisterAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_LOGIN_FINISHED, action);
    }

    public void register(String phone, String code, String password, String tokenCode) {
        registerWhiteListUser(phone, code, password, tokenCode, "");
    }

    /**
     * Register with a chosen user name (the code's answer asked for one).
     */
    public void registerWhiteListUser(String phone, String code, String password, String tokenCode, String userName) {
        UserCenter.getUserInstance().addLoginRequestListener(registerListener);
        listen();
        UserCenter.getUserInstance().registerByPhone(phone, code, password, tokenCode, userName);
    }

    /**
     * A page the register flow opened has finished; its outcome reaches UserCenter by itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOGGER.d(TAG, "onActivityResult:" + requestCode + " result:" + resultCode);
    }

    @Override
    public void detach() {
        super.detach();
        UserCenter.getUserInstance().removeLoginRequestListener(registerListener);
    }
}
