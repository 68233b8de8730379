/*
 * Runs the authorization init request for a source app: the public requestAuthInit stores the
 * source and token, and the private overload cancels any pending request and starts a new one
 * through HttpHelper. Each outcome reaches the UI as a Pair under action 11; failed responses also
 * go to the verification helper, whose dialog retries with the stored values. Unlike the auth-code
 * flow, nothing is sent to LoginRouter or reported as an event.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;

public class AuthInitPresenter extends LoginRxBasePresenter {

    private final String TAG = AuthInfoBean.class.getName();

    /**
     * Holds only the latest request; cancelRequest acts on it before it is replaced.
     */
    private WuBaRequest request;
    private String mAuthSource;
    private String mAppToken;

    private final int ACTION_KEY_AUTH_INIT_FINISHED = 11;

    /**
     * Source and token are kept so that verification retries can resend them.
     */
    public void requestAuthInit(String authSource, String appToken) {
        mAuthSource = authSource;
        mAppToken = appToken;
        requestAuthInit(authSource, appToken, "", "", null);
    }

    /**
     * 授权初始化请求
     *
     * @param authSource 授权来源方
     * @param appToken   来源方appToken
     */
    private void requestAuthInit(String authSource, String appToken, String imageverifycode, String cid, SliderCodeReqBean sliderCodeReqBean) {
        LOGGER.d(TAG, "requesrAuthInit: start");
        cancelRequest();
        request = HttpHelper.requestAuthInit(authSource, appToken, imageverifycode, cid, sliderCodeReqBean, new RequestCallback<AuthInfoBean>() {
            @Override
            public void onSuccess(AuthInfoBean bean) {
                // A null body follows the error path and gives (false, null) to the UI.
                if (bean == null) {
                    onError(null);
                    return;
                }
                if (bean.isSucc()) {
                    callActionWith(ACTION_KEY_AUTH_INIT_FINISHED, new Pair<>(true, bean));
                } else {
                    // A failed bean goes to the verification helper before the UI hears of the
                    // failure.
                    mLoginImageVerifyHelper.check(bean);
                    callActionWith(ACTION_KEY_AUTH_INIT_FINISHED, new Pair<>(false, bean));
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, e == null ? "onRequestException" : e.getMessage());
                callActionWith(ACTION_KEY_AUTH_INIT_FINISHED, new Pair<>(false, null));
            }
        }).execute();
    }


    public AuthInitPresenter(Activity activity) {
        setActivity(activity);
        // Only the right button and slider status 1 retry; every other dialog outcome is ignored.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onImageDialogLeft(Object extraData) {

            }

            @Override
            public void onImageDialogRight(String code, String cookieStr, Object extraData) {
                requestAuthInit(mAuthSource, mAppToken, code, cookieStr, null);
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeInfoData) {
                if (status == 1) {//成功 重试本请求
                    requestAuthInit(mAuthSource, mAppToken, "", "", sliderCodeInfoData);
                }
            }
        });
    }

    /**
     * 设置授权初始化监听
     */
    public void addAuthInitAction(UIAction<Pair<Boolean, AuthInfoBean>> uiAction) {
        addActionWith(ACTION_KEY_AUTH_INIT_FINISHED, uiAction);
    }

    /**
     * request is never cleared, so repeated calls cancel the same object again.
     */
    public void cancelRequest() {
        if (request != null) {
            LOGGER.d(TAG, "cancelLoginRequest: request is not null");
            request.cancel();
        } else {
            LOGGER.d(TAG, "cancelLoginRequest: request is  null");
        }
    }
}
