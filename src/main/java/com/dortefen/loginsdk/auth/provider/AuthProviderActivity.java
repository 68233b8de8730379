/*
 * An Android screen that shows a pending third-party authorization for the logged-in account and
 * lets the user confirm it, switch accounts or cancel. Every time the screen returns from being
 * stopped, onResume runs checkAuthInfo once. That method reads the request from AuthRequestCache,
 * launches login when no account is logged in, and otherwise asks AuthInitPresenter for the page
 * data. The init result either shows the info with a confirm button, shows it and requests the
 * auth code at once, or shows an error dialog. Cancellation and login-cancel paths report failure
 * code -137 through LoginRouter before finishing. The loading, needLogin, loginFlowActive and
 * dialog fields are shared by these callbacks and by the login callback registered in onCreate.
 */
package com.dortefen.loginsdk.auth.provider;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.auth.bean.AuthSignInfo;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.AuthRequestCache;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.AuthCodePresenter;
import com.dortefen.loginsdk.login.AuthInitPresenter;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.AvatarLoader;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.CommonDialog2;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 账号登录：登录授权页
 */
public class AuthProviderActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * log tag
     */
    private String logTag = "AuthProviderActivity";
    /*
    * 标题
    * */
    private TextView titleView;
    /*
    * 标题左侧返回按钮
    * */
    private ImageButton titleLeftBtn;
    /*
    * 标题右侧注册按钮
    * */
    private Button titleRightBtn;
    /**
     * 登录请求
     */
    private Request request;
    /**
     * 用户头像
     */
    CircleImageView userHead;
    /**
     * 用户手机号
     */
    TextView userPhone;
    /**
     * 用户昵称
     */
    TextView userName;
    
    /**
     * 授权提供方
     */
    TextView providerName;
    /**
     * 授权提供方icon
     */
    ImageView providerIcon;
    /**
     * 授权回调方
     */
    TextView receiverName;
    /**
     * 授权回调方icon
     */
    ImageView receiverIcon;
    /**
     * 授权回调方title 
     */
    TextView receiverAuthTitle;
    /**
     * 授权信息
     */
    TextView authInfoDesc;
    /**
     * 授权登录，登录过程View
     */
    private RequestLoadingView requestLoading;
    /**
     * 授权确定
     */
    private Button commitButton;

    /**
     * 授权签名
     */
    private AuthSignInfo requestBean;
    /**
     * 第三方用户信息
     */
    private AuthInfoBean authInfo;
    /**
     * 授权
     */
    private AuthCodePresenter authCodePresenter;
    /**
     * 初始化信息
     */
    private AuthInitPresenter authInitPresenter;

    /**
     * True while an init or auth-code request is in flight. It is set by startLoading and the
     * confirm click, cleared by stopLoading, and makes onBackPressed do nothing.
     */
    private boolean loading = false;

    /**
     * Set when checkAuthInfo launched login because nobody was logged in. loginCallback needs it
     * before treating a code 101 login failure as a reason to end the flow; nothing here sets it
     * back to false.
     */
    private boolean needLogin = false;

    private CommonDialog2.CommonDialogBuilder dialogBuilder;
    /**
     * At most one dialog is kept here; showDialog and checkAuthInfo dismiss the previous one
     * before going further.
     */
    private CommonDialog2 dialog;
    /**
     * 授权信息是否已展示待确认
     */
    private boolean loginFlowActive = false;
    /**
     * 授权展示View
     */
    private LinearLayout authInfoLayout;
    /**
     * 多次回到本页面时的校验状态
     */
    private boolean authChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_auth_provider);
        // Registered before any login can be launched so results from launchLogin reach
        // loginCallback; it is unregistered in onDestroy.
        LoginClient.register(loginCallback);
        initTitleBar();
        initView();
        // Presenters must exist before onResume, because checkAuthInfo calls authInitPresenter.
        prepareAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGGER.d(logTag, "onDestroy");
        LoginClient.unregister(loginCallback);
    }

    /**
     * super is not called, so back never closes the screen directly. While loading it is ignored;
     * otherwise the dialog's cancel ends with an error and its retry reruns checkAuthInfo.
     */
    @Override
    public void onBackPressed() {
        reportClick(10182L);
        if (!loading) {
            showMessageDialog("提示", "取消授权");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag on each start makes the next onResume re-validate, for example after
        // returning from the login screen. A resume without a stop, such as after an overlay,
        // skips the check.
        authChecked = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        authChecked = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag limits checkAuthInfo to one run per start, since onResume can fire more often.
        if (!authChecked) {
            authChecked = true;
            checkAuthInfo();
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            reportClick(10182L);
            showMessageDialog("提示", "取消授权");
        } else if (v.getId() == R.id.commit_auth) {
            reportClick(10181L);
            // 发起授权请求
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_unavailable_exception_msg);
                return;
            }
            requestLoading.stateToLoading("授权中...");
            loading = true;
            // The commit button only becomes visible after a successful init, which needs a
            // non-null requestBean. The result arrives in the auth-code UIAction added in
            // prepareAction.
            authCodePresenter.requestAuthCode(requestBean.getReceiverSource(), requestBean.getReceiverAppToken());
        } else if (v.getId() == R.id.switch_account) {
            reportClick(10180L);
            // 切换授权
            launchLogin();
        }
    }

    /**
     * 校验本地登录信息，请求网络获取第三方授权信息
     */
    private void checkAuthInfo() {
        // Rerunning the check from a dialog's retry button first drops that dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The confirm button stays hidden until init returns auth status 0.
        commitButton.setVisibility(View.INVISIBLE);
        boolean isLogined = AccountCountStore.isLogin();
        requestBean = AuthRequestCache.getInstance().getRequestBean();
        // Without a cached request there is nothing to authorize, so failure code -1 is reported
        // and the screen closes.
        if (requestBean == null) {
            LOGGER.d(logTag, "checkAuthInfo:mRequestAuthBean is null");
            ResponseAuthBean result = new ResponseAuthBean();
            result.setCode(-1);
            result.setMsg("授权失败");
            LoginRouter.notifyAuthResult(false, result.getMsg(), result);
            finish();
            return;
        }
        if (isLogined) {
            if (!NetworkUtils.isNetworkAvailable()) {
                // This dialog has no custom positive action, so its retry button calls
                // checkAuthInfo again.
                showMessageDialog("", this.getResources().getString(R.string.net_unavailable_exception_msg));
                return;
            }
            startLoading();
            loading = true;
            // 加载期间隐藏授权信息
            authInfoLayout.setVisibility(View.INVISIBLE);
            authInitPresenter.requestAuthInit(requestBean.getReceiverSource(),requestBean.getReceiverAppToken());
            //上报
            reportClick(10179L);
        } else {
            // This marks that the login was launched automatically, so a cancelled login can end
            // the authorization.
            needLogin = true;
            // 自动拉起登录
            launchLogin();
        }
    }

    private void clearUserText() {
        userName.setText("");
        userPhone.setText("");
    }

    /**
     * On login success the page data is reloaded for the now logged-in account. On failure before
     * the auth info is shown, the error code decides the outcome. After the info is shown, a
     * failure only dismisses any dialog and keeps the current info on screen.
     */
    private SimpleLoginCallback loginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean result, String msg, @Nullable LoginSDKBean bean) {
            super.onLoginFinished(result, msg, bean);
            if (result) {
                checkAuthInfo();
            } else {
                // 授权信息尚未展示
                if (!loginFlowActive) {
                    // 根据返回的错误码进行判断
                    if (bean != null) {
                        if (bean.getCode() == 101) {
                            // When code 101 arrives but these conditions do not hold, nothing is
                            // shown and the screen stays as it is.
                            if (needLogin && !LoginDataStore.getInstance().isLoginInProgress()) {
                                // 调起登录取消，直接走失败回调
                                finishWithError();
                            }
                        } else {
                            showMessageDialog("", bean.getMsg());
                        }
                    } else {
                        showMessageDialog("", msg);
                    }
                } else if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    };

    /**
     * 等待过程结束
     */
    private void stopLoading() {
        loading = false;
        // It switches back only from the Loading state, so calling stopLoading repeatedly or
        // before startLoading is harmless.
        if (requestLoading != null && requestLoading.getState() == RequestLoadingView.State.Loading) {
            requestLoading.stateToNormal();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleLeftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("授权登录");

        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText(R.string.register_text);
        titleRightBtn.setVisibility(View.GONE);
        titleRightBtn.setOnClickListener(this);
    }

    /**
     * 调起登录
     */
    private void launchLogin() {
        request = new Request.Builder().setOperate(1).setRegistEnable(false).create();
        LoginClient.launch(this,request);
    }

    /**
     * 显示等待过程
     */
    private void startLoading() {
        loading = true;
        // It starts only from the Normal state, so repeated calls do not restart the indicator.
        if (requestLoading != null && requestLoading.getState() == RequestLoadingView.State.Normal) {
            requestLoading.stateToLoading();
        }
    }

    /**
     * 展示授权信息
     */
    private void showAuthInfo() {
        // The layout is made visible even when authInfo is null, in which case the views keep
        // their current contents.
        authInfoLayout.setVisibility(View.VISIBLE);
        if (authInfo != null) {
            loadUserInfo();
            // Image callbacks apply only non-null, non-recycled bitmaps; otherwise the icon keeps
            // whatever it showed before.
            AvatarLoader.loadImage(authInfo.getProviderLogo(), new ICallback<Bitmap>() {
                @Override
                public void call(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        providerIcon.setImageBitmap(bitmap);
                    }
                }
            });
            providerName.setText(authInfo.getProviderName());
            AvatarLoader.loadImage(authInfo.getReceiverLogo(), new ICallback<Bitmap>() {
                @Override
                public void call(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        receiverIcon.setImageBitmap(bitmap);
                    }
                }
            });
            receiverName.setText(authInfo.getReceiverName());
            // The provider name is inserted into the resource template for the title, and the
            // receiver name into the receiver heading below.
            String authTitle = String.format(getResources().getString(R.string.loginsdk_auth_login),authInfo.getProviderName());
            titleView.setText(authTitle);
            String authProviderTitle = String.format(getResources().getString(R.string.loginsdk_auth_login_title),authInfo.getReceiverName());
            receiverAuthTitle.setText(authProviderTitle);
            authInfoDesc.setText(authInfo.getAuthDesc());
        }
    }

    /**
     * 加载用户登录信息展示
     */
    private void loadUserInfo() {
        // Text is cleared first so a value missing from a new account does not leave the previous
        // account's text behind.
        clearUserText();
        PassportCommonBean bean =  authInfo;
        if (bean != null) {
            String faceurl = bean.getFaceUrl();
            String nickName = bean.getNickName();
            // Nickname falls back to user name and mobile falls back to secret mobile. The chosen
            // number is then passed through getPhoneNameWithHidden before display.
            if (TextUtils.isEmpty(nickName)) {
                nickName = bean.getUserName();
            }
            String phoneNumber = bean.getMobile();
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = bean.getSecretMobile();
            }
            phoneNumber = UserUtils.getPhoneNameWithHidden(phoneNumber);
            //加载头像
            if (!TextUtils.isEmpty(faceurl)) {
                AvatarLoader.loadImage(faceurl, new ICallback<Bitmap>() {
                    public void call(Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            userHead.setImageBitmap(bitmap);
                        } else {
                            userHead.setImageResource(R.drawable.login_fill_default_avatar);
                        }
                    }
                });
            } else {
                userHead.setImageResource(R.drawable.login_fill_default_avatar);
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                userPhone.setText(phoneNumber);
            }
            if (!TextUtils.isEmpty(nickName)) {
                userName.setText(nickName);
            }
        }
    }

    /**
     * Shows the single modal dialog. The positive button runs onPositive if given, otherwise it
     * reruns checkAuthInfo as a retry. The negative button always ends with finishWithError.
     * Outside touches do not close it, while cancel via back is allowed.
     */
    private void showDialog(String title, String msg, String okText, String negText, final Runnable onPositive) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        String dialogMsg = TextUtils.isEmpty(msg) ? "" : msg;
        dialogBuilder = new CommonDialog2.CommonDialogBuilder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(dialogMsg);
        dialogBuilder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WmdaAgent.onDialogClick(dialog, which);
                // The outer field is named explicitly because the listener parameter called dialog
                // shadows it.
                if (AuthProviderActivity.this.dialog != null) {
                    AuthProviderActivity.this.dialog.dismiss();
                }
                if (onPositive != null) {
                    onPositive.run();
                    return;
                }
                // refresh
                checkAuthInfo();
            }
        });
        dialogBuilder.setNegativeButton(negText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WmdaAgent.onDialogClick(dialog, which);
                if (AuthProviderActivity.this.dialog != null) {
                    AuthProviderActivity.this.dialog.dismiss();
                }
                finishWithError();
            }
        });
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 点击行为上报
     */
    private void reportClick(long action){
      // auth_source is "empty" when a click is reported before checkAuthInfo has loaded the
      // request, for example an early back press.
      EventReportBuilder.create(action)
              .withUserId(AccountCountStore.getUserId())
              .withParam("auth_source",requestBean == null ? "empty" : requestBean.getReceiverSource())
              .send();
    }

    /**
     * 授权失败回调，返回授权失败
     */
    private void finishWithError() {
        // Code -137 is the failure reported for every user cancel or cancelled auto-login, with
        // its message looked up from ErrorCode.
        ResponseAuthBean result = new ResponseAuthBean();
        result.setCode(-137);
        result.setMsg(ErrorCode.getErrorMsg(-137));
        LoginRouter.notifyAuthResult(false, result.getMsg(), result);
        finish();
    }

    private void showMessageDialog(String title, String msg) {
        // The retry button reruns checkAuthInfo and the cancel button finishes with an error.
        showDialog(title, msg, "再试一次", "取消", null);
    }

    /**
     * 视图初始化
     */
    private void initView() {
        userHead = (CircleImageView) findViewById(R.id.user_head);
        userPhone = (TextView) findViewById(R.id.user_phone);
        userName = (TextView) findViewById(R.id.user_name);
        providerName = (TextView) findViewById(R.id.provider_name);
        providerIcon = (ImageView) findViewById(R.id.provider_icon);
        receiverIcon = (ImageView) findViewById(R.id.receiver_icon);
        receiverName = (TextView) findViewById(R.id.receiver_name);
        receiverAuthTitle = (TextView) findViewById(R.id.receiver_auth_title);
        authInfoDesc = (TextView) findViewById(R.id.auth_info_desc);

        requestLoading = (RequestLoadingView) findViewById(R.id.request_loading);
        commitButton = (Button) findViewById(R.id.commit_auth);
        commitButton.setOnClickListener(this);
        findViewById(R.id.switch_account).setOnClickListener(this);
        authInfoLayout = (LinearLayout) findViewById(R.id.auth_info_layout);
        // Hidden until init data arrives, so no stale or empty info shows during the first
        // request.
        authInfoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化ui action
     */
    private void prepareAction() {
        authCodePresenter = new AuthCodePresenter(this);
        authCodePresenter.attach(this);
        authCodePresenter.addAuthCodeAciton(new UIAction<Pair<Boolean, AuthInfoBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, AuthInfoBean> data) {
                // Loading is cleared first so every outcome below leaves the screen interactive.
                stopLoading();
                if (data.first && data.second != null) {
                    AuthInfoBean authCodeBean = data.second;
                    if (authCodeBean.getCode() == 0) {
                        // A result code of 0 closes the screen; no result is sent to LoginRouter
                        // in this method.
                        finish();
                    } else {
                        showMessageDialog("提示", authCodeBean.getMsg());
                    }
                } else {
                    if (data.second == null) {
                        showMessageDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else if (!ErrorCode.isTicketAvailable(data.second.getCode())) {
                        //登录信息失效，提示重新登录
                        showDialog("提示", data.second.getMsg(), "去登录", "取消", new Runnable() {
                            @Override
                            public void run() {
                                launchLogin();
                            }
                        });
                    } else {
                        showMessageDialog("提示", data.second.getMsg());
                    }
                }
            }
        });
        authInitPresenter = new AuthInitPresenter(this);
        authInitPresenter.attach(this);
        authInitPresenter.addAuthInitAction(new UIAction<Pair<Boolean, AuthInfoBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, AuthInfoBean> data) {
                if (data.first && data.second != null) {
                    AuthInfoBean authPageBean = data.second;
                    // The data is stored before the status check so that showAuthInfo can read it
                    // in both display branches.
                    authInfo = authPageBean;
                    if (authPageBean.getAuthStatus() == 0) {
                        stopLoading();
                        // Marks the info as shown, so later login failures only dismiss dialogs
                        // instead of ending the flow or showing errors.
                        loginFlowActive = true;
                        showAuthInfo();
                        // 展示授权按钮
                        commitButton.setVisibility(View.VISIBLE);
                    } else if (authPageBean.getAuthStatus() == 1) {
                        // 展示授权信息，并发起授权请求
                        showAuthInfo();
                        // 授权
                        authCodePresenter.requestAuthCode(requestBean.getReceiverSource(), requestBean.getReceiverAppToken());
                    }  else {
                        // Any status other than 0 or 1 is treated as an error whose message comes
                        // from the response.
                        stopLoading();
                        showMessageDialog("提示", authPageBean.getMsg());
                    }
                } else {
                    stopLoading();
                    if (data.second == null) {
                        showMessageDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else if (!ErrorCode.isTicketAvailable(data.second.getCode())) {
                        //登录信息失效，提示重新登录
                        showDialog("提示", data.second.getMsg(), "去登录", "取消", new Runnable() {
                            @Override
                            public void run() {
                                launchLogin();
                            }
                        });
                    } else {
                        showMessageDialog("提示", data.second.getMsg());
                    }
                }
            }
        });
    }

}
