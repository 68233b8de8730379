/*
 * Runs a page that invites the user to turn on biometric login and reports the outcome back to the
 * login flow. The static launcher stores the caller's PassportCommonBean in a static map under a
 * millisecond-timestamp token and puts only the token in the intent. onCreate reads the token
 * back, builds a BiometricUIPresenter and fills the views. The close button, a back press, a
 * failed availability check and the verification result all end in callbackLogin. callbackLogin
 * finishes the page, takes the bean out of the map and hands it to UserCenter, and a flag limits
 * delivery to once per page instance.
 */
package com.dortefen.loginsdk.biometric.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.biometric.BiometricUIPresenter;
import com.dortefen.loginsdk.biometric.BiometricVerifyCallback;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginStatusExtra;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.views.CornerImageView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @Description 生物识别引导页面
 */
public class GuideBiometricActivity extends LoginBaseFragmentActivity {

    private static final String LOG_TAG = "GuideBiometricActivity";
    /**
     * Intent extra that carries the token from the launcher to onCreate.
     */
    private static final String CALLBACK_TOKEN_KEY = "callback_token";

    /**
     * Beans waiting for a result, shared by all instances and keyed by launch token. callbackLogin
     * removes the entry it delivers, so a stored bean is handed on from this map at most once.
     */
    private static final HashMap<String, PassportCommonBean> pendingBeans = new HashMap<>(16);
    /**
     * Set once verification has been started, so onDestroy knows there is verification work on the
     * presenter to cancel.
     */
    private boolean biometricStarted = false;
    /**
     * Read from the launch intent; if the extra is absent it stays null, callbackLogin finds no
     * bean for it and reports error -102 instead.
     */
    private String callbackToken;
    // 引导弹窗
    private Dialog guideDialog;
    private Button biometricButton;
    private TextView guideDescView;
    private ImageView biometricTypeIcon;
    // 控制是否允许回调
    private volatile boolean callbackAllowed = true;

    /**
     * Drives the biometric prompt; created in onCreate and detached in onDestroy.
     */
    private BiometricUIPresenter uiPresenter;

    /**
     * Returns true only when the page launch was requested; the login result arrives later through
     * UserCenter, not through this return value.
     */
    public static boolean startGuideBiometricActivity(Context context, PassportCommonBean bean) {
        // A null context or bean means nothing is stored and no page starts.
        if (context == null || bean == null) {
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:context or bean is null");
            return false;
        }
        // When the device cannot do biometrics the caller gets false and the page is never shown.
        if (!BiometricPresenter.Companion.isCanDoBiometric()) {
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:biometric is false");
            return false;
        }
        try {
            // The bean is stored before the page starts so onCreate can already find it; for
            // example a launch at 123456 ms stores the bean under the key "123456".
            String token = String.valueOf(System.currentTimeMillis());
            pendingBeans.put(token, bean);
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:token :" + token);
            Intent intent = new Intent(context, GuideBiometricActivity.class);
            intent.putExtra(CALLBACK_TOKEN_KEY, token);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context without a new task fails.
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
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.loginsdk_layout_guide_biometric_view);
        Intent intent = getIntent();
        if (intent != null) {
            callbackToken = intent.getStringExtra(CALLBACK_TOKEN_KEY);
            LOGGER.d(LOG_TAG, "startGuideBiometricActivity:token :" + callbackToken);
        }
        // The presenter gets a listener that holds this page only weakly, so the presenter's
        // dialog callbacks can end the page without keeping it in memory.
        uiPresenter = new BiometricUIPresenter(this);
        uiPresenter.attach(this);
        uiPresenter.setIBiometricDialogAction(new GuideBiometricDialogListener(this));
        // initView must run before initData, which writes into the icon and button that initView
        // finds.
        initView();
        initData();
    }

    private void initData() {
        // canDoBiometric gives availability in first and the biometric type code as a string in
        // second.
        Pair<Boolean,String> result = BiometricPresenter.canDoBiometric();
        if (result.first){
            try {
                // A non-numeric type code throws here and ends the page as a failure through
                // cancel; code 2 swaps icon and button text, and any other valid code keeps the
                // layout defaults.
                int typeCode = Integer.parseInt(result.second);
                if (typeCode == 2){ // face ID 展示
                    biometricTypeIcon.setImageResource(R.drawable.loginsdk_face_icon);
                    biometricButton.setText("开启面容ID一键登录");
                }
                // The "show" event is reported only after the views have been set up for the
                // detected type.
                trackEvent("show");
            } catch (Exception e) {
                LOGGER.d(LOG_TAG, "showGuideDialog:", e);
                cancel();
            }
        } else {
            // When availability is false at this point the page closes through cancel and the
            // caller receives a failure result.
            LOGGER.d(LOG_TAG, "showGuideDialog:result is false");
            cancel();
        }
    }

    private void initView() {
        View leftBtn = findViewById(R.id.title_left_btn);
        // The back arrow is hidden and the right title button becomes the close button; closing
        // ends the page through cancel with a failure result.
        leftBtn.setVisibility(View.INVISIBLE);
        AppCompatButton rightBtn = findViewById(R.id.title_right_btn);
        rightBtn.setText("关闭");
        rightBtn.setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                cancelActivity(GuideBiometricActivity.this);
            }
        });
        biometricButton = findViewById(R.id.biometric_btn);
        guideDescView = findViewById(R.id.tv_guide_desc);
        biometricTypeIcon = findViewById(R.id.iv_biometric_type);
        // Tapping the main button starts verification through the presenter; the page stays in
        // place while the prompt runs.
        biometricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                openBiometric(GuideBiometricActivity.this);
            }
        });
    }

    private void showGuideDialog() {
        Pair<Boolean,String> result = BiometricPresenter.canDoBiometric();
        if (result.first){
            try {
                int typeCode = Integer.parseInt(result.second);
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                    guideDialog = null;
                }
                guideDialog = new Dialog(this, R.style.LoginSDK_RequestDialog);
                guideDialog.setContentView(R.layout.loginsdk_guide_biometric_view);
                // 初始化操作
                initDialogActions(guideDialog,typeCode);
                guideDialog.setCanceledOnTouchOutside(false);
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

    private void initDialogActions(Dialog dialog,int typeCode){
        if (dialog == null) {
            return;
        }
        CornerImageView biometricImg = (CornerImageView) dialog.findViewById(R.id.biometric_img);
        TextView noRemindView = (TextView) dialog.findViewById(R.id.no_remind);
        TextView biometricTypeMsg = (TextView) dialog.findViewById(R.id.biometric_type_msg);
        Button biometricBtnView = (Button) dialog.findViewById(R.id.biometric_btn);
        TextView skipGuideView = (TextView) dialog.findViewById(R.id.skip_guide_txt);
        ImageView closeGuideBtn = (ImageView) dialog.findViewById(R.id.close_guide_btn);
        if (typeCode == 2){ // face ID 展示
            biometricImg.setImageResource(R.drawable.loginsdk_guide_biometric_face_id);
            biometricTypeMsg.setText("开启面容ID一键登录");
        }
        noRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:noRemind");
                cancelActivity(GuideBiometricActivity.this);
                reportEvent(GuideBiometricActivity.this,"no_remind");
                String currentUid = LoginClient.getUserID();
                if (!TextUtils.isEmpty(currentUid)) {
                    // 不再提醒点击之后，设置BiometricOpen为false
                    AccountCountStore.setBiometricOpen(currentUid, false);
                }
            }
        });
        biometricBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:biometricBtn");
                if (getGuideDialog(GuideBiometricActivity.this) != null && getGuideDialog(GuideBiometricActivity.this).isShowing()) {
                    getGuideDialog(GuideBiometricActivity.this).dismiss();
                }
                reportEvent(GuideBiometricActivity.this,"open");
                openBiometric(GuideBiometricActivity.this);
            }
        });
        skipGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:skip");
                reportEvent(GuideBiometricActivity.this,"pass");
                cancelActivity(GuideBiometricActivity.this);
            }
        });
        closeGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                LOGGER.d(LOG_TAG, "initDialogViewAction:close");
                reportEvent(GuideBiometricActivity.this,"close");
                cancelActivity(GuideBiometricActivity.this);
            }
        });
    }

    /**
     * Does nothing when the presenter is missing. Availability is checked again at tap time, and
     * if it is now false the page closes with a failure instead of prompting.
     */
    private void startBiometricVerify() {
        if (uiPresenter != null) {
            Pair<Boolean,String> result = BiometricPresenter.Companion.canDoBiometric();
            if (result.first){
                // Marked before the prompt opens so onDestroy also cancels a verification that is
                // still running when the page dies.
                biometricStarted = true;
                String typeCode = result.second;
                uiPresenter.biometricOpen(1, Integer.parseInt(result.second),
                        new BiometricVerifyCallback() {
                            // Counts failed attempts within one verification: onVerifyStart resets
                            // the count, each failure adds one, and a finish with status 0 reports
                            // the type and count, e.g. start, two failures, then finish(0) sends
                            // verifyCount "2".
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
                        // Only a non-null bean whose isSucc is true counts as login success;
                        // anything else, including null, ends the page as a failure.
                        if (bean != null && bean.isSucc()) {
                            finishWithResult(GuideBiometricActivity.this, true);
                        } else {
                            cancelActivity(GuideBiometricActivity.this);
                        }
                    }
                });
            }else {
                cancel();
            }
        }
    }

    /**
     * Static wrappers like this one let the anonymous click listeners and the dialog listener
     * reach private methods through an explicit activity instance.
     */
    public static void cancelActivity(GuideBiometricActivity guideBiometricActivity) {
        guideBiometricActivity.cancel();
    }

    private void trackEvent(String eventType){
        HashMap<String, String> map = new HashMap<>();
        map.put("event_type", eventType);
        WmdaReporter.trackEventWithParams(10238L, map);
    }

    public static Dialog getGuideDialog(GuideBiometricActivity guideBiometricActivity) {
        return guideBiometricActivity.guideDialog;
    }


    public static void reportEvent(GuideBiometricActivity guideBiometricActivity, String eventType) {
        guideBiometricActivity.trackEvent(eventType);
    }


    public static void openBiometric(GuideBiometricActivity guideBiometricActivity) {
        guideBiometricActivity.startBiometricVerify();
    }

    /**
     * Every failure path funnels through here and delivers a result with loginSuccess false.
     */
    private void cancel() {
        callbackLogin(false);
    }

    public static void finishWithResult(GuideBiometricActivity guideBiometricActivity, boolean loginSuccess) {
        guideBiometricActivity.callbackLogin(loginSuccess);
    }

    /**
     * Closing the page and dismissing any dialog are wrapped in try, so a failure there is only
     * logged and the result is still delivered afterwards.
     */
    private void callbackLogin(boolean loginSuccess) {
        try {
            // Skipped when the page is already finishing, for example after a back press, so
            // finish is not called twice.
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
        // The flag is cleared before delivery, so a second call, such as a back press followed by
        // a late verification result, still closes the page but returns here without delivering
        // again.
        if (!callbackAllowed) {
            LOGGER.d(LOG_TAG, "callbackLogin:not allow callback");
            return;
        }
        callbackAllowed = false;
        // Removing the entry releases the bean from the static map; when no entry exists, an error
        // bean with code -102 and its ErrorCode message is reported as a failed jump instead.
        PassportCommonBean bean = pendingBeans.remove(callbackToken);
        if (bean == null) {
            bean = new PassportCommonBean();
            bean.setCode(-102);
            bean.setMsg(ErrorCode.getErrorMsg(-102));
            LOGGER.d(LOG_TAG, "callbackLogin : bean is null, token is " + callbackToken);
            UserCenter.getUserInstance().setJumpToOtherFail(bean);
        } else {
            // The stored bean goes to setJumpToOtherSuccess whatever loginSuccess is; the flag set
            // below on success is what tells the two outcomes apart.
            bean.setPreCallbackBean(null);
            // 赋予登录成功的拓展字段：是否是通过弹窗引导登录的
            if (loginSuccess) {
                // The extra object is created on demand so setting the flag works on a bean that
                // had none.
                if (bean.mLoginStatusExtra == null) {
                    bean.mLoginStatusExtra = new LoginStatusExtra();
                }
                bean.mLoginStatusExtra.isLoginGuideBiometric = true;
            }
            UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
            LOGGER.d(LOG_TAG, "callbackLogin : success");
        }
    }

    @Override
    public void onBackPressed() {
        // cancel runs after super, and callbackLogin skips finish if the page is already
        // finishing.
        super.onBackPressed();
        cancel();
    }

    /**
     * Receives the presenter's dialog events; holding the activity through a WeakReference keeps
     * the presenter from holding a closed page in memory.
     */
    public static class GuideBiometricDialogListener implements BiometricDialogListener {
        public WeakReference<GuideBiometricActivity> activityRef;
        public GuideBiometricDialogListener(GuideBiometricActivity activity){
            activityRef = new WeakReference<>(activity);
        }
        /**
         * True only while the activity is still referenced and not finishing, so events after the
         * page has closed are logged and ignored.
         */
        public final boolean isActivityAlive() {
            return activityRef != null &&
                    activityRef.get() != null &&
                    !activityRef.get().isFinishing();
        }
        @Override
        public void onBiometricDialogClose() {
            // Closing the presenter's dialog ends the page as a failure.
            if (isActivityAlive()) {
                cancelActivity(activityRef.get());
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogClose activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogTryAgain() {
            if (isActivityAlive()) {
                GuideBiometricActivity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogTryAgain activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogSwitchLogin() {
            if (isActivityAlive()) {
                GuideBiometricActivity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogSwitchLogin activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogDismiss() {
            if (isActivityAlive()) {
                GuideBiometricActivity activity = activityRef.get();
            }else {
                LOGGER.d(LOG_TAG, "onBiometricDialogDismiss activity is not valid");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter; if a verification was ever started, it and all presenter tasks
        // are cancelled too. No result is delivered from here.
        if (uiPresenter != null) {
            uiPresenter.detach();
        }
        if (biometricStarted && uiPresenter != null){
            uiPresenter.cancelBiometricVerify();
            uiPresenter.removeBiometricAllTask();
        }
    }
}
