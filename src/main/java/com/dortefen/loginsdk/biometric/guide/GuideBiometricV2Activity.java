/*
 * Shows a bottom-anchored, full-width dialog offering biometric login over a page with no content
 * view, and reports the outcome as an integer to a callback. The static launcher stores the
 * caller's ICallback in a static field and starts the page; onCreate creates a
 * BiometricUIPresenter and shows the dialog at once. The open button dismisses the dialog and runs
 * verification, and success reports the biometric type code. Not-remind, unavailable biometrics, a
 * failed verification or closing the presenter's dialog report 0. callbackResult finishes the page
 * and dismisses the dialog before calling back.
 */
package com.dortefen.loginsdk.biometric.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.biometric.BiometricUIPresenter;
import com.dortefen.loginsdk.biometric.BiometricVerifyCallback;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @Description 生物识别引导弹窗页面(底部)
 */
public class GuideBiometricV2Activity extends LoginBaseFragmentActivity {

    private static final String LOG_TAG = "GuideBiometricV2Activity";
    /**
     * Set when verification starts so onDestroy knows to cancel it.
     */
    private boolean biometricStarted = false;
    /**
     * Static so the launcher, which has no instance, can pass it to the page; each launch replaces
     * the previous callback, and it is not cleared after a call.
     */
    private static ICallback<Integer> resultCallback;
    private String callbackToken;
    // 引导弹窗
    private Dialog guideDialog;

    private BiometricUIPresenter uiPresenter;

    /**
     * Returns true once the launch is requested; the result arrives later through the callback, 0
     * for no login or the type code on success. A null callback is accepted and then nothing is
     * delivered.
     */
    public static boolean startGuideBiometricActivity(Context context, ICallback<Integer> resultCallback) {
        if (!BiometricPresenter.Companion.isCanDoBiometric()) {
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:biometric is false");
            return false;
        }
        try {
            // Stored before startActivity so the callback is already in place when the page
            // delivers.
            GuideBiometricV2Activity.resultCallback = resultCallback;
            String token = String.valueOf(System.currentTimeMillis());
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:token :" + token);
            Intent intent = new Intent(context, GuideBiometricV2Activity.class);
            // Needed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity", e);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No content view is set; the page only hosts the presenter and the guide dialog.
        uiPresenter = new BiometricUIPresenter(this);
        uiPresenter.attach(this);
        uiPresenter.setIBiometricDialogAction(new GuideBiometricV2DialogListener(this));
        showGuideDialog();
    }

    private void showGuideDialog() {
        // A false availability or a non-numeric type code ends the page with result 0.
        Pair<Boolean,String> result = BiometricPresenter.canDoBiometric();
        if (result.first){
            try {
                int typeCode = Integer.parseInt(result.second);
                // An already showing dialog is dismissed before a new one replaces it.
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                    guideDialog = null;
                }
                guideDialog = new Dialog(this, R.style.LoginSDK_RegisterConfirmDialogStyle);
                // 弹窗贴底并占满宽度
                Window window = guideDialog.getWindow();
                // Zero decor padding, bottom gravity and MATCH_PARENT width make the dialog sit
                // flush along the bottom edge across the full screen width.
                View view = window.getDecorView();
                view.setPadding(0,0,0,0);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attr);
                guideDialog.setCanceledOnTouchOutside(false);

                guideDialog.setContentView(R.layout.loginsdk_guide_biometric_v2_view);
                // 初始化操作
                initDialogActions(guideDialog,typeCode);
                guideDialog.setCanceledOnTouchOutside(false);
                // Neither back nor an outside tap closes the dialog, so it goes away only through
                // its open button or callbackResult.
                guideDialog.setCancelable(false);
                guideDialog.show();
                trackEvent("show");
            } catch (Exception e) {
                LOGGER.d(LOG_TAG, "showGuideDialog:", e);
                // 生物识别校验失败
                cancel();
            }
        } else {
            LOGGER.d(LOG_TAG, "showGuideDialog:result is false");
            // 生物识别校验失败
            cancel();
        }
    }

    private void initDialogActions(Dialog dialog, int typeCode){
        if (dialog == null) {
            return;
        }

        TextView noRemindView = (TextView) dialog.findViewById(R.id.no_remind);
        Button biometricBtnView = (Button) dialog.findViewById(R.id.biometric_btn);
        ImageView biometricTypeIcon = (ImageView) dialog.findViewById(R.id.iv_biometric_type);
        // Other type codes keep the icon and button text from the layout.
        if (typeCode == 2){ // face ID 展示
            biometricTypeIcon.setImageResource(R.drawable.loginsdk_face_icon);
            biometricBtnView.setText("开启面容ID一键登录");
        }
        noRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:noRemind");
                // Not-remind here only ends the page with result 0; no preference is stored.
                cancelActivity(GuideBiometricV2Activity.this);
            }
        });
        biometricBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:biometricBtn");
                // Only the guide dialog is dismissed; the page stays open while the prompt runs
                // and delivers the result.
                if (getGuideDialog(GuideBiometricV2Activity.this) != null && getGuideDialog(GuideBiometricV2Activity.this).isShowing()) {
                    getGuideDialog(GuideBiometricV2Activity.this).dismiss();
                }
                reportEvent(GuideBiometricV2Activity.this,"open");
                openBiometric(GuideBiometricV2Activity.this);
            }
        });
    }

    /**
     * Does nothing without a presenter, and a false availability at tap time ends the page with 0.
     * The parsed type is what success reports, e.g. type code "2" makes the callback receive 2.
     */
    private void startBiometricVerify() {
        if (uiPresenter != null) {
            Pair<Boolean,String> result = BiometricPresenter.Companion.canDoBiometric();
            if (result.first){
                String typeCode = result.second;
                int type = Integer.parseInt(result.second);
                biometricStarted = true;

                uiPresenter.biometricOpen(1, Integer.parseInt(result.second),
                        new BiometricVerifyCallback() {
                            // onVerifyStart resets the failure count and each failure adds one; a
                            // finish with status 0 sends type and count, e.g. one failure then
                            // finish(0) reports verifyCount "1".
                            public int verifyCount = 0;
                            @Override
                            public void onVerifyStart() {
                                verifyCount = 0;
                            }
                            @Override
                            public void onVerifyFail(int errorCode, CharSequence message) {
                                verifyCount++;
                            }
                            @Override
                            public void onVerifyFinish(int status) {
                                if (status == 0) {
                                    EventReportBuilder.create(10240L)
                                            .withParam("bioType", typeCode)
                                            .withParam("verifyCount", verifyCount + "")
                                            .send();
                                }
                            }
                        }, new ILoginCallback<PassportCommonBean>() {
                            @Override
                            public void onResult(PassportCommonBean bean) {
                                // A null bean or one whose isSucc is false ends the page with 0.
                                if (bean != null && bean.isSucc()) {
                                    finishWithResult(GuideBiometricV2Activity.this, type);
                                } else {
                                    cancelActivity(GuideBiometricV2Activity.this);
                                }
                            }
                        });
            }else {
                cancel();
            }
        }
    }

    public static void cancelActivity(GuideBiometricV2Activity guideBiometricActivity) {
        guideBiometricActivity.cancel();
    }

    private void trackEvent(String eventType){
        HashMap<String, String> map = new HashMap<>();
        map.put("event_type", eventType);
        WmdaReporter.trackEventWithParams(10238L, map);
    }

    public static Dialog getGuideDialog(GuideBiometricV2Activity guideBiometricActivity) {
        return guideBiometricActivity.guideDialog;
    }


    public static void reportEvent(GuideBiometricV2Activity guideBiometricActivity, String eventType) {
        guideBiometricActivity.trackEvent(eventType);
    }


    public static void openBiometric(GuideBiometricV2Activity guideBiometricActivity) {
        guideBiometricActivity.startBiometricVerify();
    }

    /**
     * Every non-success path delivers 0.
     */
    private void cancel() {
        callbackResult(0);
    }

    public static void finishWithResult(GuideBiometricV2Activity guideBiometricActivity, int loginSuccess) {
        guideBiometricActivity.callbackResult(loginSuccess);
    }

    /**
     * Finishing and dismissing are wrapped in try so a failure there is logged and the callback
     * still runs; the isFinishing check avoids a second finish when the page is already closing.
     */
    private void callbackResult(int loginStatus) {
        try {
            if (!isDestroyed() && !isFinishing()) {
                finish();
            }
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
                guideDialog = null;
            }
        } catch (Exception e) {
            LOGGER.d(LOG_TAG, "callbackLogin:", e);
        }
        if (resultCallback != null) {
            resultCallback.call(loginStatus);
        }
    }

    /**
     * Receives the presenter's dialog events through a WeakReference so the presenter does not
     * keep the page in memory; events after the page finished are logged and dropped.
     */
    public static class GuideBiometricV2DialogListener implements BiometricDialogListener {
        public WeakReference<GuideBiometricV2Activity> activityRef;
        public GuideBiometricV2DialogListener(GuideBiometricV2Activity activity){
            activityRef = new WeakReference<>(activity);
        }
        private boolean isActivityAlive() {
            return activityRef != null &&
                    activityRef.get() != null &&
                    !activityRef.get().isFinishing();
        }
        @Override
        public void onBiometricDialogClose() {
            if (isActivityAlive()) {
                // Closing the presenter's dialog ends the page with result 0.
                cancelActivity(activityRef.get());
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogClose activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogTryAgain() {
            if (isActivityAlive()) {
                GuideBiometricV2Activity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogTryAgain activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogSwitchLogin() {
            if (isActivityAlive()) {
                GuideBiometricV2Activity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogSwitchLogin activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogDismiss() {
            if (isActivityAlive()) {
                GuideBiometricV2Activity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogDismiss activity is not valid");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter; the verification and its tasks are cancelled only if a
        // verification was started. No result is delivered from here.
        if (uiPresenter != null) {
            uiPresenter.detach();
        }
        if (biometricStarted && uiPresenter != null){
            uiPresenter.cancelBiometricVerify();
            uiPresenter.removeBiometricAllTask();
        }
    }
}
