/*
 * Logs in with phone and SMS code through UserCenter.loginByPhone, and the base class's listener
 * delivers the outcome under ACTION_KEY_LOGIN_FINISHED. The fields keep the last call's arguments,
 * so a slider retry can repeat the same login with only the slider result added.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;

/**
 * Login with phone number and SMS code (operate 21).
 */
public class PhoneLoginPresenter extends LoginResultPresenter {

    private String mPhone;
    private String mCode;
    private String mTokenCode;
    private String mCodeType;

    public PhoneLoginPresenter(Activity activity) {
        super(activity, 21);
        // Only the slider callback acts here; the back and image-dialog callbacks are left empty.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {
            }

            @Override
            public void onImageDialogLeft(Object extraData) {
            }

            @Override
            public void onImageDialogRight(String code, String cookieOrKey, Object extraData) {
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeReqBean) {
                if (status == 1) {
                    // Status 1 resends the stored phone, code, token code and code type together
                    // with the solved slider.
                    send(sliderCodeReqBean);
                } else {
                    // A failed or abandoned slider ends the attempt. The login listener is
                    // removed, and the page gets a failure pair from mapLoginData with no answer.
                    UserCenter.getUserInstance().removeLoginRequestListener(loginListener);
                    callActionWith(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, null));
                }
            }
        });
    }

    public void addLoginResponseAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_LOGIN_FINISHED, action);
    }

    public void loginWithPhone(String phone, String code, String tokenCode) {
        // An empty code type is sent when the caller does not say whether the code came by SMS or
        // voice.
        loginWithPhone(phone, code, tokenCode, "");
    }

    /**
     * @param codeType smsCodeType of the code's answer (SMS or voice)
     */
    public void loginWithPhone(String phone, String code, String tokenCode, String codeType) {
        mPhone = phone;
        mCode = code;
        mTokenCode = tokenCode;
        mCodeType = codeType;
        send(null);
    }

    private void send(SliderCodeReqBean slider) {
        // listen() runs before the request so that the login listener is in place when UserCenter
        // answers.
        listen();
        UserCenter.getUserInstance().loginByPhone(mPhone, mCode, mTokenCode, mCodeType, slider);
    }
}
