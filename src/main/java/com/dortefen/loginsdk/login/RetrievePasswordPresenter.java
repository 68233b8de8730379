/*
 * Runs a phone-number password reset through UserCenter.phoneResetPwd and reports the outcome to
 * the page and to LoginRouter. The public four-argument retrievePassword saves phone, password,
 * verification code and token, registers mDoRequestListener, and sends the request. When the image
 * verify helper reports an entered image code or a passed slider check, the same saved values are
 * sent again with that extra proof. mDoRequestListener reports each outcome only while the
 * activity is still valid and not finishing. It passes a Pair to the UI action under key 16 and
 * calls LoginRouter with a reset-password result. detach and onExit unregister the listener, and
 * onExit also reports a cancelled reset unless the page forbids it.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.SessionManager;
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
 * 找回密码接口
 */

public class RetrievePasswordPresenter extends LoginRxBasePresenter {
    private final String TAG = "RetrievePasswordPresenter";
    /**
     * This key links the UI action registered in addRetrievePasswordAction to every callActionWith
     * in mDoRequestListener, so both sides must use the same value.
     */
    private final int ACTION_KEY_RETRIEVE_PWD = 16;
    /**
     * These four fields hold the last request's arguments so the image and slider callbacks can
     * resend it. Only the public retrievePassword sets them.
     */
    private String mPhone;
    private String mPassword;
    private String mVerifyNumber;
    private String mTokenCode;

    public RetrievePasswordPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onImageDialogLeft(Object object) {
                // 左边的按钮点击事件，不做处理
            }

            @Override
            public void onImageDialogRight(String imgCode, String imgKey, Object object) {
                // Resends the last saved request with the code and key typed into the image dialog
                // and no slider bean. The fields are still null if the public retrievePassword was
                // never called.
                retrievePassword(mPhone, mPassword, mVerifyNumber, mTokenCode, imgCode, imgKey, null);
            }

            @Override
            public void onSliderCodeFinish(int result, SliderCodeReqBean sliderCodeReqBean) {
                // Only a result of 1 resends the request, with empty image code and key in place
                // of the slider bean. Any other result does nothing.
                if (result == 1) {
                    retrievePassword(mPhone, mPassword, mVerifyNumber, mTokenCode, "", "", sliderCodeReqBean);
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    public void retrievePassword(String phone, String password, String verifyNumber, String tokenCode) {
        this.mPhone = phone;
        this.mPassword = password;
        this.mVerifyNumber = verifyNumber;
        this.mTokenCode = tokenCode;
        // The first attempt carries no image code, image key or slider bean.
        retrievePassword(phone, password, verifyNumber, tokenCode, "", "", null);
    }

    private void retrievePassword(String phone, String password, String verifyNumber, String tokenCode, String imgCode, String imgKey, SliderCodeReqBean bean) {
        // The listener is added before the request goes out so that this presenter receives the
        // response callbacks.
        UserCenter.getUserInstance().addLoginRequestListener(mDoRequestListener);
        UserCenter.getUserInstance().phoneResetPwd(phone, password, verifyNumber, tokenCode, imgCode, imgKey, bean);
    }

    /**
     * The registered action receives a Pair of the success flag and the server bean.
     */
    public void addRetrievePasswordAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_RETRIEVE_PWD, action);
    }

    private UserCenter.DoRequestListener mDoRequestListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean passportCommonBean) {
            // Responses that arrive after the activity is gone or finishing are only logged. No UI
            // action, count or router callback fires for them.
            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                Request request = getLoginRequest();
                // 设置为id为20的request
                if (request == null || request.getOperate() != 20) {
                    request = mockRequest(20);
                }
                AccountCountStore.recordOperate(request.getOperate());
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(true, passportCommonBean));
                LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "entersuc", LoginConfig.source);
                LOGGER.d(TAG, "doRequestSuccess");
                // The reset result is always reported. A login result is also sent when the
                // request params hold RetrievePasswordCallbackLogin set to true; null params count
                // as false.
                LoginRouter.notifyResult(LoginRouter.TYPE_RESET_PASSWORD, true, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));

                if (request.getParams() != null ? request.getParams().getBoolean("RetrievePasswordCallbackLogin") : false) {
                    LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
                }
                // The session is refreshed only after the UI and router callbacks have run.
                SessionManager.getInstance().refresh();
            } else {
                LOGGER.d(TAG, "doRequestSuccess:getActivity is not Valid ");
            }
        }

        @Override
        public void doRequestWrong(PassportCommonBean passportCommonBean) {
            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                // checkCode runs on the raw bean, which may be null, before the UI action receives
                // it.
                checkCode(passportCommonBean);
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, passportCommonBean));
                String msg;
                // A null bean is swapped for one with code -119 and its ErrorCode message, so the
                // router gets a non-null bean. The UI action above has already received the
                // original value.
                if (passportCommonBean != null) {
                    msg = passportCommonBean.getMsg();
                } else {
                    msg = ErrorCode.getErrorMsg(-119);
                    passportCommonBean = new PassportCommonBean();
                    passportCommonBean.setCode(-119);
                    passportCommonBean.setMsg(msg);
                }
                // The router bean is built from a new request with operate 20, not from
                // getLoginRequest.
                LoginRouter.notifyResult(LoginRouter.TYPE_RESET_PASSWORD, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, new Request.Builder().setOperate(20).create()));
            } else {
                LOGGER.d(TAG, "doRequestSuccess:doRequestWrong is not Valid ");
            }
        }

        @Override
        public void doRequestWithException(Exception exception) {
            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                // A null exception only skips this log line.
                if (exception != null) {
                    LOGGER.d(TAG, "doRequestWithException:" + exception.getMessage());
                }
                // Every exception becomes code -119 for both the UI action and the router. The
                // exception's own message only reaches the log.
                String errorMsg = ErrorCode.getErrorMsg(-119);
                PassportCommonBean passportCommonBean = new PassportCommonBean();
                passportCommonBean.setCode(-119);
                passportCommonBean.setMsg(errorMsg);
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, passportCommonBean));
                LOGGER.d(TAG, "DoRequestListener doRequestWithException is called");
                LoginRouter.notifyResult(LoginRouter.TYPE_RESET_PASSWORD, false, errorMsg,
                        LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, new Request.Builder().setOperate(20).create()));

            } else {
                LOGGER.d(TAG, "doRequestWithException:getActivity is not Valid ");
            }
        }
    };

    @Override
    public void detach() {
        super.detach();
        // Unregistering here keeps later responses from reaching a detached presenter.
        UserCenter.getUserInstance().removeLoginRequestListener(mDoRequestListener);
    }

    @Override
    public void onExit() {
        super.onExit();
        LOGGER.d(TAG, "onExit");

        UserCenter.getUserInstance().removeLoginRequestListener(mDoRequestListener);

        // When the activity is not valid, no login request is read and mockRequest(20) is called.
        Request request = activityValid() ? getLoginRequest() : null;
        if (null == request) {
            mockRequest(20);
        }

        // Cancellation is reported with the message for code -121.
        String errorMsg = ErrorCode.getErrorMsg(-121);
        // 仅在页面允许时回调取消登录
        boolean canCallback = true;
        // Only a UserLoginBaseActivity can block the cancel callback; any other activity always
        // gets it.
        if (getActivity() instanceof UserLoginBaseActivity) {
            canCallback = ((UserLoginBaseActivity)getActivity()).canCallbackCancelLogin();
        }
        if(canCallback)
        LoginRouter.notifyResult(LoginRouter.TYPE_RESET_PASSWORD, false, errorMsg);
    }
}
