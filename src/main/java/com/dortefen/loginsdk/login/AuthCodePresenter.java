/*
 * Requests an authorization code for a source app: the public requestAuthCode stores the source
 * and token, and the private overload cancels any pending request and starts a new one through
 * HttpHelper. A successful response is copied into a ResponseAuthBean and sent to LoginRouter,
 * while a failed one goes to the verification helper; every outcome reaches the UI as a Pair under
 * action 11 and is reported as an event with the response code, or -1 when there is no response.
 * The verification dialog retries with the stored source and token.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.EventReportBuilder;

public class AuthCodePresenter extends LoginRxBasePresenter {
    private final String TAG = AuthCodePresenter.class.getName();

    /**
     * Only the newest request is kept here, and each new one cancels the previous one first.
     */
    private WuBaRequest request;
    private String mAuthSource;
    private String mAppToken;

    private final int ACTION_KEY_AUTH_CODE_FINISHED = 11;

    /**
     * Source and token are stored so that image or slider verification retries reuse them.
     */
    public void requestAuthCode(String authSource, String appToken) {
        mAuthSource = authSource;
        mAppToken = appToken;
        requestAuthCode(authSource, appToken, "", "", null);
    }

    /**
     * 发起授权码请求
     *
     * @param authSource 授权来源方
     * @param appToken   app token
     */
    private void requestAuthCode(String authSource, String appToken, String imageverifycode, String cid, SliderCodeReqBean sliderCodeReqBean) {
        LOGGER.d(TAG, "requestAuthCode: start");
        cancelRequest();
        request = HttpHelper.requestAuthCode(authSource, appToken, imageverifycode, cid, sliderCodeReqBean, new RequestCallback<AuthInfoBean>() {
            @Override
            public void onSuccess(AuthInfoBean authRequeestBean) {
                // A null body is handled as an error, so the UI gets (false, null) and the report
                // is sent once, with -1; the return stops a second report.
                if (authRequeestBean == null) {
                    onError(null);
                    return;
                }
                if (authRequeestBean.isSucc()) {
                    // Success copies the server fields into a ResponseAuthBean and notifies
                    // LoginRouter before the UI action runs.
                    ResponseAuthBean responseAuthBean = new ResponseAuthBean();
                    responseAuthBean.setCode(authRequeestBean.getCode());
                    responseAuthBean.setMsg(authRequeestBean.getMsg());
                    responseAuthBean.setState(authRequeestBean.getState());
                    responseAuthBean.setAuthCode(authRequeestBean.getAuthCode());
                    responseAuthBean.setReceiverMd5Sign(authRequeestBean.getReceiverMd5Sign());
                    responseAuthBean.setReceiverPackageName(authRequeestBean.getReceiverPackageName());
                    LoginRouter.notifyAuthResult(true, authRequeestBean.getMsg(), responseAuthBean);
                    callActionWith(ACTION_KEY_AUTH_CODE_FINISHED, new Pair<>(true, authRequeestBean));
                } else {
                    // A failed response goes to the verification helper, whose dialog may lead to
                    // a retry through the listener set in the constructor.
                    mLoginImageVerifyHelper.check(authRequeestBean);
                    callActionWith(ACTION_KEY_AUTH_CODE_FINISHED, new Pair<>(false, authRequeestBean));
                }
                // The server code is reported for both successful and failed responses.
                report(authRequeestBean.getCode());
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, e == null ? "onRequestException" : e.getMessage());
                callActionWith(ACTION_KEY_AUTH_CODE_FINISHED, new Pair<>(false, null));
                report(-1);
            }
        }).execute();
    }

    public AuthCodePresenter(Activity activity) {
        setActivity(activity);
        // Back, the left button and a slider status other than 1 do nothing, so after a cancelled
        // verification the UI gets no further result.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onImageDialogLeft(Object extraData) {

            }

            @Override
            public void onImageDialogRight(String code, String cookieStr, Object extraData) {
                requestAuthCode(mAuthSource, mAppToken, code, cookieStr, null);
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeInfoData) {
                if (status == 1) {//成功 重试本请求
                    requestAuthCode(mAuthSource, mAppToken, "", "", sliderCodeInfoData);
                }
            }
        });
    }


    /**
     * Sends event 10187 with the stored auth source and the code as a string.
     */
    private void report(int code) {
        EventReportBuilder.create(10187L)
                .withParam("auth_source", mAuthSource)
                .withParam("code", String.valueOf(code))
                .send();
    }

    /**
     * 设置授权码请求结果的监听
     */
    public void addAuthCodeAciton(UIAction<Pair<Boolean, AuthInfoBean>> uiAction) {
        addActionWith(ACTION_KEY_AUTH_CODE_FINISHED, uiAction);
    }

    /**
     * The field is not cleared after cancel, so a later call cancels the same request object
     * again.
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
