/*
 * Drives account-and-password login: the public loginWithAccountPassword overloads store the
 * credentials, register mListener with the UserCenter singleton and start the request, and
 * mListener's three callbacks then report the outcome to the UI through action key 10 and to
 * LoginRouter. Failure responses also pass through checkCode, and mLoginImageVerifyHelper's image
 * or slider dialog either retries with the stored user name, password and certificate or reports
 * cancellation through action 11. onExit (code 101) and onSkipLogin (code 102) remove the listener
 * and report the exit to LoginRouter, and detach removes it too.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * 登录presenter
 */
public class AccountLoginPresenter extends LoginRxBasePresenter {

    /**
     * Action key that tells the UI the verification dialog was cancelled; handlers for it are
     * registered through addImageCodeCancelAction.
     */
    protected final int ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED = 11;

    /**
     * Credentials from the last attempt, kept so that a verification retry can resend them
     * unchanged.
     */
    private String mUserName;
    private String mPassword;
    private String mLoginCert;

    /**
     * While this is true, the result callbacks neither call the UI action nor notify LoginRouter;
     * the public three-argument login sets it back to false before each attempt.
     */
    private boolean isAllowDestoryCallbak = false;

    private final String TAG = "AccountLoginPresenter";

    /**
     * 用户登录 数据请求监听
     */
    UserCenter.DoRequestListener mListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            // The success path always works with a request whose operate is 35: if none is stored,
            // or the stored one has a different operate, a mock with 35 is used, so both the
            // recorded count and the parsed bean carry 35.
            Request loginReq = getLoginRequest();
            if (loginReq == null || loginReq.getOperate() != 35) {
                loginReq = mockRequest(35);
            }
            // The count and the client log are written before the validity check, so they happen
            // even when the activity is gone.
            AccountCountStore.recordOperate(loginReq.getOperate());
            LoginActionLog.writeClientLog(getActivity(), "loginaccount", "entersuc", LoginConfig.source);
            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            // With a null bean, the message falls back to the text for code -109, while
            // mapLoginData and the parser still receive null.
            String msg = (bean != null) ? bean.getMsg() : ErrorCode.getErrorMsg(-109);
            callActionWith(10, mapLoginData(true, bean));
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true,
                    msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginReq));
        }

        @Override
        public void doRequestWithException(Exception e) {
            if (!activityValid()) {
                return;
            }

            if (e != null) {
                LOGGER.d(TAG, "doRequestWithException:" + e.getMessage());
            }

            String msg = ErrorCode.getErrorMsg(-108);
            // A bean with code -108 is built so that the UI and the router get a bean rather than
            // null, whatever the exception was.
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(-108);
            bean.setMsg(msg);
            if (isAllowDestoryCallbak == false && activityValid()) {
                Request loginReq = getLoginRequest();
                // Failure paths use a mock with operate 1 when no request is stored, unlike the 35
                // used on success.
                if (loginReq == null) {
                    loginReq = mockRequest(1);
                }
                callActionWith(10, mapLoginData(false, bean));
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, loginReq));
            }
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            if (!activityValid()) {
                return;
            }
            // checkCode receives the raw server bean, which may be null, before any result is
            // delivered.
            checkCode(bean);
            Request loginReq = getLoginRequest();
            if (loginReq == null) {
                loginReq = mockRequest(1);
            }
            String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-108);
            if (isAllowDestoryCallbak == false && activityValid()) {
                callActionWith(10, mapLoginData(false, bean));
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, loginReq));
            }
            // Logging the failure depends only on the bean being present, not on the flag or a
            // second activity check; for example, msg X and code 2 give "登录失败：X,code:2".
            if (bean != null) {
                LoginRouter.logLoginFailure("登录失败：" + bean.getMsg() + ",code:" + bean.getCode(), loginReq);
            }
        }
    };

    /**
     * The verification listener is installed once, here. Back and the left button both report
     * cancellation, the right button retries with the entered code and cookie string, and slider
     * status 1 retries with the slider data while any other status cancels.
     */
    public AccountLoginPresenter(Activity activity) {
        super();
        setActivity(activity);
        //图片验证码 监听
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {
                callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
            }

            @Override
            public void onImageDialogLeft(Object extraData) {
                callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
            }

            @Override
            public void onImageDialogRight(String code, String cookieStr ,Object extraData) {
                // Retries read the stored fields, so they need an earlier public login call, and
                // they leave isAllowDestoryCallbak as it was.
                loginWithAccountPassword(mUserName, mPassword, code, cookieStr, null,mLoginCert);
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeInfoData) {
                if (status == 1) {//成功 重试本请求
                    loginWithAccountPassword(mUserName, mPassword, "", "", sliderCodeInfoData,mLoginCert);
                } else {//取消验证 直接返回
                    callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
                }
            }
        });
    }

    /**
     * 设置图片验证码,取消验证输入
     */
    public void addImageCodeCancelAction(UIAction<String> uiAction) {
        addActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, uiAction);
    }

    /**
     * 内部退出登录
     */
    private void innerExitLogin(int exitCode) {
        // The listener is taken off UserCenter before the exit is reported.
        UserCenter.getUserInstance().removeLoginRequestListener(mListener);
        // The stored request is read only while the activity is valid; otherwise a mock with
        // operate 1 is used.
        Request loginRequest = activityValid() ? getLoginRequest() : null;
        if (loginRequest == null) {
            loginRequest = mockRequest(1);
        }
        String msg = ErrorCode.getErrorMsg(-125);
        if (getActivity() instanceof UserLoginBaseActivity) {
            // For a UserLoginBaseActivity host, exit code 101 from onExit is reported only when
            // the activity allows cancel callbacks, but 102 from onSkipLogin is always reported;
            // any other host always gets the report.
            if (((UserLoginBaseActivity) getActivity()).canCallbackCancelLogin() || exitCode == 102) {
                LoginRouter.notifyExit(loginRequest, exitCode, msg);
            }
        } else {
            LoginRouter.notifyExit(loginRequest, exitCode, msg);
        }
    }

    /**
     * 账户密码登录
     */
    public void loginWithAccountPassword(@NonNull String userName, @NonNull String password) {
        loginWithAccountPassword(userName, password, "");
    }

    /**
     * 账户密码登录
     *
     * @param userName @NonNull
     * @param password @NonNull
     */
    public void loginWithAccountPassword(@NonNull String userName, @NonNull String password, String loginCert) {
        // Clears the flag so that this new attempt delivers its result.
        isAllowDestoryCallbak = false;
        loginWithAccountPassword(userName, password, "", "",null, loginCert);
    }

    /**
     * 账户密码登录
     */
    private void loginWithAccountPassword(String userName, String password, String code, String cookieStr, SliderCodeReqBean sliderCodeReqBean, String loginCert) {
        // The credentials are stored before the request so that the verification callbacks can
        // resend them.
        mUserName = userName;
        mPassword = password;
        mLoginCert = loginCert;
        //用户登录 数据监听 注册
        UserCenter.getUserInstance().addLoginRequestListener(mListener);
        //用户登录请求
        UserCenter.getUserInstance().loginByWuba(userName, password, code, cookieStr, sliderCodeReqBean, loginCert);
    }

    @Override
    public void detach() {
        super.detach();
        UserCenter.getUserInstance().removeLoginRequestListener(mListener);
    }

    @Override
    public void onExit() {
        super.onExit();
        // 101 marks a normal exit, which the host activity may silence; see innerExitLogin.
        innerExitLogin(101);
    }

    public void onSkipLogin() {
        innerExitLogin(102);
    }
}
