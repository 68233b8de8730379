/*
 * Shows the biometric-enabled accounts stored on the device, lets the user pick or delete one, and
 * starts a fingerprint or face login for the chosen account through BiometricUIPresenter. Entry
 * points also lead to social logins and to other login pages. onCreate reads the router request
 * parameters before initViews, because configMoreBtn depends on them. initData creates and
 * attaches the presenter before prepareAction registers the result handler and the dialog
 * callbacks. It then loads the account list, which sets currentUser. Login results come back
 * through the UIAction built in prepareAction, which counts retries in retryCount and routes to
 * another login page through switchOtherLogin.
 */
package com.dortefen.loginsdk.biometric.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.biometric.BiometricUIPresenter;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.ApiConfig;
import com.dortefen.loginsdk.report.PrivacyDialogAbility;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.BiometricErrorCode;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ProtocolManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.utils.UrlUtils;
import com.dortefen.loginsdk.views.ProtocolDialog;
import com.dortefen.loginsdk.views.base.BottomMoreDialogCallback;
import com.dortefen.loginsdk.views.base.BottomMoreHelper;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 目的：实现指纹登录
 */
public class BiometricLoginActivity extends UserLoginBaseActivity implements
        View.OnClickListener, IPageAction {

    private static final String TAG = "BiometricLoginActivity";

    private TextView switchAccountView; //切换账号登录

    private RecycleImageView qqLoginImg;
    private RecycleImageView sinaLoginImg;
    private RelativeLayout wxLoginLayout;
    private View thirdPanel;

    /**
     * 公共 view
     */
    private ImageButton titleLeftBtn;

    /**
     * Dropdown of stored biometric accounts; its adapter gets the same biometricUsers list, so
     * adapter positions index that list.
     */
    private ListView userList;
    private UserListAdapter userAdapter;
    /**
     * Toggle for the dropdown; its tag holds the ArrowState last set to UP or DOWN, and onClick
     * reads that tag to decide the direction.
     */
    private ImageView arrowView;

    private TextView accountText;
    private Button loginButton;

    /**
     * Router request taken from the launching intent; its params bundle supplies the page options
     * and is forwarded when switching login or opening registration.
     */
    private Request request;
    private FollowKeyboardProtocolController protocolController;
    private int logoRes;
    private ImageView logoView;
    private TextView titleText;
    /**
     * Like registerEnabled and socialEnabled, it is filled in onCreate before initViews runs, so
     * configMoreBtn sees the final values.
     */
    private boolean skipLoginEnabled = false;
    private boolean registerEnabled;
    private Button titleRightBtn;
    private RequestLoadingView loadingView;
    private ImageView recommendView = null;
    /**
     * True only when the request asks for the social entrance (value 1) and LoginConfig also
     * enables it.
     */
    private boolean socialEnabled;
    /**
     * Counts failed biometric attempts since the last onResume; reaching exactly 3 sends the user
     * to another login page.
     */
    private int retryCount = 0;
    /**
     * Guard so switchOtherLogin routes only once; onResume clears it so a returning user can
     * switch again.
     */
    private boolean switchingOtherLogin = false;
    /**
     * Set when a biometric verification starts; switchOtherLogin and onDestroy only cancel the
     * verification when it is set.
     */
    private boolean biometricVerifying = false;
    private BiometricUIPresenter presenter;
    /**
     * Backing list for the dropdown; its contents are replaced on each non-empty query result and
     * shrink on item deletion.
     */
    private ArrayList<UserBiometricBean> biometricUsers = new ArrayList<>();
    /**
     * Account the next biometric login uses; it is reset to the first list entry after loading or
     * deleting accounts.
     */
    private UserBiometricBean currentUser;

    /**
     * HIDE makes the arrow invisible without changing its tag, while UP and DOWN also store
     * themselves as the tag.
     */
    public enum ArrowState {
        HIDE, UP, DOWN;
    }

    /**
     * Called when the biometric dialog closes; it only leaves the loading state.
     */
    private void finishLoadingState() {
        loadingStateToNormal();
    }

    /**
     * Called when the biometric dialog is dismissed; it leaves the loading state the same way as a
     * close.
     */
    private void finishLoadingAfterError() {
        loadingStateToNormal();
    }

    /**
     * Routes away first, then clears the loading view, so the spinner does not stay up while the
     * next page opens.
     */
    private void switchToOtherLoginAndReset() {
        switchOtherLogin();
        loadingStateToNormal();
    }

    /**
     * The dialog's try-again action goes through the same protocol check as the login button.
     */
    private void onBiometricLoginClicked() {
        loginWithProtocolGuard();
    }

    /**
     * Each social entry is hidden when its auth client is not injected; the whole panel is hidden
     * when socialEnabled is false, whatever the injected clients.
     */
    private void applyLoginOptions() {
        logoView.setImageResource(logoRes);
        if (!QQAuthClient.isInject()) {
            qqLoginImg.setVisibility(View.GONE);
        }

        if (!WXAuth.isInject()) {
            wxLoginLayout.setVisibility(View.GONE);
        }

        if (!WeiboSignInAuth.isInject()) {
            sinaLoginImg.setVisibility(View.GONE);
        }

        if (!socialEnabled) {
            thirdPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部协议布局及键盘状态监听。
     *
     * @param protocolLayout 包含协议布局的 ViewGroup
     */
    private void initProtocolView(ViewGroup protocolLayout) {
        protocolController = new FollowKeyboardProtocolController(this, new Bundle(),
                LoginProtocolController.LOGIN_TIPS, protocolLayout);
        // The logo and the title text are mutually exclusive: the title shows while the keyboard
        // is up and the logo shows otherwise.
        protocolController.setKeyboardListener(new FollowKeyboardProtocolController.keyboardListener() {
            @Override
            public void onAction(int action) {
                if (action == FollowKeyboardProtocolController.ACTION_KEYBOARD_SHOW) {
                    logoView.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                }
            }
        });

        // The pending flag is cleared right after showing, so the page toast appears once until
        // something sets it pending again.
        if (LoginConfig.isShowLoginPageToast() && LoginConfig.isLoginPageToastPending()) {
            ToastUtils.showToast(R.string.loginsdk_login_page_toast);
            LoginConfig.setLoginPageToastPending(false);
        }
    }

    /**
     * Collapses an open dropdown, shows loading, marks verification as running and hands
     * currentUser to the presenter. The outcome arrives later in the UIAction from prepareAction.
     * With no current account (nothing loaded yet, or an empty query), it only logs.
     */
    private void loginWithCurrentUser() {
        PrivacyDialogAbility.checkPrivacyDialog(true, "bfinger");
        if (currentUser != null) {
            // The tag is null until the arrow has been set to UP or DOWN; null simply fails the UP
            // comparison.
            ArrowState currentArrowState = (ArrowState) arrowView.getTag();
            if ((arrowView.getVisibility() == View.VISIBLE) && (currentArrowState == ArrowState.UP)) {
                updateArrowState(ArrowState.DOWN);
                userList.setVisibility(View.GONE);
            }
            onLoading();
            biometricVerifying = true;
            presenter.biometricLogin(currentUser);

            logBiometricEvent(10214, currentUser.getBiometricType());
        } else {
            LOGGER.d(TAG, "onClick:没有用户相关指纹数据");
        }
    }

    /**
     * Null or empty lists are ignored, so the adapter keeps its previous data. A non-empty list
     * always makes the dropdown visible, so callers hide it again afterwards when it should stay
     * collapsed.
     */
    private void updateUserList(ArrayList<UserBiometricBean> beans) {
        if ((beans != null) && (beans.size() > 0)) {
            userList.setVisibility(View.VISIBLE);
            userAdapter.setData(beans);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Besides the arrow, this refreshes the account label and button text from currentUser, so
     * callers invoke it after changing the current account.
     */
    private void updateArrowState(ArrowState arrowState) {
        if (arrowState == ArrowState.HIDE) {
            arrowView.setVisibility(View.INVISIBLE);
        } else if (arrowState == ArrowState.UP) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setBackgroundResource(R.drawable.loginsdk_account_uparrow);
            arrowView.setTag(ArrowState.UP);
        } else if (arrowState == ArrowState.DOWN) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setBackgroundResource(R.drawable.loginsdk_account_downarrow);
            arrowView.setTag(ArrowState.DOWN);
        }

        if (currentUser != null) {
            String showName;
            // The mobile number is preferred; the user name shows only when the mobile is empty.
            if (TextUtils.isEmpty(currentUser.getMobile())) {
                showName = currentUser.getUserName();
            } else {
                showName = currentUser.getMobile();
            }
            accountText.setText(showName);
            // Biometric type 1 selects the "FingerLoginBtn" config text; any other type selects
            // "FaceLoginBtn".
            loginButton.setText(ConfigStore.getString(
                    (currentUser.getBiometricType() == 1) ? "FingerLoginBtn" : "FaceLoginBtn"));
        }
    }

    /**
     * Null check because loadingView is only assigned in initViews.
     */
    @Override
    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    /**
     * Starts a social login for the given operate code and stops early with a toast when there is
     * no network. Operate 18, 17 or 19, as passed by the social entries in onClick, maps to report
     * 10216, 10217 or 10218. For example, the wx_login_img click passes 18 and reports 10216 with
     * the current account's biometric type. Any other code leaves the id at 0. The result arrives
     * in thirdLoginCallback.
     */
    private void startThirdLogin(int operate) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }

        long eventId = 0;
        if (operate == 18) {
            eventId = 10216;
        } else if (operate == 17) {
            eventId = 10217;
        } else if (operate == 19) {
            eventId = 10218;
        }

        // The report carries the biometric type, so it is skipped when no account is loaded.
        if (currentUser != null) {
            logBiometricEvent(eventId, currentUser.getBiometricType());
        }

        PrivacyDialogAbility.checkPrivacyDialog(true, "bfinger");
        // This local request holds only the operate code and shadows the page's router request.
        Request request = new Request.Builder().setOperate(operate).create();

        loadingView.stateToLoading(getString(R.string.login_wait_alert));
        ThirdManager.getInstance().handleThirdRequest(request,
                thirdLoginCallback);
    }

    /**
     * Shows the failure message only while the page is not finishing; the loading state is cleared
     * on success and failure alike.
     */
    private IThirdLoginCallback thirdLoginCallback = new IThirdLoginCallback() {
        @Override
        public void onFinish(boolean isSuccess, PassportCommonBean passportCommonBean) {
            if (!isFinishing()) {
                if (!isSuccess) {
                    ToastUtils.showToast(passportCommonBean.getMsg());
                }
            }
            onLoadFinished();
        }
    };

    /**
     * Static nested class holding only a weak reference, so the presenter keeping this listener
     * does not strongly reference the activity. Every callback checks that the activity still
     * exists and is not finishing before forwarding; otherwise it only logs.
     */
    public static class BiometricDialogCallback implements BiometricDialogListener {
        public WeakReference<BiometricLoginActivity> activityRef;

        public BiometricDialogCallback(BiometricLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * True only when the reference is set, the activity has not been collected and it is not
         * finishing.
         */
        private boolean isActivityAlive() {
            return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing();
        }


        @Override
        public void onBiometricDialogClose() {
            if (isActivityAlive()) {
                activityRef.get().finishLoadingState();
            } else {
                LOGGER.d(TAG, "onBiometricDialogClose activity is not valid");
            }
        }

        @Override
        public void onBiometricDialogDismiss() {
            if (isActivityAlive()) {
                activityRef.get().finishLoadingAfterError();
            } else {
                LOGGER.d(TAG, "onBiometricDialogDismiss activity is not valid");
            }
        }

        /**
         * Switching from the dialog also resets the loading state after routing.
         */
        @Override
        public void onBiometricDialogSwitchLogin() {
            if (isActivityAlive()) {
                activityRef.get().switchToOtherLoginAndReset();
            } else {
                LOGGER.d(TAG, "onBiometricDialogSwitchLogin activity is not valid");
            }
        }

        /**
         * Retrying from the dialog reruns the protocol-guarded login for the current account.
         */
        @Override
        public void onBiometricDialogTryAgain() {
            if (isActivityAlive()) {
                activityRef.get().onBiometricLoginClicked();
            } else {
                LOGGER.d(TAG, "onBiometricDialogTryAgain activity is not valid");
            }
        }
    }

    /**
     * Order matters: prepareAction does nothing unless the presenter already exists, and
     * loadBiometricUsers(true) runs last so the initial load reports its event.
     */
    private void initData() {
        userAdapter = new UserListAdapter(this);
        userList.setAdapter(userAdapter);

        presenter = new BiometricUIPresenter(this);
        presenter.attach(this);

        userAdapter.setItemActionListener(new UserListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes biometricUsers directly, since the adapter was given that
                // list; selecting collapses the dropdown and refreshes the label through
                // updateArrowState.
                currentUser = biometricUsers.get(position);
                if (currentUser != null) {
                    updateArrowState(ArrowState.DOWN);
                    userList.setVisibility(View.GONE);
                    EventReportBuilder.create(10227)
                            .withParam("selectPosition", String.valueOf(position))
                            .send();
                }
            }

            @Override
            public void onItemDelete(View view, int position) {
                // Deletion only proceeds for an index inside the current list; otherwise it just
                // logs.
                if ((biometricUsers != null) && (position < biometricUsers.size())) {
                    UserBiometricBean deleteBean = biometricUsers.remove(position);
                    if (deleteBean != null) {
                        // The stored biometric record is deleted with a null callback, so its
                        // outcome is not observed here.
                        LoginClient.getBiometricService().deleteUserBiometricInfo(deleteBean, null);
                        EventReportBuilder.create(10228)
                                .withParam("selectPosition", String.valueOf(position))
                                .send();
                    }

                    // After removal, the first remaining entry becomes the current account.
                    currentUser = biometricUsers.get(0);
                    // With at most one account left, the arrow and dropdown are hidden. Otherwise
                    // the list stays open with a DOWN arrow.
                    if (biometricUsers.size() <= 1) {
                        updateUserList(biometricUsers);
                        updateArrowState(ArrowState.HIDE);
                        userList.setVisibility(View.GONE);
                    } else {
                        updateUserList(biometricUsers);
                        updateArrowState(ArrowState.DOWN);
                    }
                } else {
                    LOGGER.d(TAG, "beans is null or position >= size");
                }
            }
        });

        prepareAction();
        loadBiometricUsers(true);
    }

    /**
     * Queries stored biometric accounts with the fixed arguments shown. A null or empty result
     * leaves the current list and selection untouched. A single account hides the arrow and
     * dropdown. Several accounts keep the dropdown collapsed behind a DOWN arrow. The 10213 report
     * is sent only when reportEvent is true, as on the first load, and not on the reload after a
     * server-side invalidation.
     */
    private void loadBiometricUsers(boolean reportEvent) {
        AccountRepository.getInstance().queryBiometricUsers(5, false, 1, new ICallback<List<UserBiometricBean>>() {
            @Override
            public void call(List<UserBiometricBean> list) {
                if (list != null && list.size() > 0) {
                    biometricUsers.clear();
                    biometricUsers.addAll(list);
                    currentUser = biometricUsers.get(0);
                    if (biometricUsers.size() <= 1) {
                        updateUserList(biometricUsers);
                        updateArrowState(ArrowState.HIDE);
                        userList.setVisibility(View.GONE);
                    } else {
                        updateUserList(biometricUsers);
                        userList.setVisibility(View.GONE);
                        updateArrowState(ArrowState.DOWN);
                    }

                    if (reportEvent) {
                        logBiometricEvent(10213, currentUser.getBiometricType());
                    }
                }
            }
        });
    }

    /**
     * Binds the views and click listeners; configMoreBtn runs here and depends on skipLoginEnabled
     * and registerEnabled already set by onCreate.
     */
    private void initViews() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(this);

        titleText = findViewById(R.id.title);
        titleText.setVisibility(View.GONE);
        titleText.setText(R.string.login_user_title);

        titleRightBtn = findViewById(R.id.title_right_btn);
        configMoreBtn();

        arrowView = findViewById(R.id.user_close);
        arrowView.setOnClickListener(this);

        accountText = findViewById(R.id.user_account);
        userList = findViewById(R.id.biometric_user_list);

        loginButton = findViewById(R.id.biometric_login_button);
        loginButton.setOnClickListener(this);

        switchAccountView = findViewById(R.id.switch_account);
        switchAccountView.setOnClickListener(this);

        logoView = findViewById(R.id.login_sdk_logo);

        wxLoginLayout = findViewById(R.id.wx_login_img);
        wxLoginLayout.setOnClickListener(this);

        qqLoginImg = findViewById(R.id.qq_login_img);
        qqLoginImg.setOnClickListener(this);

        sinaLoginImg = findViewById(R.id.sina_login_img);
        sinaLoginImg.setOnClickListener(this);

        // This page hides its own biometric entry among the login icons.
        RecycleImageView biometricLoginImg = findViewById(R.id.biometric_login_img);
        biometricLoginImg.setVisibility(View.GONE);
        thirdPanel = findViewById(R.id.third_panel);

        loadingView = findViewById(R.id.request_loading);

        recommendView = findViewById(R.id.iv_recommend);
        //指纹登录页不显示推荐图标
        recommendView.setVisibility(View.INVISIBLE);
    }

    /**
     * Coming back to the page starts a fresh three-attempt budget and allows routing away again.
     */
    @Override
    public void onResume() {
        super.onResume();
        retryCount = 0;
        switchingOtherLogin = false;
        refreshProtocolStatus();
    }

    /**
     * Writes the controller's current checked state back through setProtocolChecked.
     */
    private void refreshProtocolStatus() {
        if (protocolController != null) {
            protocolController.setProtocolChecked(protocolController.isProtocolChecked());
        }
    }

    /**
     * Returns true when the protocol is shown but unchecked; the caller must then stop. In that
     * case a protocol dialog opens, and the deferred action runs only on confirm when
     * ProtocolDialog.agreed is set. Returning false means the caller may run the action
     * immediately.
     */
    private boolean refuseDoLoginWithProtocol(final Runnable action) {
        if (protocolController != null && protocolController.isProtocolShowing()
                && !protocolController.isProtocolChecked()) {
            new ProtocolDialog(this, new Bundle(),
                    LoginProtocolController.LOGIN_TIPS,
                    new ProtocolDialog.ProtocolCallback() {

                        @Override
                        public void cancel() {
                            PrivacyDialogAbility.refusePrivacyDialog(true, "bfinger");
                        }

                        @Override
                        public void confirm() {
                            // Confirming marks the protocol checked even if the deferred action
                            // does not run.
                            protocolController.setProtocolChecked(true);
                            if (action != null && ProtocolDialog.agreed) {
                                action.run();
                                PrivacyDialogAbility.agreePrivacyDialog(true, "bfinger");
                            }
                        }
                    }).show();
            PrivacyDialogAbility.showPrivacyDialog(true, "bfinger");

            return true;
        }
        return false;
    }

    /**
     * The same login runnable is used for the deferred path and the direct path, so both behave
     * identically once the protocol is accepted.
     */
    private void loginWithProtocolGuard() {
        if (refuseDoLoginWithProtocol(new Runnable() {
            @Override
            public void run() {
                loginWithCurrentUser();
            }
        })) {
            return;
        }

        loginWithCurrentUser();
    }

    /**
     * Same guard as the biometric login, applied to a social login with its operate code.
     */
    private void loginThirdWithGuard(final int loginType) {
        if (refuseDoLoginWithProtocol(new Runnable() {
            @Override
            public void run() {
                startThirdLogin(loginType);
            }
        })) {
            return;
        }
        startThirdLogin(loginType);
    }

    /**
     * Routes to another login page at most once until the next onResume, and cancels a running
     * verification first. It puts a flag of 1 into the request's params bundle under the
     * biometric-login key. Operate 33 is used when the gateway is available, and 21 otherwise.
     */
    private void switchOtherLogin() {
        if (switchingOtherLogin) {
            LOGGER.d(TAG, "switchOtherLogin:已经跳转，无需二次跳转");
            return;
        }

        if (biometricVerifying) {
            presenter.cancelBiometricVerify();
        }
        switchingOtherLogin = true;

        Bundle extra = request.getParams();
        extra.putInt("com.dortefen:loginsdk:is_show_biometric_login", 1);
        if (GatewayAvailability.isAvailable()) {
            LoginRouter.handle(this, new Request.Builder()
                    .setOperate(33).setExtra(extra)
                    .create());
        } else {
            LoginRouter.handle(this, new Request.Builder().setExtra(extra)
                    .setOperate(21).create());
        }
    }

    /**
     * Registers the dialog callback and the result handler on the presenter; without a presenter
     * it registers nothing.
     */
    private void prepareAction() {
        if (presenter != null) {
            presenter.setIBiometricDialogAction(new BiometricDialogCallback(this));
            UIAction<Pair<Boolean, PassportCommonBean>> action = new UIAction<Pair<Boolean, PassportCommonBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> uiElements) {
                    if (isFinishing()) {
                        LOGGER.d(TAG, "prepareAction isFinishing");
                        return;
                    }
                    onLoadFinished();
                    // Success needs a true flag plus a non-null bean with code 0; the page then
                    // reports and closes.
                    if (uiElements.first && uiElements.second != null && uiElements.second.getCode() == 0) {
                        if (currentUser != null) {
                            logBiometricEvent(10221, currentUser.getBiometricType());
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    } else {
                        // Failures show the server message, or a fixed fallback text when no bean
                        // came back.
                        ToastUtils.showToast((uiElements.second != null)
                                ? uiElements.second.getMsg() : "登录失败");

                        // On a server-invalidated biometric, it reloads the list without reporting
                        // if stored biometric accounts remain, and counts a retry. When none
                        // remain, it routes away and closes this page.
                        if (uiElements.second != null &&
                                BiometricPresenter.Companion.isServerBiometricInvalid(uiElements.second.getCode())) {
                            LOGGER.d(TAG, "onUpdateUIElements:isServerBiometricInvalid true");
                            if (AccountCountStore.getBiometricCount() > 0) {
                                loadBiometricUsers(false);
                                retryCount++;
                            } else {
                                switchOtherLogin();
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        } else if (uiElements.second != null
                                && BiometricErrorCode.isNonRetryable(uiElements.second.getCode())) {
                            switchOtherLogin();
                        } else {
                            // Any other failure counts one retry; for example, three plain
                            // failures in a row give 1, 2, 3, and the third triggers the switch
                            // below.
                            retryCount++;
                        }
                    }

                    // Checked after every result; the equality test fires once at 3, and a later
                    // switch is blocked by the switchingOtherLogin guard.
                    if (retryCount == 3) {
                        switchOtherLogin();
                    }
                }
            };
            presenter.addLoginActionWith(action);
        }
    }

    /**
     * Social entries log first and then start a guarded login with operate 18, 17 or 19. The arrow
     * toggles the dropdown from its tag, so a null tag opens it. The switch-account link clears
     * loading before routing away.
     */
    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.wx_login_img) {
            logEvent(10121);
            LoginActionLog.writeClientLog("login", "wechat", LoginConfig.source);
            loginThirdWithGuard(18);
        } else if (v.getId() == R.id.qq_login_img) {
            logEvent(10122);
            LoginActionLog.writeClientLog("login", "qq", LoginConfig.source);
            loginThirdWithGuard(17);
        } else if (v.getId() == R.id.sina_login_img) {
            logEvent(10123);
            LoginActionLog.writeClientLog("login", "sina", LoginConfig.source);
            loginThirdWithGuard(19);
        } else if (v.getId() == R.id.title_left_btn) {
            onCancelLogin();
        } else if (v.getId() == R.id.user_close) {
            ArrowState currentArrowState = (ArrowState) v.getTag();
            if ((currentArrowState == ArrowState.UP)) {
                updateArrowState(ArrowState.DOWN);
                userList.setVisibility(View.GONE);
            } else {
                updateArrowState(ArrowState.UP);
                userList.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.biometric_login_button) {
            loginWithProtocolGuard();
        } else if (v.getId() == R.id.switch_account) {
            onLoadFinished();
            switchOtherLogin();
            if (currentUser != null) {
                logBiometricEvent(10215, currentUser.getBiometricType());
            }
        }
    }

    /**
     * Biometric reports go through EventReportBuilder with the account's biometric type as a
     * parameter, unlike logEvent.
     */
    private void logBiometricEvent(long eventId, int bioType) {
        EventReportBuilder.create(eventId)
                .withParam("bioType", String.valueOf(bioType))
                .send();
    }

    /**
     * Back navigation takes the same cancel path as the title button instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        onCancelLogin();
    }

    /**
     * Reports the close, lets the presenter run its exit handling, then finishes if not already
     * finishing.
     */
    private void onCancelLogin() {
        logEvent(10233);
        if (presenter != null) {
            presenter.onExit();
        }
        LoginActionLog.writeClientLog("login", "close", LoginConfig.source);
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * When the request or its params are missing, the option fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginsdk_activity_biometric_login);

        request = LoginRouter.getRequest(getIntent());
        if (request != null && request.getParams() != null) {
            skipLoginEnabled = request.getParams().getBoolean(
                    "com.dortefen:loginsdk:is_skip_login_enable", false);
            // With no logo key present, Bundle.getInt yields 0, which applyLoginOptions then sets
            // as the image resource.
            logoRes = request.getParams().getInt("com.dortefen:loginsdk:logo_res");
            registerEnabled = request.getParams().getBoolean("com.dortefen:loginsdk:is_login_register_enable");
            socialEnabled = (request.getParams()
                    .getInt("com.dortefen:loginsdk:is_social_entrance_enable") == 1) &&
                    LoginConfig.isSocialEntranceEnabled();
        }

        initViews();
        initData();
        applyLoginOptions();

        // 显示底部协议内容相关的初始化工作
        ProtocolManager.getInstance().initProtocol(this, request.getParams(), LoginProtocolController.LOGIN_TIPS);
        ViewGroup protocolLayout = findViewById(R.id.login_dialog_protocol_container);
        initProtocolView(protocolLayout);
    }

    /**
     * Detaches the presenter, and cancels verification and removes its tasks only if a
     * verification was started on this page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }

        if (biometricVerifying && presenter != null) {
            presenter.cancelBiometricVerify();
            presenter.removeBiometricAllTask();
        }
    }

    /**
     * Turns the title's right button into a "more" entry that opens a bottom sheet; each sheet
     * choice is forwarded to skip login, registration, appeal or help.
     */
    private void showMoreDialog() {
        titleRightBtn.setText(R.string.more_text);
        titleRightBtn.setVisibility(View.VISIBLE);

        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                BottomMoreHelper.showMoreDialog(BiometricLoginActivity.this, request,
                        new BottomMoreDialogCallback() {
                            @Override
                            public void onSkipLogin() {
                                presenter.onSkipLogin();
                            }

                            @Override
                            public void onShowRegisterPage() {
                                showRegisterPage();
                            }

                            @Override
                            public void onShowAppealPage() {
                                showAppealPage();
                            }

                            @Override
                            public void onShowHelperCenter(@NonNull String helperCenterUrl) {
                                helperCenterPage(helperCenterUrl);
                            }
                        });
            }
        });
    }

    /**
     * Opens registration with operate 2 and forwards this page's request params as extras.
     */
    private void showRegisterPage() {
        logEvent(10124);
        LoginActionLog.writeClientLog("login", "register", LoginConfig.source);
        LoginRouter.handle(
                this,
                new Request.Builder().setExtra(request.getParams())
                        .setOperate(2).create());
    }

    /**
     * Opens the appeal page with operate 41 through the application context and no extras.
     */
    private void showAppealPage() {
        Request request = new Request.Builder().setOperate(41).create();
        LoginRouter.handle(LoginConfig.appContext, request);
    }

    /**
     * Joins the API base URL with the configured help path and launches it with operate 22.
     */
    private void helperCenterPage(String helperCenterUrl) {
        String helperCenterUrlMerge = UrlUtils.mergeUrl(ApiConfig.getBaseUrl(), helperCenterUrl);
        LoginClient.launch(this, new Request.Builder()
                .setOperate(22)
                .setJumpLoginUrl(helperCenterUrlMerge)
                .create());
    }

    /**
     * Counts four optional title entries: help URL, appeal flag, skip login and register. More
     * than one gives the "more" sheet. Otherwise, priority is register, then help, then skip login
     * (still through the sheet), then appeal, else the button is invisible. For example, only a
     * help URL gives count 1 and a help button. Register plus appeal gives count 2 and the sheet.
     */
    public void configMoreBtn() {

        int count = 0;
        boolean hasAppealBtn = false;
        String helperCenterUrl = ConfigStore.getString("helper_center_url");

        if (!TextUtils.isEmpty(helperCenterUrl)) {
            count++;
        }

        hasAppealBtn = ConfigStore.getBoolean("is-show-appeal-enter");
        if (hasAppealBtn) {
            count++;
        }

        if (skipLoginEnabled) {
            count++;
        }

        if (registerEnabled) {
            count++;
        }

        if (count > 1) {
            showMoreDialog();
        } else {
            if (registerEnabled) {
                titleRightBtn.setText(R.string.register_text);
                titleRightBtn.setVisibility(View.VISIBLE);

                titleRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        showRegisterPage();
                    }
                });
            } else {

                if (!TextUtils.isEmpty(helperCenterUrl)) {
                    titleRightBtn.setText(R.string.help_text);
                    titleRightBtn.setVisibility(View.VISIBLE);

                    titleRightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WmdaAgent.onViewClick(v);
                            helperCenterPage(helperCenterUrl);
                        }
                    });
                } else if (skipLoginEnabled) {
                    showMoreDialog();
                } else {
                    if (hasAppealBtn) {
                        titleRightBtn.setText(R.string.appeal_text);
                        titleRightBtn.setVisibility(View.VISIBLE);
                        titleRightBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WmdaAgent.onViewClick(v);
                                showAppealPage();
                            }
                        });
                    } else {
                        titleRightBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Extends the base reset so this page's loading view also returns to normal.
     */
    @Override
    public void loadingStateToNormal() {
        super.loadingStateToNormal();
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    /**
     * Plain event tracking without extra parameters, used for the social entries, registration and
     * close.
     */
    private void logEvent(long eventId) {
        WmdaReporter.trackEvent(eventId);
    }
}
