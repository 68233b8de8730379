/*
 * Sends the phone binding for a waiting third-party login. The SMS form goes through
 * HttpHelper.thirdBindRegister and the one-tap form through HttpHelper.thirdGatewayBind. Both use
 * callbacks from handler() and share one request field. Starting either form cancels the pending
 * request, and each answer clears the field. On a successful checkCode, the host is notified as
 * TYPE_THIRD_BIND_REGISTER and UserCenter.setJumpToOtherSuccess gets the answer, and then the
 * action under key 11 hears the pair.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * A third-party login that needs a phone: binds (or registers) the phone with an SMS code or by
 * the carrier one-tap, then the waiting third-party login completes.
 */
public class ThirdBindRegisterPresenter extends LoginRxBasePresenter {

    private static final String TAG = "ThirdBindRegisterPresenter";
    private static final int ACTION_KEY_BIND_REGISTER = 11;

    /**
     * Holds only the request still pending; it is null once that request has answered or been
     * cancelled.
     */
    private WuBaRequest<PassportCommonBean> request;

    public ThirdBindRegisterPresenter(Activity activity) {
        setActivity(activity);
    }

    public void addBindRegisterAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_BIND_REGISTER, action);
    }

    /**
     * Builds a fresh callback for each request. Its first step clears the field, so a later
     * cancelRequest never touches a request that has already answered.
     */
    private RequestCallback<PassportCommonBean> handler() {
        return new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                request = null;
                Pair<Boolean, PassportCommonBean> result = checkCode(bean);
                if (result.first) {
                    // The host is told first, with the answer's message or an empty string, and
                    // then UserCenter completes the waiting login.
                    LoginRouter.notifyResult(LoginRouter.TYPE_THIRD_BIND_REGISTER, true,
                            bean.getMsg() != null ? bean.getMsg() : "");
                    UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
                }
                callActionWith(ACTION_KEY_BIND_REGISTER, result);
            }

            @Override
            public void onError(Exception e) {
                request = null;
                LOGGER.d(TAG, "bind register failed", e);
                // A network failure gets a bean with code -999 and its ErrorCode message, so the
                // page can read getMsg() just as for a passport answer.
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(-999);
                bean.setMsg(ErrorCode.getErrorMsg(-999));
                callActionWith(ACTION_KEY_BIND_REGISTER, mapResponse(false, bean));
            }
        };
    }

    public void requestBindRegister(String smsToken, String phone, String smsCode, String authToken, String imgCode,
                                    String imgKey, String token, String thirdLoginType, SliderCodeReqBean slider) {
        cancelRequest();
        request = HttpHelper.thirdBindRegister(smsToken, phone, smsCode, authToken, imgCode, imgKey, token,
                thirdLoginType, slider, handler()).execute();
    }

    public void gatewayBind(String phone, String smsCode, int clickType, String thirdLoginType, String token) {
        cancelRequest();
        // The one-tap form passes phone, code, clickType, login type and token through unchanged,
        // and shares the same callback handling.
        request = HttpHelper.thirdGatewayBind(phone, smsCode, clickType, thirdLoginType, token, handler()).execute();
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void detach() {
        // Cancels before the base detach so that no request stays pending for a detached
        // presenter.
        cancelRequest();
        super.detach();
    }
}
