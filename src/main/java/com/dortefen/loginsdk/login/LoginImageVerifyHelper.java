package com.dortefen.loginsdk.login;

import android.app.Activity;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.CaptchaListener;

import java.lang.ref.WeakReference;

/**
 * Answers a passport request that asks for a captcha first (action 2, challenge 2): it opens the
 * captcha dialog for the challenge, and when the dialog closes tells the listener how it ended
 * (onSliderCodeFinish, status 1 = solved, with what the request must carry when it is sent again).
 */
public class LoginImageVerifyHelper {

    private static final String TAG = "LoginImageVerifyHelper";

    /**
     * How a verification ended. onImageDialogLeft/Right belong to an image-code dialog, onBack to
     * leaving without an answer.
     */
    public abstract static class ImageVerifyListener {
        public abstract void onBack();

        public abstract void onImageDialogLeft(Object extraData);

        public abstract void onImageDialogRight(String code, String cookieOrKey, Object extraData);

        public abstract void onSliderCodeFinish(int status, SliderCodeReqBean sliderCodeReqBean);
    }

    private WeakReference<Activity> activityRef;
    private ImageVerifyListener listener;
    private boolean detached;

    public LoginImageVerifyHelper(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef != null ? activityRef : new WeakReference<Activity>(null);
    }

    void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        detached = false;
    }

    public void setOnBtnClickListener(ImageVerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the captcha when the answer asks for one; true then (the caller waits for the
     * listener), false for any other answer.
     */
    public boolean check(PassportCommonBean bean) {
        if (bean == null) {
            return false;
        }
        PassportCommonBean.ActionBean action = bean.getActionBean();
        if (action == null || action.getAction() != 2 || action.getChallengeId() != UserCenter.CHALLENGE_CAPTCHA) {
            return false;
        }
        Activity activity = activityRef.get();
        if (detached || activity == null || activity.isFinishing()) {
            LOGGER.d(TAG, "check: no page to show the captcha on");
            return false;
        }
        final String challengeToken = bean.getChallengeToken();
        Captcha.showCode(activity, challengeToken, new CaptchaListener() {
            @Override
            public void onFinish(int code, String responseId, String successToken) {
                ImageVerifyListener l = listener;
                if (detached || l == null) {
                    return;
                }
                if (code == Captcha.STATE_CANCEL) {
                    l.onBack();
                }
                SliderCodeReqBean slider = new SliderCodeReqBean();
                slider.setCode(code);
                slider.setResponseId(responseId);
                slider.setSuccessToken(successToken);
                slider.setChallengeToken(challengeToken);
                l.onSliderCodeFinish(code == Captcha.STATE_OK ? 1 : code, slider);
            }
        }, Captcha.LANG_ZH);
        return true;
    }

    public void detach() {
        detached = true;
    }
}
