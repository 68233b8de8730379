/*
 * Sends a verify-code request to the passport and reports each outcome to the action under key 11
 * as a Pair of sent-flag and answer. requestPhoneCode and requestTargetSourcePhoneCode store the
 * phone, purpose, auth token and target source in fields. The private send builds every request
 * from those fields plus the current voice flag. This lets the captcha listener set in the
 * constructor repeat the last request with only the solved captcha added. At most one request is
 * held, because each send, exit and detach cancels the previous one.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Asks the passport for a verify code, by SMS or (after changeToVoiceType) by voice call. The
 * action gets (true, answer) when the code was sent, else (false, answer or null). An answer that
 * asks for a captcha opens it and, once solved, asks again.
 */
public class PhoneCodeSenderPresenter extends LoginRxBasePresenter {

    private static final String TAG = "PhoneCodeSenderPresenter";
    private static final int ACTION_KEY_SMS_CODE_SENT = 11;

    /**
     * Read each time send runs, not when the first request was made, so switching the type also
     * changes a captcha retry that follows.
     */
    private boolean voice;
    private WuBaRequest<VerifyMsgBean> request;

    private String mPhone;
    private String mType;
    private String mAuthToken;
    private String mTargetSource;

    public PhoneCodeSenderPresenter(Activity activity) {
        setActivity(activity);
        // Retries come only through this listener and reuse the stored fields, so they only make
        // sense after one of the request methods has run. The back and left-button callbacks do
        // nothing.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.ImageVerifyListener() {
            @Override
            public void onBack() {
            }

            @Override
            public void onImageDialogLeft(Object extraData) {
            }

            @Override
            public void onImageDialogRight(String code, String cookieOrKey, Object extraData) {
                // The image captcha was solved: resend with the typed code and the key the dialog
                // returns, and no slider.
                send(code, cookieOrKey, null);
            }

            @Override
            public void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeReqBean) {
                // Status 1 resends with the slider result and empty image fields; any other status
                // ends here, with no further call to the action.
                if (status == 1) {
                    send("", "", sliderCodeReqBean);
                }
            }
        });
    }

    public void addSMSCodeSentAction(UIAction<Pair<Boolean, VerifyMsgBean>> action) {
        addActionWith(ACTION_KEY_SMS_CODE_SENT, action);
    }

    public void changeToVoiceType() {
        voice = true;
    }

    public void changeToSmsType() {
        voice = false;
    }

    public boolean isSmsType() {
        return !voice;
    }

    /**
     * @param type what the code is for: "0" login, "1" register, "4" reset password, "15" force
     *             bind, "26" bind-register
     */
    public void requestPhoneCode(String phone, String type) {
        requestPhoneCode(phone, type, "", null, null);
    }

    /**
     * A code for a masked number the passport knows by authToken.
     */
    public void requestPhoneCode(String phone, String type, String imgCode, String authToken, SliderCodeReqBean slider) {
        mPhone = phone;
        mType = type;
        mAuthToken = authToken;
        // Cleared so that a target source from an earlier requestTargetSourcePhoneCode call is not
        // sent with this request.
        mTargetSource = null;
        send(imgCode, "", slider);
    }

    /**
     * A code for a business channel other than this app's (broker binding).
     */
    public void requestTargetSourcePhoneCode(String phone, String type, String targetSource) {
        mPhone = phone;
        mType = type;
        mAuthToken = null;
        mTargetSource = targetSource;
        send("", "", null);
    }

    private void send(String imgCode, String imgKey, SliderCodeReqBean slider) {
        // Cancels any older request so that only the newest one is kept in the field for a later
        // cancelRequest.
        cancelRequest();
        request = HttpHelper.requestPhoneCode(mPhone, mType, voice, imgCode, imgKey, mAuthToken, mTargetSource, slider,
                new RequestCallback<VerifyMsgBean>() {
                    @Override
                    public void onSuccess(VerifyMsgBean bean) {
                        // A null answer counts as not sent, and only code 0 counts as sent; for
                        // example, code 0 gives the action (true, bean).
                        boolean sent = bean != null && bean.getCode() == 0;
                        if (!sent) {
                            // A failed answer, even a null one, goes to the verify helper, which
                            // per the class note opens a captcha when the answer asks for one. The
                            // action still hears the failure at once.
                            mLoginImageVerifyHelper.check(bean);
                        }
                        callActionWith(ACTION_KEY_SMS_CODE_SENT, new Pair<>(sent, bean));
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, "requestPhoneCode failed", e);
                        // A network failure is reported like a passport answer, with code -999 and
                        // its ErrorCode message, so the page can read getMsg() in both cases.
                        VerifyMsgBean bean = new VerifyMsgBean();
                        bean.setCode(-999);
                        bean.setMsg(ErrorCode.getErrorMsg(-999));
                        callActionWith(ACTION_KEY_SMS_CODE_SENT, new Pair<>(false, bean));
                    }
                }).execute();
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        cancelRequest();
    }

    @Override
    public void detach() {
        cancelRequest();
        super.detach();
    }
}
