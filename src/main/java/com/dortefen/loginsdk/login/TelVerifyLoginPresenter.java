/*
 * Runs the phone-verification step of a high-risk login. requestSafeLogin cancels any pending
 * call, saves the mobile, code and password, and sends safeVerifyLogin with the warn key from
 * bindData and the token code loaded in attach. When checkCode succeeds and the bean has a direct
 * URL, callSafeLoginAfterApi calls that URL, and on success onRequestSuccess stores the result.
 * Each callback path ends by passing a Pair of success flag and bean to the UI action under key
 * 11. Subclasses override safeVerifyLogin and onRequestSuccess to change the endpoint and the
 * handling of success.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.UrlUtils;

public class TelVerifyLoginPresenter extends LoginRxBasePresenter {
    /**
     * This key is shared by addSafeGuardLoginAction and every callActionWith in this class.
     */
    protected final int ACTION_KEY_SAFE_GUARD_LOGIN = 11;

    /**
     * mWarnKey comes from the "warnkey" argument in bindData and has no default, so it can be
     * null.
     */
    protected String mWarnKey;
    protected String mMobile;

    /**
     * 服务端返回的用户id
     */
    protected String mUserId;

    /**
     * 用户名
     */
    protected String mUsername;

    /**
     * requestSafeLogin stores these so the image and slider callbacks can resend with the same
     * values.
     */
    protected String mVerifyNumber;
    /**
     * Starts empty so that attach loads the stored token. setTokenCode replaces it and persists
     * the new value.
     */
    protected String mTokenCode = "";
    protected String mPassword;

    protected String mThirdLoginType;

    /**
     * At most one proof is kept at a time, either the image code and key or the slider bean. Each
     * verify callback clears the other kind before resending.
     */
    protected String mImgVerifyCode;
    protected String mImgVcodeKey;
    protected SliderCodeReqBean mSliderCodeReqBean;

    /**
     * The request in flight, cancelled before a new one is sent.
     */
    private WuBaRequest request;

    public TelVerifyLoginPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onImageDialogLeft(Object object) {
                // 左边的按钮点击事件，不做处理
            }

            @Override
            public void onImageDialogRight(String imgCode, String imgKey, Object object) {
                mImgVerifyCode = imgCode;
                mImgVcodeKey = imgKey;
                mSliderCodeReqBean = null;

                requestSafeLogin(mMobile, mPassword, mVerifyNumber);
            }

            @Override
            public void onSliderCodeFinish(int result, SliderCodeReqBean sliderCodeReqBean) {
                // Only a result of 1 stores the slider bean and resends.
                if (result == 1) {
                    mImgVerifyCode = null;
                    mImgVcodeKey = null;
                    mSliderCodeReqBean = sliderCodeReqBean;
                    requestSafeLogin(mMobile, mPassword, mVerifyNumber);
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * 请求回填手机
     *
     * @param mobile     手机号
     * @param codeNumber 验证码
     */
    public void requestSafeLogin(String mobile, String codeNumber) {
        // Sends an empty password.
        requestSafeLogin(mobile, "", codeNumber);
    }

    /**
     * 请求回填手机
     *
     * @param mobile     手机号
     * @param codeNumber 验证码
     * @param password   登录密码
     */
    public void requestSafeLogin(String mobile, String password, String codeNumber) {
        // Any earlier request is cancelled before the shared fields it used are overwritten.
        cancelRequest();
        this.mMobile = mobile;
        mVerifyNumber = codeNumber;
        mPassword = password;

        // The base safeVerifyLogin does not send the password, while SafeGuardLoginPresenter does.
        request = safeVerifyLogin(mobile, codeNumber, mWarnKey, mTokenCode, mPassword, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                // checkCode returns true only for a non-null bean with code 0.
                Pair<Boolean, PassportCommonBean> pairResult = checkCode(bean);
                if (pairResult.first && pairResult.second != null) {
                    LOGGER.log("请求回填手机接口完成，结果:" + pairResult.first + "|"
                            + pairResult.second.getCode() + "|"
                            + pairResult.second.getMsg());
                    String resetUrl = pairResult.second.getDirectUrl();
                    // A code-0 result with no direct URL still reaches the UI as success, but
                    // onRequestSuccess is not run.
                    if (!TextUtils.isEmpty(resetUrl)) {
                        callSafeLoginAfterApi(resetUrl);
                    } else {
                        LOGGER.w("请求高危定向URL接口失败!原因是定向URL为空");
                        callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, pairResult);
                    }
                } else {
                    callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, pairResult);
                }

            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求回填手机接口失败!", e);
                // On network errors the Pair's bean is null, so the UI action must handle a null
                // second value.
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, new Pair<>(false, null));
            }
        });
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void callSafeLoginAfterApi(String url) {
        HttpHelper.requestDirectUrl(UrlUtils.formatUrl(url), new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                Pair<Boolean, PassportCommonBean> pairResult = checkCode(bean);
                if (pairResult.first && pairResult.second != null) {
                    LOGGER.log("请求高危定向接口完成，结果:" + pairResult.first + "|"
                            + pairResult.second.getCode() + "|"
                            + pairResult.second.getMsg());

                    // onRequestSuccess runs only for code 0. The UI action then receives the Pair
                    // whether or not it succeeded.
                    onRequestSuccess(pairResult);
                }
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, pairResult);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求高危定向接口失败!", e);
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, new Pair<>(false, null));
            }
        }).execute();
    }

    // 定向接口成功后保存结果并设置页面返回值
    public void onRequestSuccess(Pair<Boolean, PassportCommonBean> pairResult) {
        // Sets RESULT_OK and returns the activity's own intent as the result data.
        UserCenter.getUserInstance().setJumpToOtherSuccess(pairResult.second);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
    }

    public void addSafeGuardLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, action);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        if (bundle != null) {
            // Values are read from getArguments, not from the bundle parameter. Username and
            // third-login type default to empty strings.
            mWarnKey = getArguments().getString("warnkey");

            mThirdLoginType = getArguments().getString("thirdlogintype", "");
            mUsername = getArguments().getString("username", "");
        }
    }


    @Override
    public void attach(Object target) {
        super.attach(target);
        // The stored token is keyed by the target's simple class name and loaded only when no
        // token is set yet.
        if (TextUtils.isEmpty(mTokenCode)) {
            mTokenCode = LoginDataStore.getInstance().getTokenCode(mTarget.getClass().getSimpleName());
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }


    @Override
    public Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean passportCommonBean) {
        // A null bean is only logged and yields a Pair of false and null, without running the
        // parent's checkCode.
        if (passportCommonBean != null) {
            super.checkCode(passportCommonBean);
            // Code 0 records the user id, saves a non-empty device id and returns success. Code 2
            // only logs the warn key, and every other code returns false.
            if (passportCommonBean.getCode() == 0) {
                this.mUserId = passportCommonBean.getUserId();

                String deviceId = passportCommonBean.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    AccountCountStore.saveDeviceId(deviceId);
                }

                return mapResponse(true, passportCommonBean);
            } else if (2 == passportCommonBean.getCode()) {
                String warnKey = passportCommonBean.getWarnkey();
                // The verification code is logged as *** when present, never in clear.
                LOGGER.d("TelVerifyFragment", "mMobile = " + mMobile + ",mUserId = " + mUserId + ",warnkey = " + warnKey + ",mVerifyNumber = " + (TextUtils.isEmpty(mVerifyNumber) ? "" : "***"));
            }
        } else {
            LOGGER.w("请求回填手机接口失败！原因：PassportCommonBean = null");
        }


        return mapResponse(false, passportCommonBean);
    }

    public WuBaRequest<PassportCommonBean> safeVerifyLogin(String mobile, String codeNumber, String warnKey, String tokenCode, String password, RequestCallback<PassportCommonBean> callback) {
        return HttpHelper.requestTelVerifyLogin(warnKey, tokenCode, mobile, codeNumber, mImgVerifyCode, mImgVcodeKey, mSliderCodeReqBean, callback).execute();
    }

    public void setTokenCode(String mTokenCode) {
        this.mTokenCode = mTokenCode;
        // The token is persisted under the target's simple class name, the same key attach reads,
        // so a later attach of that target class reuses it.
        LoginDataStore.getInstance().putTokenCode(mTarget.getClass().getSimpleName(), this.mTokenCode);
    }
}
