/*
 * Performs auth login for a source app, with results arriving by two paths: an HTTP request
 * through HttpHelper that uses the configured appId, and web-page callbacks received through
 * LoginCallbackRegistry. Both paths notify LoginRouter as TYPE_AUTH and give the UI a Pair under
 * action 11. isRequest marks a request started here; the web callbacks forward to LoginRouter only
 * while it is set and then clear it, but they always call the UI action. The callback is
 * registered in the constructor and unregistered in detach, and verification retries reuse the
 * stored source.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.utils.ErrorCode;

public class AuthPresenter extends LoginRxBasePresenter {

    private final String TAG = AuthPresenter.class.getName();

    private WuBaRequest request;
    private String mAuthSource;

    final int ACTION_KEY_AUTH = 11;

    /**
     * Set to true at the start of each request and cleared only by the web callbacks; the HTTP
     * callbacks leave it set.
     */
    private boolean isRequest = false;

    /**
     * 发起auth登录
     *
     * @param authSource 授权来源方
     */
    public void requestAuth(String authSource) {
        mAuthSource = authSource;
        requestAuth(authSource, "", "", null);
        // The event is tracked once per public call, after the request starts; verification
        // retries do not track it.
        WmdaReporter.trackEvent(10189L);
    }

    /**
     * 发起auth登录
     *
     * @param authSource 授权来源方
     * @param cid        图形校验码
     * @param code       图形校验码
     */
    private void requestAuth(String authSource, String code, String cid, SliderCodeReqBean sliderCodeReqBean) {
        isRequest = true;
        String appId = LoginConfig.appId;
        // An empty appId is only logged, and the request is still sent with it.
        if (TextUtils.isEmpty(appId)) {
            LOGGER.d(TAG, "requestAuth:appId is null");
        }
        LOGGER.d(TAG, "requestAuth: start");
        cancelRequest();
        request = HttpHelper.requestAuth(appId, authSource, code, cid, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {

            @Override
            public void onSuccess(PassportCommonBean bean) {
                // A null body takes the error path, which reports code -135.
                if (bean == null) {
                    onError(null);
                    return;
                }
                if (bean.isSucc()) {
                    String msg = bean.getMsg();
                    // When the server message is empty, success reports the text for code -136
                    // instead.
                    LoginRouter.notifyResult(LoginRouter.TYPE_AUTH, true,
                            TextUtils.isEmpty(msg) ? ErrorCode.getErrorMsg(-136) : msg,
                            LoginSDKBeanParser.getLoginSDKBean(bean, null));
                    // LoginRouter is notified whether or not the activity is still valid; the UI
                    // action runs only when it is.
                    if (activityValid()) {
                        callActionWith(ACTION_KEY_AUTH, new Pair<>(true, bean));
                    }
                } else {
                    // The fallback text for -135 is written into the bean itself, so the router
                    // and the UI both see it.
                    if (TextUtils.isEmpty(bean.getMsg())) {
                        bean.setMsg(ErrorCode.getErrorMsg(-135));
                    }
                    LoginRouter.notifyResult(LoginRouter.TYPE_AUTH, false, bean.getMsg(),
                            LoginSDKBeanParser.getLoginSDKBean(bean, null));
                    if (activityValid()) {
                        callActionWith(ACTION_KEY_AUTH, new Pair<>(false, bean));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (e != null) {
                    LOGGER.d(TAG, "onRequestException:" + e.getMessage());
                }
                String msg = ErrorCode.getErrorMsg(-135);
                // The router gets a synthesized bean with code -135, but the UI gets a null bean.
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(-135);
                bean.setMsg(msg);
                LoginRouter.notifyResult(LoginRouter.TYPE_AUTH, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
                if (activityValid()) {
                    callActionWith(ACTION_KEY_AUTH, new Pair<>(false, null));
                }
            }
        }).execute();
    }

    private LoginEventCallback mSimpleLoginEventCallback = new LoginEventCallback() {
        @Override
        public void onWebAuthFinished(boolean authSuc, String msg, PassportCommonBean bean) {
            if (isRequest) {
                // A bean is synthesized only when none arrives, and only then is msg replaced: for
                // example, authSuc true with a null bean sends the text for -136 with code 0, and
                // false sends code -135 with its text.
                if (bean == null) {
                    bean = new PassportCommonBean();
                    if (authSuc) {
                        bean.setCode(0);
                        msg = ErrorCode.getErrorMsg(-136);
                        bean.setMsg(msg);
                    } else {
                        bean.setCode(-135);
                        msg = ErrorCode.getErrorMsg(-135);
                        bean.setMsg(msg);
                    }
                }
                LoginRouter.notifyResult(LoginRouter.TYPE_AUTH, authSuc, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
                isRequest = false;
            } else {
                LOGGER.d(TAG, "onWebAuthFinished isRequest is false");
            }
            // The UI action runs even when isRequest is false and without an activity check, and
            // the bean may still be null in that case.
            callActionWith(ACTION_KEY_AUTH, new Pair<>(authSuc, bean));
        }

        @Override
        public void onWebPageClose(boolean isWebPageFinished, String url, PassportCommonBean commonBean) {
            if (isRequest) {
                // The reported message is always the text for -137, even when commonBean carries
                // its own message.
                String msg = ErrorCode.getErrorMsg(-137);
                if (commonBean == null) {
                    commonBean = new PassportCommonBean();
                    commonBean.setCode(-137);
                    commonBean.setMsg(msg);
                }
                LoginRouter.notifyResult(LoginRouter.TYPE_AUTH, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(commonBean, null));
                isRequest = false;
            } else {
                LOGGER.d(TAG, "onWebPageBack isRequest is false");
            }
            // A closed web page always reaches the UI as a failure.
            callActionWith(ACTION_KEY_AUTH, new Pair<>(false, commonBean));
        }
    };

    public AuthPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onImageDialogLeft(Object extraData) {

            }

            @Override
            public void onImageDialogRight(String code, String cookieStr, Object extraData) {
                requestAuth(mAuthSource, code, cookieStr, null);
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeInfoData) {
                if (status == 1) {//成功 重试本请求
                    requestAuth(mAuthSource, "", "", sliderCodeInfoData);
                }
            }
        });
        // Registering here means each instance receives web callbacks from construction until
        // detach.
        LoginCallbackRegistry.register(mSimpleLoginEventCallback);
    }


    @Override
    public void detach() {
        super.detach();
        LoginCallbackRegistry.unregister(mSimpleLoginEventCallback);
    }

    /**
     * 设置添加Auth登录的监听
     */
    public void addRequestAuthAction(UIAction<Pair<Boolean, PassportCommonBean>> uiAction) {
        addActionWith(ACTION_KEY_AUTH, uiAction);
    }


    public void cancelRequest() {
        if (request != null) {
            LOGGER.d(TAG, "cancelLoginRequest: request is not null");
            request.cancel();
        } else {
            LOGGER.d(TAG, "cancelLoginRequest: request is  null");
        }
    }
}
