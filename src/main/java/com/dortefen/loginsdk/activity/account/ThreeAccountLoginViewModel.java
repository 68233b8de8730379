/*
 * Drives the pre-login screen that offers up to three suggested accounts. It keeps the account
 * list, the selected account and that account's login type in LiveData, and turns a start request
 * into one of several login flows. loadSuggestAccounts fills the list from a cache on its first
 * call and then from a fetch, and selectAccount changes the choice. startLogin dispatches on the
 * login type to a dialog, third-party, gateway, biometric or fast login. Each flow's presenter is
 * created lazily per activity and reports to a result handler that clears loadingState and may
 * raise switchLoginEvent; releasePresenters, also run from onCleared, detaches them.
 */
package com.dortefen.loginsdk.activity.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.dialogview.LoginDialogThreeAccountParentView;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.biometric.BiometricUIPresenter;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginEnvironment;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.inittask.BiometricInitTask;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.FastLoginPresenter;
import com.dortefen.loginsdk.login.GatewayLoginPresenter;
import com.dortefen.loginsdk.login.ThirdLoginPresenter;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.thread.ThreadHelper;

import java.util.List;

/**
 * 预登录主页面登录请求逻辑ViewModel
 **/
public class ThreeAccountLoginViewModel extends ViewModel {

    private static final String TAG = "ThreeAccountLoginViewModel";

    //选中账号和登录类型
    public static class AccountListState {
        /**
         * Holds at most three accounts after limitToThree, and is null when the source list was
         * null.
         */
        List<SuggestAccountBean> accounts;
        SuggestAccountBean selectedAccount;
        /**
         * Derived from selectedAccount by selectAccount; -1 means nothing is selected, and
         * startLogin's switch has no case for it.
         */
        int loginType = -1;

        /**
         * Returns the same list when it is null or has three or fewer entries; otherwise it
         * returns a subList view of the first three, so five accounts give entries 0 to 2, backed
         * by the original list.
         */
        private List<SuggestAccountBean> limitToThree(List<SuggestAccountBean> list) {
            if (list == null || list.size() <= 3) {
                return list;
            }
            return list.subList(0, 3);
        }

        /**
         * Selects the first account when the trimmed list is non-empty; otherwise the selection
         * and loginType keep their null and -1 defaults.
         */
        public AccountListState(List<SuggestAccountBean> accounts) {
            this.accounts = limitToThree(accounts);
            if (this.accounts != null && this.accounts.size() > 0) {
                selectAccount(accounts.get(0));
            }
        }

        /**
         * Unlike the constructor, a null or empty list actively clears the selection, so an
         * account from an earlier list is not kept.
         */
        public void replaceAccounts(List<SuggestAccountBean> accounts) {
            this.accounts = limitToThree(accounts);
            if (this.accounts != null && this.accounts.size() > 0) {
                selectAccount(this.accounts.get(0));
            } else {
                selectAccount(null);
            }
        }

        /**
         * Keeps loginType in step with the selection; changing selectedAccount any other way would
         * leave the two fields disagreeing.
         */
        public void selectAccount(SuggestAccountBean suggest) {
            selectedAccount = suggest;
            if (suggest == null) {
                loginType = -1;
            } else {
                loginType = LoginRouter.getLoginType(suggest.getSuggestLoginType());
            }
        }

    }


    //账号列表状态
    public final MutableLiveData<AccountListState> suggestAccounts = new MutableLiveData<>();

    //加载loading状态
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    //切换登录方式的事件
    public final SingleLiveEvent<SuggestAccountBean> switchLoginEvent = new SingleLiveEvent<>();

    //first load从缓存取账户
    private boolean firstLoad = true;


    public FastLoginPresenter getFastLoginPresenter(Activity activity, SuggestAccountBean suggest) {
        // The presenter is created and attached once per activity, so one that outlives a
        // recreated activity is not used with the old one. Later calls only update its account bean.
        if (fastLoginPresenter == null || fastLoginPresenter.getActivity() != activity) {
            //快捷登录回调
            fastLoginPresenter = new FastLoginPresenter(activity);
            fastLoginPresenter.attach(activity);
            // The callback reads the fastLoginAccount field when the result arrives, so it reports
            // the account from the most recent getter call, not the one current at creation.
            fastLoginPresenter.addFastLoginAction(result -> onFastLoginResult(fastLoginAccount, result));
        }
        fastLoginAccount = suggest;
        fastLoginPresenter.setAccountBean(suggest);
        return fastLoginPresenter;
    }

    /**
     * Uses the same per-activity reuse as getFastLoginPresenter; the result handler sees
     * gatewayLoginAccount as set by the latest call.
     */
    public GatewayLoginPresenter getGatewayLoginPresenter(Activity activity, SuggestAccountBean suggest) {
        if (gatewayLoginPresenter == null || gatewayLoginPresenter.getActivity() != activity) {
            //网关登录回调
            gatewayLoginPresenter = new GatewayLoginPresenter(activity);
            gatewayLoginPresenter.attach(activity);
            gatewayLoginPresenter.addGatewayLoginAction(result -> onGatewayLoginResult(gatewayLoginAccount, result));
        }
        gatewayLoginAccount = suggest;
        gatewayLoginPresenter.setAccountBean(suggest);
        return gatewayLoginPresenter;
    }

    /**
     * Reuses the presenter per activity like the other getters and also wires the dialog events:
     * close and dismiss stop loading and cancel verification, switch-login raises
     * switchLoginEvent, and try-again restarts the init task for the current biometric account.
     */
    public BiometricUIPresenter getBiometricUIPresenter(Activity activity, SuggestAccountBean suggest) {
        if (biometricUIPresenter == null || biometricUIPresenter.getActivity() != activity) {
            //创建并初始化生物识别presenter
            biometricUIPresenter = new BiometricUIPresenter(activity);
            biometricUIPresenter.attach(activity);
            biometricUIPresenter.addLoginActionWith(result -> onBiometricLoginResult(biometricAccount, result));
            biometricUIPresenter.setIBiometricDialogAction(new BiometricDialogListener() {
                @Override
                public void onBiometricDialogClose() {
                    loadingState.setValue(false);
                    biometricUIPresenter.cancelBiometricVerify();
                }

                @Override
                public void onBiometricDialogSwitchLogin() {
                    //激活切换登录方式的事件
                    switchLoginEvent.postValue(biometricAccount);
                    ToastUtils.showToast("连续验证失败3次，已为您推荐其他登录方式");
                }

                @Override
                public void onBiometricDialogTryAgain() {
                    //再试一次
                    initBiometricTask(activity, biometricAccount);

                }

                @Override
                public void onBiometricDialogDismiss() {
                    loadingState.setValue(false);
                    biometricUIPresenter.cancelBiometricVerify();
                }


            });
        }
        // No account bean is pushed into this presenter; biometricLoginAfterInit passes the
        // account's biometric data straight to biometricLogin.
        biometricAccount = suggest;
        return biometricUIPresenter;
    }

    /**
     * Presenters are held by the ViewModel so they outlive a single activity; each getter replaces
     * one whose activity differs from the caller's.
     */
    private ThirdLoginPresenter thirdLoginPresenter;
    private GatewayLoginPresenter gatewayLoginPresenter;
    private FastLoginPresenter fastLoginPresenter;
    private BiometricUIPresenter biometricUIPresenter;
    /**
     * Accounts last passed to each getter; the result callbacks read these to decide which account
     * switchLoginEvent carries.
     */
    private SuggestAccountBean fastLoginAccount;
    private SuggestAccountBean gatewayLoginAccount;
    private SuggestAccountBean thirdLoginAccount;
    private SuggestAccountBean biometricAccount;

    /**
     * 加载长度不超过3的账号
     */
    public void loadSuggestAccounts() {
        // The cached list is shown only once per ViewModel, so the screen has content before the
        // network result; later calls go straight to the fetch.
        if (firstLoad) {
            List<SuggestAccountBean> accounts = ConfigStore.getCachedSuggestAccounts();
            updateAccounts(accounts);
            firstLoad = false;
        }
        // The fetch runs on every call, and its result replaces the list and resets the selection
        // to the first entry.
        ConfigStore.fetchSuggestAccounts(new ICallback<List<SuggestAccountBean>>() {
            @MainThread
            @Override
            public void call(List<SuggestAccountBean> accounts) {
                updateAccounts(accounts);
            }
        });
    }


    /**
     * Creates the state only the first time, then mutates that one instance and sets it again so
     * observers are notified of the change.
     */
    private void updateAccounts(List<SuggestAccountBean> suggestAccountBeans) {
        if (suggestAccounts.getValue() == null) {
            suggestAccounts.setValue(new AccountListState(suggestAccountBeans));
        } else {
            suggestAccounts.getValue().replaceAccounts(suggestAccountBeans);
            suggestAccounts.setValue(suggestAccounts.getValue());
        }
    }

    /**
     * Ignored until a list has been loaded; setting the same object again still triggers
     * observers.
     */
    public void selectAccount(SuggestAccountBean suggest) {
        if (this.suggestAccounts.getValue() != null) {
            this.suggestAccounts.getValue().selectAccount(suggest);
            this.suggestAccounts.setValue(this.suggestAccounts.getValue());
        }
    }

    /**
     * Set when a biometric login starts; releasePresenters checks it to cancel verification and
     * remove pending biometric tasks.
     */
    private boolean biometricPending;

    /**
     * Attaches the ViewModel itself rather than the activity, unlike the other presenter getters.
     */
    public ThirdLoginPresenter getThirdLoginPresenter(Activity activity, SuggestAccountBean suggest) {
        if (thirdLoginPresenter == null || thirdLoginPresenter.getActivity() != activity) {
            //第三方登录回调
            thirdLoginPresenter = new ThirdLoginPresenter(activity);
            thirdLoginPresenter.attach(this);
            thirdLoginPresenter.addThirdLoginAction(result -> onThirdLoginResult(thirdLoginAccount, result));
        }
        thirdLoginAccount = suggest;
        return thirdLoginPresenter;
    }

    @SuppressLint("WrongConstant")
    public void startLogin(Activity activity, Bundle bundle) {
        AccountListState state = this.suggestAccounts.getValue();
        assert state != null;
        if (state == null || state.selectedAccount == null) {
            return;
        }
        Bundle fetchExtra = new Bundle();
        fetchExtra.putAll(bundle);
        // The caller's bundle is copied first, then the selected account's login cert is added, so
        // it overrides any same key in the bundle. Without a selected account nothing happens.
        fetchExtra.putString("com.dortefen:loginsdk:login_cert", state.selectedAccount.getLoginCert());
        // The request's operate code is the login type, the same value the switch below dispatches
        // on.
        Request fetchRequest = new Request.Builder().setOperate(state.loginType).setExtra(fetchExtra).create();
        // Types 21 and 35 only show a dialog. Types 11, 24, 33 and 49 set loading before an
        // asynchronous login, and 44 sets it inside initBiometricTask only when the network is
        // available. Any other type does nothing.
        switch (state.loginType) {
            case 21:
            case 35:
                // The dialog view gets the login type and account. Because the dialog is not
                // cancelable, the close listener is the only way shown here to dismiss it.
                LoginDialogThreeAccountParentView itemView = new LoginDialogThreeAccountParentView(state.loginType, activity, state.selectedAccount);
                AlertDialog dialog = new AlertDialog.Builder(activity, R.style.LoginSDK_LoginDialogStyle).setView(itemView.getView()).setCancelable(false).create();
                configureDialogWindow(dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                itemView.setOnCloseOnClickListener(v -> dialog.dismiss());
                break;
            case 11:
            case 24:
                loadingState.setValue(true);
                getThirdLoginPresenter(activity, state.selectedAccount).thirdLogin(fetchRequest);
                break;
            case 33:
                loadingState.setValue(true);
                GatewayInfoBean localGatewayInfo = GatewayAvailability.getInstance().getGatewayInfo();
                assert (localGatewayInfo != null);
                // Loading stays on until onFetchPhoneInfoResult either starts gateway login or
                // clears it on a non-zero code.
                LoginClient.fetchPhoneInfo(localGatewayInfo, gatewayInfoBean -> onFetchPhoneInfoResult(localGatewayInfo, activity, state, gatewayInfoBean));
                break;
            case 44:
                initBiometricTask(activity, state.selectedAccount);
                break;
            case 49:
                loadingState.setValue(true);
                getFastLoginPresenter(activity, state.selectedAccount).fastLogin(fetchRequest);
                WmdaReporter.trackEvent(20230298L);
                break;
        }
    }

    /**
     * Shows the dialog as a full-width sheet at the bottom with no decor padding. Clearing the two
     * focus flags lets views inside the dialog take focus and bring up the soft keyboard.
     */
    private void configureDialogWindow(AlertDialog dialog) {
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Code 0 goes on to gateway login, and any other code clears loading through postValue. An
     * operator of 0 in the fetched info falls back to the cached one, so fetched 0 with cached 2
     * gives 2, while fetched 3 gives 3.
     */
    private void onFetchPhoneInfoResult(GatewayInfoBean gateWayBean, Activity activity, AccountListState state, GatewayInfoBean infoBean) {
        if (infoBean.getCode() == 0) {
            int realOperator = infoBean.getOperator() == 0 ? gateWayBean.getOperator() : infoBean.getOperator();
            getGatewayLoginPresenter(activity, state.selectedAccount).gatewayLogin(
                    infoBean.getSessionId(),
                    infoBean.getData(),
                    realOperator);
        } else {
            loadingState.postValue(false);
        }
    }


    /*----------- biometric login start --------------*/

    /**
     * 释放presenter
     * 生物验证进行中时取消验证并移除任务
     */
    public void releasePresenters() {
        if (thirdLoginPresenter != null) {
            thirdLoginPresenter.detach();
        }
        if (gatewayLoginPresenter != null) {
            gatewayLoginPresenter.detach();
        }
        if (fastLoginPresenter != null) {
            fastLoginPresenter.detach();
        }
        if (biometricUIPresenter != null) {
            biometricUIPresenter.detach();
            if (biometricPending) {
                biometricUIPresenter.cancelBiometricVerify();
                biometricUIPresenter.removeBiometricAllTask();
            }
        }

    }

    /**
     * 快捷登录回调处理，弹toast,失败也走这个，确保按钮可见
     */
    private void onFastLoginResult(SuggestAccountBean suggest, Pair<Boolean, PassportCommonBean> result) {

        // A null result or a result with a null second part only clears loading; code 293 shows
        // the toast and then asks the view to switch login method for this account.
        if (result != null && result.second != null) {
            //fast login 失败，会走这个方法
            ToastUtils.showToast(result.second.getMsg());
            if (result.second.getCode() == 293) {
                switchLoginEvent.setValue(suggest);
            }
        }

        loadingState.setValue(false);
    }

    /**
     * 网关登录回调处理，弹toast,成功失败都走这个，确保按钮可见
     */
    private void onGatewayLoginResult(SuggestAccountBean suggest, Pair<Boolean, PassportCommonBean> result) {

        // Code 2314 shows the message and also raises switchLoginEvent for the gateway account.
        if (result != null && result.second != null) {
            ToastUtils.showToast(result.second.getMsg());
            if (result.second.getCode() == 2314) {
                switchLoginEvent.setValue(suggest);
            }
        }

        loadingState.setValue(false);
    }

    /**
     * 第三方登录回调处理，弹toast,成功失败都走这个，确保按钮可见
     */
    private void onThirdLoginResult(SuggestAccountBean suggest, Pair<Boolean, PassportCommonBean> result) {

        if (result != null && result.second != null) {
            // Code 1562 switches login method without a toast; any other code shows the server
            // message.
            if (result.second.getCode() == 1562) {
                switchLoginEvent.setValue(suggest);
            } else {
                ToastUtils.showToast(result.second.getMsg());
            }
        }
        loadingState.setValue(false);
    }


    /**
     * 生物验证回调处理，成功失败都走这个，确保按钮可见
     * 生物验证失效或被锁定时切换登录方式并提示
     */
    private void onBiometricLoginResult(SuggestAccountBean suggest, Pair<Boolean, PassportCommonBean> result) {
        // Loading is cleared first on every result. Success needs first true and code 0. Only
        // codes that BiometricPresenter reports as server-invalid or locked switch method and
        // toast; other failures, including a null second part, show nothing.
        loadingState.postValue(false);
        if (result.first && result.second != null && result.second.getCode() == 0) {
            return;
        }
        String msg = "登录失败";
        if (result.second != null) {
            msg = result.second.getMsg();
        }

        if (result.second != null && (BiometricPresenter.isServerBiometricInvalid(result.second.getCode()) || BiometricPresenter.isBiometricLocked(result.second.getCode()))) {
            // 切换登录方式
            switchLoginEvent.postValue(suggest);
            ToastUtils.showToast(msg);
        }
    }

    private void initBiometricTask(Activity activity, SuggestAccountBean suggestAccount) {
        // Without a network a toast is shown and loading is never set, so there is nothing to
        // clear.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
            return;
        }
        loadingState.setValue(true);
        // Init finishes asynchronously, and biometricLoginAfterInit moves to the main thread
        // before it calls setValue on the LiveData.
        BiometricInitTask.Companion.init(
                LoginEnvironment.getLoginConfig(),
                () -> biometricLoginAfterInit(suggestAccount, activity)
        );
    }

    private void biometricLoginAfterInit(SuggestAccountBean suggestAccount, Activity activity) {
        //在主线程执行生物验证
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LOGGER.d(TAG, "after BiometricInitTask init");
                // When the account has no biometric data, the loading set by initBiometricTask is
                // cleared here.
                if (suggestAccount.getBiometricBean() != null) {
                    //需要记录状态
                    biometricPending = true;
                    getBiometricUIPresenter(activity, suggestAccount).biometricLogin(suggestAccount.getBiometricBean());
                } else {
                    LOGGER.d(TAG, "onClick:没有用户相关指纹数据");
                    loadingState.setValue(false);
                }
            }
        });
    }

    /*----------- biometric login end --------------*/


    @Override
    public void onCleared() {
        super.onCleared();
        // Runs when the owner is finished for good, so the presenters are detached and any pending
        // biometric work is cancelled.
        releasePresenters();
    }

}
