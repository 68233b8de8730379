/*
 * Runs an authorization-based login or bind by handing off to an external auth app and turning its
 * returned auth code into a login or bind call. On first creation it checks the network and the
 * request parameters, then starts the auth request through the shared auth cache. The outcome
 * arrives through a registered login event callback, which checks the bean and scheme and either
 * calls the third-party manager or reports failure. The request field and two flags, authReady and
 * authFlowState, are shared by the creation path, onResume and the callback. Every failure path
 * notifies the router with a failed login result and finishes the activity.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.auth.AuthRequestCache;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.AuthSchemeBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class AuthLoginActivity extends LoginBaseActivity implements View.OnClickListener {

    private final String className = AuthLoginActivity.class.getName();

    /**
     * Parsed from the launching intent in onCreate and read by every later step, including the
     * callback, so it must be set before the callback is registered.
     */
    private Request request;
    /**
     * Tracks the auth round trip: -1 before the first onResume, 0 after it, and 1 once the auth
     * callback has fired.
     */
    private int authFlowState = -1;
    /**
     * Set only when the auth request was started with the auth app reported as installed; onResume
     * uses it to decide whether to close.
     */
    private boolean authReady = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always reports a cancel to the router with the current request, after the default
        // back handling.
        LoginRouter.notifyCancel("取消操作", request);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            // A result code of 0 is Activity.RESULT_CANCELED, and the launching intent is passed
            // back unchanged.
            setResult(0, getIntent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = LoginRouter.getRequest(getIntent());
        // Validation and the auth launch run only on a fresh start; after recreation authReady
        // stays false, so onResume never closes the activity on its own.
        if (savedInstanceState == null) {
            validateAuthRequest();
        }
        // Registered on every creation, whether or not validation ran, and removed again in
        // onDestroy.
        LoginCallbackRegistry.register(this.authCallback);

    }
    private void validateAuthRequest() {
        if (!NetworkUtils.isNetworkConnected()) {
            final PassportCommonBean passportCommonBean = new PassportCommonBean();
            passportCommonBean.setCode(4);
            passportCommonBean.setMsg(ErrorCode.getErrorMsg(4));
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
            // finish() does not stop this method, so the return is what keeps the auth checks
            // below from running offline.
            finish();
            return;
        }
        // 34 and 38 are the auth login and auth bind operations
        if (request.getOperate() == 34
                || request.getOperate() == 38) {
            // The auth source name comes from the request's parameter bundle; a null bundle or an
            // empty source both fail with code -4.
            BaseBundle bundle = request.getParams();
            if (bundle != null) {
                String authAppSource = bundle.getString("com.dortefen:loginsdk:auth_app_source");
                if (!TextUtils.isEmpty(authAppSource)) {
                    boolean canAuth = AuthRequestCache.getInstance().isSupportAuth(authAppSource);
                    if(canAuth){
                        try {
                            // A false return is handled as "auth app not installed" and reported
                            // directly; true marks the flow as waiting for the external app.
                            boolean appInstalled = AuthRequestCache.getInstance().requestAuth(authAppSource);
                            if(!appInstalled){
                                PassportCommonBean passportCommonBean = new PassportCommonBean();
                                passportCommonBean.setCode(-135);
                                passportCommonBean.setMsg(ErrorCode.getErrorMsg(-135));
                                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
                                finish();
                            }else{
                                authReady = true;
                            }
                        } catch (Exception e) {
                            LOGGER.d(className, "auth exception :" + e.getMessage());
                            PassportCommonBean passportCommonBean = new PassportCommonBean();
                            passportCommonBean.setCode(-135);
                            passportCommonBean.setMsg(ErrorCode.getErrorMsg(-135));
                            sendToTargetFailed(passportCommonBean);
                        }
                    }else{
                        // A source the cache does not support fails with code -138.
                        LOGGER.d(className, "authAppSource is not support auth");
                        PassportCommonBean passportCommonBean = new PassportCommonBean();
                        passportCommonBean.setCode(-138);
                        passportCommonBean.setMsg(ErrorCode.getErrorMsg(-138));
                        sendToTargetFailed(passportCommonBean);
                    }
                } else {
                    LOGGER.d(className, "authAppSource is null");
                    PassportCommonBean passportCommonBean = new PassportCommonBean();
                    passportCommonBean.setCode(-4);
                    passportCommonBean.setMsg(ErrorCode.getErrorMsg(-4));
                    sendToTargetFailed(passportCommonBean);
                }
            } else {
                LOGGER.d(className, "Bundle is null");
                PassportCommonBean passportCommonBean = new PassportCommonBean();
                passportCommonBean.setCode(-4);
                passportCommonBean.setMsg(ErrorCode.getErrorMsg(-4));
                sendToTargetFailed(passportCommonBean);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the registry no longer holds this activity
        // after it is destroyed.
        LoginCallbackRegistry.unregister(this.authCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This uses the non-short-circuit | on two booleans, so it gives the same result as ||.
        boolean isAuth =  ((request.getOperate() == 34)
                |((request.getOperate() == 38)));
        // Trace: the first onResume sees -1, skips this check and sets the state to 0; a later
        // onResume, for example when the user returns from the auth app with no callback, sees 0
        // and finishes if authReady is true.
        if (isAuth && authReady && authFlowState == 0)
            finish();
        if (authFlowState == -1)
            authFlowState = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private LoginEventCallback authCallback = new LoginEventCallback() {
        @Override
        public void onReceiveAuthTokenFinished(boolean isSuccess, String action, PassportCommonBean passportCommonBean) {
            super.onReceiveAuthTokenFinished(isSuccess, action, passportCommonBean);
            // Moving to 1 stops any later onResume from closing the activity through the check
            // above.
            authFlowState = 1;
            if (isSuccess) {
                if(passportCommonBean instanceof AuthInfoBean){
                    if (request.getOperate() == 34
                            || request.getOperate() == 38 ) {
                        BaseBundle bundle = request.getParams();
                        if(bundle != null){
                            String authAppSource = bundle.getString("com.dortefen:loginsdk:auth_app_source");
                            // The scheme is looked up again by the same source key; without it
                            // there is no app id, so the received bean is reported as a failure.
                            AuthSchemeBean authSchemeBean = AuthRequestCache.getInstance().getAuthScheme(authAppSource);
                            if(authSchemeBean == null){
                                sendToTargetFailed(passportCommonBean);
                                LOGGER.d(className, "onReceiveAuthTokenFinished:authSchemeBean is null");
                            }else {
                                AuthInfoBean authInfoBean = (AuthInfoBean)passportCommonBean;
                                // Only a code of 0 counts as a usable auth code; any other code is
                                // reported using the received bean.
                                if(authInfoBean.getCode() == 0){
                                    if(request.getOperate() == 34){
                                        // Operate 34 sends the auth code and the scheme's app id
                                        // as a "login" action, 38 as a "bind" action.
                                        ThirdManager.getInstance().loginOrBindByAccountAccess("login", request,authInfoBean.getAuthCode() ,authSchemeBean.getAuthAppId(), null);
                                    }else if(request.getOperate() == 38){
                                        ThirdManager.getInstance().loginOrBindByAccountAccess("bind", request,authInfoBean.getAuthCode() ,authSchemeBean.getAuthAppId(), null);
                                    }
                                    // The activity closes as soon as the login or bind call has
                                    // been handed to the third-party manager.
                                    finish();
                                }else {
                                    sendToTargetFailed(passportCommonBean);
                                    LOGGER.d(className, "onReceiveAuthTokenFinished:bundle is null");
                                }
                            }
                        }else{
                            sendToTargetFailed(passportCommonBean);
                            LOGGER.d(className, "onReceiveAuthTokenFinished:bundle is null");
                        }
                    }else {
                        sendToTargetFailed(passportCommonBean);
                        LOGGER.d(className, "onReceiveAuthTokenFinished:getOperate is not AUTH_LOGIN");
                    }
                }else{
                    LOGGER.d(className, "onReceiveAuthTokenFinished:bean instanceof AuthInfoBean false");
                    sendToTargetFailed(passportCommonBean);
                }
            }else{
                LOGGER.d(className, "onReceiveAuthTokenFinished:isSuccess is  false");
                sendToTargetFailed(passportCommonBean);
            }
        }
    };

    /**
     * Shared failure exit: a null bean becomes a -135 bean, and an empty message is replaced with
     * a fixed fallback text before the router is told the login failed.
     */
    private void sendToTargetFailed(PassportCommonBean passportCommonBean){
        if(passportCommonBean == null){
            LOGGER.d(className, "sendToTargetFailed:passportCommonBean is  null");
            passportCommonBean = new PassportCommonBean();
            passportCommonBean.setCode(-135);
            passportCommonBean.setMsg(ErrorCode.getErrorMsg(-135));
        }
        String msg = passportCommonBean.getMsg();
        LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, TextUtils.isEmpty(msg) ? "登录失败" : msg,  LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
        // Every caller relies on this finish() to end the activity once the failure has been
        // reported.
        finish();
    }
}
