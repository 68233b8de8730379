/*
 * Acts as the static front door of the login SDK. It forwards each public call to the session and
 * login stores, the ticket manager, gateway availability, HTTP helpers or a per-activity request
 * presenter, and returns or logs their results. Shared static state is a weakly held list of login
 * callbacks guarded by a lock, a cache of weakly held presenters keyed by the owning object, and
 * one auth presenter that is cleared when auth reports back. A launch captures the request's
 * params, fills default display flags, then asks the router to handle it, reporting a failed
 * result when no route accepts. The phone-match check runs a gateway prefetch first when no
 * gateway result is cached, then calls the server.
 */
package com.dortefen.loginsdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.loginsdk.activity.account.AccountSwitcher;
import com.dortefen.loginsdk.activity.account.NicknameSaveTask;
import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.AuthRequestCache;
import com.dortefen.loginsdk.biometric.BiometricServiceImpl;
import com.dortefen.loginsdk.biometric.IBiometricService;
import com.dortefen.loginsdk.broker.BrokerServiceImpl;
import com.dortefen.loginsdk.broker.IBrokerService;
import com.dortefen.loginsdk.command.CommandServiceImpl;
import com.dortefen.loginsdk.command.ICommandService;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.data.ReqExtendParamsServiceImpl;
import com.dortefen.loginsdk.data.SessionManager;
import com.dortefen.loginsdk.enterprise.EnterpriseServiceImpl;
import com.dortefen.loginsdk.enterprise.IEnterpriseService;
import com.dortefen.loginsdk.inittask.LazyInitTaskServiceImpl;
import com.dortefen.loginsdk.internal.CallbackRegistry;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.internal.RequestPresenter;
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.AuthPresenter;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.fingerprint.FingerprintProvider;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.loginsdk.qr.IQRService;
import com.dortefen.loginsdk.qr.QRServiceImpl;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.saas.service.ISaasService;
import com.dortefen.loginsdk.saas.service.SaasServiceImpl;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.ticket.ISwapTicketService;
import com.dortefen.loginsdk.ticket.ITicketService;
import com.dortefen.loginsdk.ticket.SwapTicketServiceImpl;
import com.dortefen.loginsdk.ticket.manager.TicketManager;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.StringUtils;
import com.dortefen.uc.RsaCryptService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 前端入口事务类，所有处理事务
 */
public class LoginClient {
    /**
     * Monitor for registeredCallbacks; register, unregister and getRegisteredCallback each hold it
     * for their whole scan or copy, so they never interleave.
     */
    static final Object lock = new Object();
    /**
     * Held through weak references, so registering does not keep a callback object alive; a stored
     * reference can later return null from get(), and every reader here checks for that.
     */
    static List<WeakReference<LoginCallback>> registeredCallbacks = new ArrayList<>();
    /**
     * Maps the key from cacheKey to a weakly held presenter; an entry is replaced by the obtain
     * methods when its presenter is gone or inactive, and removed only by cancelNonUIRequests.
     */
    static Map<String, WeakReference<RequestPresenter>> presenterCache = new HashMap<>();
    /**
     * The QR, biometric and swap-ticket services are created once, when the class loads, and the
     * same instances are handed out by their getters.
     */
    private static final IQRService qrService = new QRServiceImpl();
    /**
     * Single auth presenter shared by every caller; requestAuth creates it on first use, and
     * authCallback sets it back to null once a result arrives.
     */
    private static AuthPresenter authPresenter;
    private static final IBiometricService biometricService = new BiometricServiceImpl();
    private static final ISwapTicketService swapTicketService = new SwapTicketServiceImpl();
    private static String TAG = "LoginClient";

    /**
     * Attached to the auth presenter both as its UI action and as its request-auth action;
     * whatever data arrives, it detaches the presenter and clears the shared field, so the next
     * requestAuth builds a fresh presenter bound to the activity passed then.
     */
    private static UIAction<Pair<Boolean, PassportCommonBean>> authCallback
            = new UIAction<Pair<Boolean, PassportCommonBean>>() {
        @Override
        public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
            LoginClient.getAuthPresenter().detach();
            LoginClient.setAuthPresenter(null);
        }
    };

    /**
     * Returns null before the first requestAuth and again after authCallback has run.
     */
    public static AuthPresenter getAuthPresenter() {
        return authPresenter;
    }

    /**
     * 回传授权请求返回的加密token
     */
    public static void callbackAuthTokenFinished(@NonNull ResponseAuthBean authTokenBean) {
        LOGGER.d(TAG, "callbackAuthTokenFinished, authTokenBean:" + authTokenBean);
        // The response bean goes to the auth request cache, which owns the rest of the auth
        // exchange.
        AuthRequestCache.getInstance().onAuthTokenFinished(authTokenBean);
    }

    /**
     * 询问是否支持网关登陆
     */
    public static boolean canGatewayLogin() {
        return GatewayAvailability.isAvailable();
    }

    /**
     * 取消和页面相关的请求，并移除该页面的缓存
     *
     * @param activity 发起请求的Activity
     */
    public static void cancelNonUIRequests(Activity activity) {
        LOGGER.d(TAG, "cancelNonUIRequests, activity:" + activity);
        // Built the same way obtainActivityPresenter builds it, so this finds the presenter
        // created for this very activity instance.
        String key = cacheKey(activity);
        WeakReference<RequestPresenter> presenterRef
                = presenterCache.get(key);
        // The weak referent may already be collected, so get() is checked before the cancel call.
        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().cancelNonUIRequests();
        }
        // The entry is dropped even when no live presenter was found, so the next request from
        // this activity creates a new presenter.
        presenterCache.remove(key);
    }

    /**
     * 校验当前登录用户的手机号
     */
    public static void checkMobile(final ILoginCallback<PassportCommonBean> callback) {

        LOGGER.d(TAG, "checkMobile start");

        // A null callback returns at once: no server call and no event is reported.
        if (callback == null) {
            LOGGER.d(TAG, "拓展网关能力 , callback = null");
            return;
        }

        // Without a login state the caller gets code -1 with "未登录", event 10249 is sent with the
        // same values, and no network or gateway work starts.
        if (!isLogin()) {
            // 未登录
            LOGGER.d(TAG, "checkMobile ，无登录态");

            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(-1);
            bean.setMsg("未登录");

            callback.onResult(bean);

            // 埋点
            EventReportBuilder.create(10249L)
                    .withParam("code", "-1")
                    .withParam("msg", "未登录")
                    .send();

            return;
        }

        // Wraps the server match so it can run right away when a gateway result is cached, or
        // later from the prefetch callback.
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // 调用接口进行匹配
                HttpHelper.matchMobile(new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean passportCommonBean) {
                        // A null response is turned into the error path, so the caller still gets
                        // the code -1 "服务端请求失败" result and the failure event.
                        if (passportCommonBean == null) {
                            onError(null);
                            return;
                        }

                        // On a real response, event 10249 carries the server's own code and
                        // message, and the bean is passed to the callback unchanged.
                        if (passportCommonBean != null) {
                            LOGGER.d(TAG, "匹配服务端结果返回 , code="
                                    + passportCommonBean.getCode() + " , msg=" + passportCommonBean.getMsg());
                        }

                        // 埋点
                        EventReportBuilder.create(10249L)
                                .withParam("code", "" + passportCommonBean.getCode())
                                .withParam("msg", passportCommonBean.getMsg())
                                .send();

                        callback.onResult(passportCommonBean);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, "匹配服务端失败", e);

                        // Every failure, including the null-response case above, yields code -1
                        // with a fixed message, so the caller always receives exactly one result
                        // per match attempt.
                        PassportCommonBean bean = new PassportCommonBean();
                        bean.setCode(-1);
                        bean.setMsg("服务端请求失败");

                        // 埋点
                        EventReportBuilder.create(10249L)
                                .withParam("code", "-1")
                                .withParam("msg", "服务端请求失败")
                                .send();

                        callback.onResult(bean);
                    }
                }).execute();
            }
        };


        // 有网关预取结果时直接请求
        if (!TextUtils.isEmpty(GatewayAvailability.getInstance().getGatewayResult())) {
            // A non-empty cached gateway result means prefetch has already happened, so the match
            // starts without another prefetch.
            LOGGER.d(TAG, "有网关结果, 直接请求，" + GatewayAvailability.getInstance().getGatewayResult());
            runnable.run();
            return;
        }

        // 无网关结果，先进行网关预取号，再匹配
        LOGGER.d(TAG, "无网关结果, 进行网关预取号，在匹配");

        // The runnable runs from the gateway callback whether or not a bean arrives, so the server
        // match is attempted even when prefetch returns nothing.
        LoginClient.prefetchPhoneInfo(new LoginClient.IGatewayCallBack() {
            @Override
            public void onGatewayCallBack(GatewayInfoBean gatewayInfoBean) {
                if (gatewayInfoBean != null) {
                    LOGGER.d(TAG, "网关预取完成, " + gatewayInfoBean.getCode()
                            + " , " + gatewayInfoBean.getPhone());
                }

                runnable.run();
            }
        });
    }

    /**
     * Switching behaviour lives entirely in AccountSwitcher; the flag is only logged and
     * forwarded.
     */
    public static void checkPPU(boolean isSwitchAccount) {
        LOGGER.d(TAG, "checkPPU, isSwitchAccount:" + isSwitchAccount);
        AccountSwitcher.checkPPU(isSwitchAccount);
    }

    public static void clearLog() {
        LOGGER.d(TAG, "clearLog");
        LOGGER.clearLog();
    }

    /**
     * Returns its argument so it can be used inline; authCallback passes null here to let
     * requestAuth build a new presenter.
     */
    public static AuthPresenter setAuthPresenter(AuthPresenter authPresenter) {
        LoginClient.authPresenter = authPresenter;
        return authPresenter;
    }

    /**
     * In this run of deprecated overloads down to requestUserInfo(Context), the Context is unused;
     * each forwards to its Context-free counterpart or straight to the ticket service.
     */
    @Deprecated
    public static void doGetBasicInfoOperate(Context context) {
        doGetBasicInfoOperate();
    }

    @Deprecated
    public static boolean doGetPhoneBindStatOperate(Context context) {
        return isPhoneBound();
    }

    @Deprecated
    public static boolean doGetQQBindStatOperate(Context context) {
        return isQQBound();
    }

    @Deprecated
    public static String doGetUnameOperate(Context context) {
        return getUserName();
    }

    @Deprecated
    public static String doGetUnicknameOperate(Context context) {
        return getNickname();
    }

    @Deprecated
    public static String doGetUserHeadOperate(Context context) {
        // The no-arg form logs and then returns the same value as getUserHeaderImageUrl.
        return doGetUserHeadOperate();
    }

    @Deprecated
    public static String doGetUserIDOperate(Context context) {
        return getUserID();
    }

    @Deprecated
    public static String doGetUserPhoneOperate(Context context) {
        return doGetUserPhoneOperate();
    }

    @Deprecated
    public static boolean doGetWXBindStatOperate(Context context) {
        return isWeChatBound();
    }

    @Deprecated
    public static void doLogoutOperate(Context context) {
        doLogoutOperate();
    }

    @Deprecated
    public static boolean doValidateLoginStatusOperate(Context context) {
        return doValidateLoginStatusOperate();
    }

    @Deprecated
    public static String getNickname(Context context) {
        return getNickname();
    }

    @Deprecated
    public static String getPPU(Context context, String redirectDomain) {
        return getPPU(redirectDomain);
    }

    @Deprecated
    public static String getTicket(Context context, String domain) {
        // Goes straight to the ticket service, so unlike getTicket(String) nothing is logged.
        return getTicketService().getTicket(domain);
    }

    @Deprecated
    public static String getUserHeaderImageUrl(Context context) {
        return getUserHeaderImageUrl();
    }

    @Deprecated
    public static String getUserID(Context context) {
        return getUserID();
    }

    @Deprecated
    public static String getUserName(Context context) {
        return getUserName();
    }

    @Deprecated
    public static String getUserPhone(Context context) {
        return getUserPhone();
    }

    @Deprecated
    public static boolean isLogin(Context context) {
        return isLogin();
    }

    @Deprecated
    public static boolean isPhoneBound(Context context) {
        return isPhoneBound();
    }

    @Deprecated
    public static boolean isQQBound(Context context) {
        return isQQBound();
    }

    @Deprecated
    public static boolean isSinaBound(Context context) {
        return isSinaBound();
    }

    @Deprecated
    public static boolean isWeChatBound(Context context) {
        return isWeChatBound();
    }

    @Deprecated
    public static void logoutAccount(Context context) {
        // Forwards with reAuth true, the same as logoutAccount().
        logoutAccount();
    }

    @Deprecated
    public static void refreshCookieTickets(Context context) {
        // Calls the ticket service directly and skips the log line that refreshCookieTickets()
        // writes.
        getTicketService().refreshCookieTickets();
    }

    @Deprecated
    public static void requestUserInfo(Context context) {
        requestUserInfo();
    }

    /**
     * 下载用户信息到本地
     */
    public static void doGetBasicInfoOperate() {
        LOGGER.d(TAG, "doGetBasicInfoOperate");
        // Starts the fetch on UserCenter; nothing is returned here, so callers read the stored
        // fields afterwards.
        UserCenter.getUserInstance().getBasicInfo();
    }

    /**
     * 返回用户昵称
     */
    public static String getNickname() {
        // Profile values such as nickname, avatar URL, name, phone, gender and bindings come from
        // SessionManager, while the user id and login flag come from LoginDataStore.
        String result = SessionManager.getInstance().getNickname();
        LOGGER.d(TAG, "getNickname:" + result);
        return result;
    }

    /**
     * 返回redirectDomain对应的PPU
     */
    @Deprecated
    public static String getPPU(String redirectDomain) {
        // The PPU is the ticket stored under key "PPU" for the given domain; only the domain is
        // logged, never the value.
        String result = getTicketService().getTicket(redirectDomain, "PPU");
        LOGGER.d(TAG, "getPPU, domain:" + redirectDomain);
        return result;
    }

    /**
     * 返回用户头像的url
     */
    public static String getUserHeaderImageUrl() {
        String result = SessionManager.getInstance().getHeaderImageUrl();
        LOGGER.d(TAG, "getUserHeaderImageUrl:" + result);
        return result;
    }

    /**
     * 获取userid
     */
    public static String getUserID() {
        // Read from LoginDataStore, the same store isLogin consults, so id and login state come
        // from one source.
        String result = LoginDataStore.getInstance().getUserId();
        LOGGER.d(TAG, "getUserID:" + result);
        return result;
    }

    /**
     * 返回用户的UserName
     */
    public static String getUserName() {
        String result = SessionManager.getInstance().getUserName();
        LOGGER.d(TAG, "getUserName" + result);
        return result;
    }

    /**
     * 获取userPhone
     */
    public static String getUserPhone() {
        String result = SessionManager.getInstance().getUserPhone();
        LOGGER.d(TAG, "getUserPhone:" + result);
        return result;
    }

    /**
     * 返回userPhone
     */
    @Deprecated
    public static String doGetUserPhoneOperate() {
        LOGGER.d(TAG, "doGetUserPhoneOperate");
        return getUserPhone();
    }

    /**
     * 判断当前登录状态
     */
    public static boolean isLogin() {
        // The result is appended to the log tag text with no separator.
        boolean result = LoginDataStore.getInstance().isLogin();
        LOGGER.d(TAG, "isLogin" + result);
        return result;
    }

    /**
     * 判断是否绑定手机
     */
    public static boolean isPhoneBound() {
        boolean result = SessionManager.getInstance().isPhoneBound();
        LOGGER.d(TAG, "isPhoneBound:" + result);
        return result;
    }

    /**
     * 判断是否绑定手机
     */
    @Deprecated
    public static boolean doGetPhoneBindStatOperate() {
        LOGGER.d(TAG, "doGetPhoneBindStatOperate");
        return isPhoneBound();
    }

    /**
     * Callback for gateway fetch and prefetch; the bean can be null, which checkMobile guards
     * against before reading code and phone.
     */
    public interface IGatewayCallBack {
        void onGatewayCallBack(GatewayInfoBean gatewayInfoBean);
    }

    /**
     * 判断是否绑定QQ
     */
    public static boolean isQQBound() {
        boolean result = SessionManager.getInstance().isQQBound();
        LOGGER.d(TAG, "isQQBound:" + result);
        return result;
    }

    /**
     * 判断是否绑定Sina
     */
    public static boolean isSinaBound() {
        boolean result = SessionManager.getInstance().isSinaBound();
        LOGGER.d(TAG, "isSinaBound:" + result);
        return result;
    }

    /**
     * 判断是否绑定QQ
     */
    @Deprecated
    public static boolean doGetQQBindStatOperate() {
        LOGGER.d(TAG, "doGetQQBindStatOperate");
        return isQQBound();
    }

    /**
     * 判断是否绑定微信
     */
    @Deprecated
    public static boolean doGetWXBindStatOperate() {
        LOGGER.d(TAG, "doGetWXBindStatOperate");
        return isWeChatBound();
    }

    /**
     * 判断是否微信绑定
     */
    public static boolean isWeChatBound() {
        boolean weChatBound = SessionManager.getInstance().isWeChatBound();
        LOGGER.d(TAG, "isWeChatBound:" + weChatBound);
        return weChatBound;
    }

    /**
     * 返回用户的UserName
     */
    @Deprecated
    public static String doGetUnameOperate() {
        LOGGER.d(TAG, "doGetUnameOperate");
        return getUserName();
    }

    /**
     * 返回用户昵称
     */
    @Deprecated
    public static String doGetUnicknameOperate() {
        LOGGER.d(TAG, "doGetUnicknameOperate");
        return getNickname();
    }

    /**
     * 返回用户头像的url
     */
    @Deprecated
    public static String doGetUserHeadOperate() {
        LOGGER.d(TAG, "doGetUserHeadOperate");
        return getUserHeaderImageUrl();
    }

    /**
     * 返回用户ID
     */
    @Deprecated
    public static String doGetUserIDOperate() {
        LOGGER.d(TAG, "doGetUserIDOperate");
        return getUserID();
    }

    /**
     * 清理用户信息
     */
    public static void doLogoutOperate() {
        LOGGER.log("send request to logout");
        // Clears the user through UserCenter only; unlike logoutAccount it sends no logout request
        // and does not notify ConfigStore.
        UserCenter.getUserInstance().userLogout();
    }

    /**
     * 验证是否登录
     */
    public static boolean doValidateLoginStatusOperate() {
        LOGGER.d(TAG, "doValidateLoginStatusOperate");
        // Same answer as isLogin, but only the call is logged, not its result.
        return LoginDataStore.getInstance().isLogin();
    }

    /**
     * 退出登录，清理用户信息
     */
    public static void logoutAccount() {
        // Uses reAuth true, which is passed on to ConfigStore.onLogout.
        LoginClient.logoutAccount(true);
    }

    /**
     * 强制域名级别的刷新
     */
    @Deprecated
    public static void refreshCookieTickets() {
        LOGGER.d(TAG, "refreshCookieTickets");
        getTicketService().refreshCookieTickets();
    }

    /**
     * 获取当前bizPath的账号业务类型
     */
    public static int getAccountBusinessType() {
        // Both no-arg account getters use the current LoginConfig.bizPath and yield -1 while
        // logged out.
        return getAccountBusinessType(LoginConfig.bizPath);
    }

    /**
     * 获取当前账号类型AccountType
     */
    public static int getAccountType() {
        return getAccountType(LoginConfig.bizPath);
    }

    /**
     * 返回ticket
     */
    @Deprecated
    public static String getTicket(String domain) {
        String result = getTicketService().getTicket(domain);
        LOGGER.d(TAG, "getTicket, domain" + domain);
        return result;
    }

    /**
     * 返回domain和key对应的ticket
     */
    @Deprecated
    public static String getTicket(String domain, String key) {
        // Key lookup is delegated; the result value is not written to the log, only domain and
        // key.
        String result = getTicketService().getTicket(domain, key);
        LOGGER.d(TAG, "getTicket, domain:" + domain + " key:" + key);
        return result;
    }

    @Deprecated
    public static String getTicket(Context context, String domain, String key) {
        return getTicketService().getTicket(domain, key);
    }

    /**
     * 返回bizPath对应的tickets
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(String bizPath) {
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + bizPath);
        // Returns whatever list the ticket service builds; no null or empty handling happens here.
        return getTicketService().getTicketsByBizPath(bizPath);
    }

    @Deprecated
    public static void handleProtocol(String bizType, IQRCallback iQRCallBack) {
        // QR protocol handling lives entirely in the QR service; this is a plain forward.
        getQRService().handleProtocol(bizType, iQRCallBack);
    }

    /**
     * 传给SDK authRequestEncryptData 密文
     */
    public static void handleRequestAuthData(@NonNull String authRequestEncryptData) {
        LOGGER.d(TAG, "handleRequestAuthData, requestEncryptData:" + authRequestEncryptData);
        // The encrypted request is logged in full before it is handed to the auth request cache.
        AuthRequestCache.getInstance().handleRequestData(authRequestEncryptData);
    }

    /**
     * 联合登录加密数据传给SDK
     */
    public static void handleResponseAuthData(@NonNull String responseEncryptData) {
        LOGGER.d(TAG, "handleResponseAuthData, responseEncryptData" + responseEncryptData);
        AuthRequestCache.getInstance().handleResponseData(responseEncryptData);
    }


    /**
     * 重新设置业务bizPath
     */
    public static void setBizPath(String bizPath) {
        LOGGER.d(TAG, "bizPath:" + bizPath);
        // Blank input is ignored, so a null or all-space bizPath leaves the current value in place
        // instead of clearing it.
        if (!StringUtils.isBlank(bizPath)) {
            LoginConfig.bizPath = bizPath;
        }
    }

    /**
     * 设置Domain
     */
    public static void setBizDomain(String domain) {
        LOGGER.d(TAG, "bizPath:" + domain);
        if (!StringUtils.isBlank(domain)) {
            LoginConfig.bizDomain = domain;
        }
    }

    /**
     * 重新设置业务bizPath及其域名
     */
    public static void setBizPathAndDomain(String bizPath, String domain) {
        LOGGER.d(TAG, "setBizPathAndDomain, bizPath:" + bizPath + "bizDomain" + domain);
        // Each part is checked on its own: a blank bizPath with a non-blank domain still updates
        // the domain.
        if (!StringUtils.isBlank(bizPath)) {
            LoginConfig.bizPath = bizPath;
        }
        if (!StringUtils.isBlank(domain)) {
            LoginConfig.bizDomain = domain;
        }
    }

    /**
     * 设置隐私协议授权状态
     */
    public static void setPrivacyGranted(boolean granted) {
        // The stored flag is the inverse of the argument: granted true records restricted false.
        LoginConfig.setPrivacyRestricted(!granted);
    }

    /**
     * 设置网络请求过程需要的其他参数
     */
    @Deprecated
    public static void setReqExtendParams(Map<String, String> params) {
        // Header params are added through the shared request-extension service, so they reach
        // later requests made by the SDK.
        getReqExtendParamsService().addHeaderParams(params);
    }

    /**
     * 更新头像和昵称
     */
    public static void updateUserInfo(@Nullable String nickName, @Nullable File file, ICallback<NameAvatarResponse> callback) {
        // Delegates with a null userId; how null is treated is left to NicknameSaveTask.
        updateUserInfo(null, nickName, file, callback);
    }

    public static void updateUserInfo(String userId, @Nullable String nickName, @Nullable File file,
            ICallback<NameAvatarResponse> callback) {
        LOGGER.d(TAG, "updateUserInfo, nickName:" + nickName + " headFile:" + file + " call" + callback);
        // A new task per call; the callback is set before update so it is already in place when
        // the task reports.
        NicknameSaveTask task = new NicknameSaveTask();
        task.setCallback(callback);

        task.update(userId, nickName, file);
    }

    @Deprecated
    public static void doSaveFaceAndNickname(Context context) {
        LOGGER.d(TAG, "doSaveFaceAndNickname");
        // Saves the nickname and face previously stored in AccountCountStore, with no callback;
        // the Context is unused.
        new NicknameSaveTask().save(AccountCountStore.getSavedNickname(), AccountCountStore.getSavedFace());
    }

    /**
     * Fills default display flags into the request's params before routing, so downstream readers
     * always find an explicit 0 or 1 for both keys.
     */
    private static void configRequest(Request request) {
        LOGGER.d(TAG, "configRequest, request:" + request);

        BaseBundle params = request.getParams();

        /*
         * 未设置时的默认值：operate为21时不展示社交入口，其他展示；
         * operate为1时展示生物识别登录，其他不展示
         */
        int isSocialEntranceEnable = params.getInt("com.dortefen:loginsdk:is_social_entrance_enable", -1);
        // -1 is the "not set" sentinel: operate 21 with no value gives 0, any other operate such
        // as 5 gives 1; an explicit 0 or 1 from the caller is kept.
        if (isSocialEntranceEnable == -1) {
            if (request.getOperate() == 21) {
                isSocialEntranceEnable = 0;
            } else {
                isSocialEntranceEnable = 1;
            }
        }
        int isBiometricEnable = params.getInt("com.dortefen:loginsdk:is_show_biometric_login", -1);
        // Biometric login defaults on only for operate 1; for example operate 21 with no value
        // gives 0.
        if (isBiometricEnable == -1) {
            if (request.getOperate() == 1) {
                isBiometricEnable = 1;
            } else {
                isBiometricEnable = 0;
            }
        }
        // Both resolved values are written back so later code no longer needs the sentinel logic.
        params.putInt("com.dortefen:loginsdk:is_show_biometric_login", isBiometricEnable);

        params.putInt("com.dortefen:loginsdk:is_social_entrance_enable", isSocialEntranceEnable);

        // The special tip is copied in only when non-empty; otherwise whatever the caller put
        // under that key stays.
        if (!TextUtils.isEmpty(LoginConfig.specialTip)) {
            params.putString("com.dortefen:loginsdk:special_tip", LoginConfig.specialTip);
        }

    }

    /**
     * 退出登录
     */
    public static void logoutAccount(boolean reAuth) {
        // Local logout and ConfigStore notification happen at once; the server request runs
        // alongside and may open a follow-up dialog.
        LOGGER.log("send request to logoutAccount");
        // 退出请求携带当前的tickets，没有时携带58业务的PPU
        List<TicketBean> tickets = TicketManager.getInstance().getTickets("", LoginConfig.getTicketDomains());
        // Ticket names map to values; if two tickets share a name, the later one in the list wins.
        final Map<String, String> pToken = new HashMap<>();
        if (tickets != null && !tickets.isEmpty()) {
            for (TicketBean item : tickets) {
                pToken.put(item.getName(), item.getValue());
            }
        } else {
            // With no tickets, a stored PPU is sent only when the bizPath equals one particular
            // value ignoring case and the stored PPU is non-empty; otherwise the token map goes
            // out empty.
            if (!TextUtils.isEmpty(LoginConfig.bizPath) && LoginConfig.bizPath.equalsIgnoreCase("58")) {
                final String PPU = AccountCountStore.getPPU();
                if (!TextUtils.isEmpty(PPU)) {
                    pToken.put("PPU", PPU);
                }
            }
        }

        // The id is read before userLogout so the dialog handler can still remove this account's
        // data later.
        final String currentUserId = LoginDataStore.getInstance().getUserId();
        // Local logout does not wait for the server; the request below carries tokens gathered
        // before it.
        UserCenter.getUserInstance().userLogout();
        HttpHelper.logout(pToken, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean baseCommonBean) {
                // Only code 2313 shows the dialog; any other success code, or a null bean, ends
                // with no further action.
                if (baseCommonBean != null && baseCommonBean.getCode() == 2313) {
                    new AlertBusiness().showDialog("", "若非常用设备请清除登录痕迹！\n\n清除后下次登录无法使用快捷登录方式，需要进行登录验证",
                            "仅退出", "清除并退出", new IDialogCallback() {
                                @Override
                                public void onNegativeBtnClick() {
                                    // The negative-button handler removes the saved account and
                                    // its config data when an id was known, sends a second logout
                                    // with the same tokens and no callback, and calls onLogout
                                    // again.
                                    if (!TextUtils.isEmpty(currentUserId)) {
                                        AccountRepository.getInstance().remove(currentUserId);
                                        ConfigStore.clearUserData(currentUserId);
                                    }
                                    HttpHelper.logout(pToken, null).execute();
                                    ConfigStore.onLogout(reAuth);
                                }

                                // The positive button and back press add nothing to the logout
                                // already done.
                                @Override
                                public void onPositiveBtnClick() {
                                }

                                @Override
                                public void onBackClick() {

                                }
                            });
                }
            }

            // Server errors are dropped; local state has already been cleared.
            @Override
            public void onError(Exception e) {
            }
        }).execute();

        // Runs right after the request is queued, without waiting for its response.
        ConfigStore.onLogout(reAuth);
    }

    /**
     * 返回bizPath对应的tickets
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(Context context, String bizPath) {
        return getTicketService().getTicketsByBizPath(bizPath);
    }

    /**
     * 返回bizPath和domain对应的tickets
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(Context context, String bizPath, String domain) {
        return getTicketService().getBizPathTicket(bizPath, domain);
    }

    /**
     * 返回bizPath和domain对应的tickets
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(String bizPath, String domain) {
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + bizPath + " domain:" + domain);
        return getTicketService().getBizPathTicket(bizPath, domain);
    }

    /**
     * 返回bizPath、domain和key对应的ticket
     */
    @Deprecated
    public static String getBizPathTicket(Context context, String bizPath, String domain, String key) {
        return getTicketService().getBizPathTicket(bizPath, domain, key);
    }

    /**
     * 返回bizPath、domain和key对应的ticket
     */
    @Deprecated
    public static String getBizPathTicket(String bizPath, String domain, String key) {
        String result = getTicketService().getBizPathTicket(bizPath, domain, key);
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + bizPath + " domain:" + domain + " key:" + key);
        return result;
    }

    /**
     * 返回business_type
     */
    public static int getAccountBusinessType(String bizPath) {
        // Returns -1 while logged out, without consulting TicketManager.
        if (!isLogin()) {
            return -1;
        }
        return TicketManager.getInstance().getAccountBusinessType(bizPath);
    }

    /**
     * 返回账号类型
     */
    public static int getAccountType(String bizPath) {
        // Uses the same -1 rule as the business-type lookup above.
        if (!isLogin()) {
            return -1;
        }
        return TicketManager.getInstance().getAccountType(bizPath);
    }

    /**
     * 按请求发起登录流程
     */
    public static void launch(Context context, Request request) {
        LOGGER.d(TAG, "launch, context:" + context + "request" + request);

        // The request's params become the global launch params before any routing.
        LoginConfig.params = request.getParams();

        // Page-closed is reset and launched-by-request set before routing, so screens started by
        // the router see these values.
        LoginConfig.setLoginPageClosed(false);

        LoginConfig.setLaunchedByRequest(true);

        // The start is reported before routing, so unsupported requests are counted too.
        LoginStatReporter.onLoginStart(request);

        // Defaults are filled in before the router reads the request.
        configRequest(request);

        // The router returns whether some route accepted the request.
        if (LoginRouter.handle(context, request)) {
            LOGGER.log("start handle request:" + request.toString());
        } else {
            // When no route handles the request, the caller still receives a result:
            // a failed login (type 0) with the message "服务不支持", built from this request.
            final PassportCommonBean loginBean = new PassportCommonBean();
            loginBean.setMsg("服务不支持");
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, "服务不支持",
                    LoginSDKBeanParser.getLoginSDKBean(loginBean, request));

            LOGGER.log("Request not supported!!");
        }
    }

    /**
     * 按操作类型以默认配置发起登录
     */
    public static void launch(Context context, int operateType) {
        // The default request carries only the operate type, so configRequest picks every display
        // default from it.
        launch(context, buildDefaultRequest(operateType));
    }

    /**
     * 请求手机验证码登录
     */
    public static boolean requestPhoneCodeForLogin(@NonNull Activity activity, @NonNull String phone) {
        LOGGER.d(TAG, "requestPhoneCodeForLogin, activity:" + activity + "phone" + phone);
        // An invalid phone returns false and no request is made; the checker receives the activity
        // as its context.
        if (!ContentChecker.isPhoneValid(activity, phone)) {
            // 手机号码不合法
            return false;
        }
        // Reuses this activity's presenter when it is alive and active.
        obtainActivityPresenter(activity).requestPhoneCode(phone);
        return true;
    }

    /**
     * 请求手机验证码登录
     */
    public static boolean requestPhoneCodeForLogin(@NonNull Activity activity, @NonNull String phone, @NonNull String codeType) {
        LOGGER.d(TAG, "requestPhoneCodeForLogin, activity:" + activity + "phone" + phone + "codeType" + codeType);
        // Same validation as the two-argument form; the code type is passed through unchecked.
        if (!ContentChecker.isPhoneValid(activity, phone)) {
            // 手机号码不合法
            return false;
        }
        obtainActivityPresenter(activity).requestPhoneCodeWithType(phone, codeType);
        return true;
    }

    /**
     * 获取用户信息
     */
    public static void requestUserInfo() {
        LOGGER.d(TAG, "requestUserInfo");
        UserCenter.getUserInstance().getBasicInfo();
    }

    /**
     * 上传埋点信息
     */
    public static void uploadLoginLog(String time) {
        // A null or empty time only writes a debug line; nothing is uploaded.
        if (!TextUtils.isEmpty(time)) {
            LOGGER.uploadLog(time);
        } else {
            LOGGER.d(TAG, "uploadLoginLog time is null or empty");
        }
    }

    /**
     * obtain a activity presenter for holding activity, this method will reuse previous presenter if possible.
     *
     * @param activity activity holding the presenter
     * @return present instance
     */
    private static RequestPresenter obtainActivityPresenter(@NonNull Activity activity) {
        // Reuse needs all three: an entry, a live referent and isActive() true; any other case
        // builds a new presenter and overwrites the entry.
        LOGGER.d(TAG, "obtain, activity:" + activity);
        String key = cacheKey(activity);

        WeakReference<RequestPresenter> presenterRef
                = presenterCache.get(key);

        if (presenterRef != null
                && presenterRef.get() != null &&
                presenterRef.get().isActive()
                ) {
            return presenterRef.get();
        } else {
            // Stored weakly, so the cache alone does not keep the presenter; once collected, the
            // next call creates another.
            RequestPresenter presenter = new RequestPresenter(activity);
            presenterCache.put(key, new WeakReference<>(presenter));
            return presenter;
        }
    }

    /**
     * obtain a context presenter for holding application context, this method will reuse previous presenter if possible.
     *
     * @param context context holding the presenter
     * @return present instance
     */
    private static RequestPresenter obtainContextPresenter(@NonNull Context context) {
        // Same reuse rule as the activity version, keyed on the given context object.
        LOGGER.d(TAG, "obtain, context:" + context);
        String key = cacheKey(context);
        WeakReference<RequestPresenter> presenterRef
                = presenterCache.get(key);

        if (presenterRef != null
                && presenterRef.get() != null
                && presenterRef.get().isActive()
                ) {
            return presenterRef.get();
        } else {
            RequestPresenter presenter = new RequestPresenter(context);
            presenterCache.put(key, new WeakReference<>(presenter));
            return presenter;
        }
    }

    /**
     * @param obj present instance
     * @return key for cache
     */
    private static String cacheKey(Object obj) {
        // Key is class name plus "@" plus hex hash code, for example a hash of 255 gives
        // "…MainActivity@ff"; obj must be non-null.
        return obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
    }

    /**
     * 对于只提供operateType的情况，需要构建一个默认request
     *
     * @param operateType operate type
     * @return return default request
     */
    private static Request buildDefaultRequest(int operateType) {
        LOGGER.d(TAG, "requestWithDefaultConfiguration, type:" + operateType);
        // Only the operate type is set; everything else keeps the builder's defaults.
        return new Request.Builder().setOperate(operateType).create();
    }

    /**
     * Private so the class is used only through its static members.
     */
    private LoginClient() {
    }

    public static String getTag() {
        return LoginClient.TAG;
    }

    /**
     * 网关预取号数据拉取、渠道入口拉取
     */
    public static void fetchGatewayInfo(IGatewayCallBack gatewayCallBack) {
        LOGGER.d(TAG, "fetchGatewayInfo, iGatewayCallBack" + gatewayCallBack);
        // Both the gateway data and the channel-entry fetch are done by GatewayAvailability; the
        // callback is passed straight through.
        GatewayAvailability.getInstance().fetchGatewayInfo(gatewayCallBack);
    }

    /**
     * 配合主动的预取接口使用，传解析后的数据
     */
    public static void fetchPhoneInfo(GatewayInfoBean gatewayInfoBean, IGatewayCallBack gatewayCallBack) {
        LOGGER.d(TAG, "fetchPhoneInfo, prefetchBean:" + gatewayInfoBean + "iGatewayCallBack" + gatewayCallBack);
        // Takes an already parsed prefetch bean, for callers that ran the active prefetch
        // themselves.
        GatewayAvailability.getInstance().fetchPhoneInfo(gatewayInfoBean, gatewayCallBack);
    }

    /**
     * 网关登录
     */
    public static boolean gatewayLogin(@NonNull Activity activity, @NonNull String gatewaySessionId,
            @NonNull String gatewayData, @NonNull int operatorCode) {
        LOGGER.d(TAG, "gatewayLogin, activity:" + activity + "gatewaySessionId:" + gatewaySessionId
                + "gatewayData:" + gatewayData + "operatorCode:" + operatorCode);
        // Always returns true; unlike the other request methods, no input is validated before the
        // presenter call.
        obtainActivityPresenter(activity).gatewayLogin(gatewaySessionId, gatewayData, operatorCode);
        return true;
    }

    public static IBiometricService getBiometricService() {
        return biometricService;
    }

    /**
     * 返回当前BizDomain
     */
    public static String getBizDomain() {
        String result = LoginConfig.bizDomain;
        LOGGER.d(TAG, "getBizDomain:" + result);
        return result;
    }

    /**
     * 返回当前业务BizPath
     */
    public static String getBizPath() {
        String result = LoginConfig.bizPath;
        LOGGER.d(TAG, "getBizPath:" + result);
        return result;
    }

    /**
     * 返回当前登录渠道标识
     */
    public static String getLoginAppSource() {
        LOGGER.d(TAG, "getLoginAppSource");
        return LoginConfig.loginAppSource;
    }

    public static IQRService getQRService() {
        return qrService;
    }

    /**
     * 获取userDomain
     */
    public static String getUserDomain() {
        String result = LoginConfig.userDomain;
        LOGGER.d(TAG, "userDomain:" + result);
        return result;
    }

    /**
     * 是否支持该协议
     */
    @Deprecated
    public static boolean isSupportProtocol(String bizType) {
        return getQRService().isSupportProtocol(bizType);
    }

    public static void launchH5(HashMap<String, String> params, ILoginCallback<String> callback) {
        Context context = LoginConfig.appContext;
        // Missing context, params or callback fails fast; the code -1 JSON goes back only when a
        // callback exists.
        if (context == null || params == null || params.isEmpty() || callback == null) {
            LOGGER.d(TAG, "launchH5 , WubaSetting.applicationContext = null or params = null or callback = null");
            if (callback != null) {
                callback.onResult("{\"code\":-1,\"msg\":\"请求错误\"}");
            }
            return;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            // Offline, the -999 bean is encoded to JSON; if encoding throws, a fixed code -1 JSON
            // string is used instead.
            String result = null;
            try {
                PassportCommonBean baseCommonBean = new PassportCommonBean();
                baseCommonBean.setCode(-999);
                baseCommonBean.setMsg(ErrorCode.getErrorMsg(-999));
                JSONObject jo = new JSONObject();
                baseCommonBean.encode(jo);
                result = jo.toString();
            } catch (Exception e) {
                LOGGER.d(TAG, "getRealUrl#result encode json ex", e);
                result = "{\"code\":-1,\"msg\":\"网络不可用\"}";
            }
            callback.onResult(result);
            LOGGER.d(TAG, "launchH5 ,error result:" + result);
            return;
        }
        // The web screen gets a copy of the params, a request with operate 22, the jump type, and
        // a token from CallbackRegistry under which the callback is filed for the screen to find.
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        intent.putExtra("com.dortefen:loginsdk:web_jump_get_real_url_params", new HashMap<>(params));
        intent.putExtra("request", new Request.Builder().setOperate(22)
                .create());
        intent.putExtra("com.dortefen:loginsdk:web_jump_type", "get_real_url");
        intent.putExtra("com.dortefen:loginsdk:web_jump_business_token", CallbackRegistry.register(callback));
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 网关预取号启动主动预拉取
     */
    public static void prefetchPhoneInfo(IGatewayCallBack gatewayCallBack) {
        LOGGER.d(TAG, "prefetchPhoneInfo,iGatewayCallBack" + gatewayCallBack);
        // Starts an active prefetch; results are cached in GatewayAvailability, which checkMobile
        // later reads.
        GatewayAvailability.getInstance().prefetchPhoneInfo(gatewayCallBack);
    }

    /**
     * register login callback
     */
    public static void register(LoginCallback callback) {
        LOGGER.d(TAG, "register:" + callback);
        // Null is ignored without taking the lock.
        if (callback == null) {
            return;
        }
        synchronized (lock) {
            // Matching is by identity, so registering the same object twice is a no-op.
            for (WeakReference<LoginCallback> reference : registeredCallbacks) {
                if (reference != null &&
                        reference.get() == callback) {
                    return;
                }
            }

            // no one registered
            registeredCallbacks.add(new WeakReference<LoginCallback>(callback));
            LOGGER.log("register with new call:" + callback.toString());
        }
    }

    /**
     * unregister login callback
     */
    public static void unregister(LoginCallback callback) {
        LOGGER.d(TAG, "unregister:" + callback);
        if (callback == null) {
            return;
        }
        synchronized (lock) {
            // Finds the first reference whose referent is this same object and removes only that
            // entry.
            WeakReference<LoginCallback> found = null;
            for (WeakReference<LoginCallback> reference : registeredCallbacks) {
                if (reference != null &&
                        reference.get() == callback) {
                    found = reference;
                    break;
                }
            }
            if (found != null && registeredCallbacks.contains(found)) {
                LOGGER.log("remove registered call:" + callback.toString());
                registeredCallbacks.remove(found);
            }
        }
    }

    public static IReqExtendParamsService getReqExtendParamsService() {
        return ReqExtendParamsServiceImpl.INSTANCE;
    }

    /**
     * 获取业务设置的请求
     *
     * @param intent intent
     * @return request
     */
    public static Request getRequest(Intent intent) {
        LOGGER.d(TAG, "getRequest, intent:" + intent);
        // The request is rebuilt from the intent by the router.
        return LoginRouter.getRequest(intent);
    }

    /**
     * 获取SDK编译的时间
     */
    public static String getSDKBuildTime() {
        // Both values are fixed strings compiled into this class.
        LOGGER.d(TAG, "getSDKBuildTime:" + "2025-09-22 15:35");
        return "2025-09-22 15:35";
    }

    /**
     * 获取SDK的版本
     */
    public static String getSDKVersion() {
        LOGGER.d(TAG, "getSDKVersion:" + "2.6.9.1");
        return "2.6.9.1";
    }

    public static ISaasService getSaasService() {
        return SaasServiceImpl.INSTANCE;
    }

    /**
     * 获取SDK的版本及编译时间描述
     *
     * @return sdk desc
     */
    public static String getSdkDesc() {
        LOGGER.d(TAG, "getSdkDesc:" + "sdk version：2.6.9.1\nsdk build time：2025-09-22 15:35");
        // Combines the version and build-time strings shown in the two getters above.
        return "sdk version：2.6.9.1\nsdk build time：2025-09-22 15:35";
    }

    /**
     * 返回加密后的设备指纹
     */
    public static String getFingerPoint() {
        // The device fingerprint is RSA-encrypted before it is returned and logged.
        String uuid = RsaCryptService.doEncrypt(FingerprintProvider.getFingerprint());
        LOGGER.d(TAG, "getFingerPoint：" + uuid);
        return uuid;
    }

    /**
     * 获取userGender
     */
    public static int getGender() {
        int result = SessionManager.getInstance().getGender();
        LOGGER.d(TAG, "getGender:" + result);
        return result;
    }

    public static ILazyInitTaskService getLazyInitTaskService() {
        return LazyInitTaskServiceImpl.getInstance();
    }

    public static IBrokerService getBrokerService() {
        return BrokerServiceImpl.INSTANCE;
    }

    public static ICommandService getCommandService() {
        return CommandServiceImpl.INSTANCE;
    }

    public static IEnterpriseService getEnterpriseService() {
        return EnterpriseServiceImpl.getInstance();
    }

    /**
     * 获取加密过的手机号
     */
    public static String getSecretMobile() {
        // Returns the masked mobile kept in SessionManager, not the raw phone.
        String result = SessionManager.getInstance().getSecretMobile();
        LOGGER.d(TAG, "getSecretMobile:" + result);
        return result;
    }

    public static ISwapTicketService getSwapTicketService() {
        return swapTicketService;
    }

    public static ITicketService getTicketService() {
        return TicketManager.getInstance();
    }

    /**
     * 是否支持该应用的授权
     */
    public static boolean isSupportAuth(String appName) {
        LOGGER.d(TAG, "isSupportAuth, authAppName:" + appName);
        return AuthRequestCache.getInstance().isSupportAuth(appName);
    }

    /**
     * 获取当前环境
     */
    public static LoginSdk.Environment getEnvironment() {
        return LoginConfig.getEnvironment();
    }

    /**
     * Returns a snapshot array copied under the lock so callers can iterate without holding it;
     * null, not an empty array, when nothing is registered, and entries may have been collected.
     */
    @Nullable
    public static WeakReference<LoginCallback>[] getRegisteredCallback() {
        synchronized (lock) {
            if (registeredCallbacks.size() > 0) {
                @SuppressWarnings("unchecked")
                WeakReference<LoginCallback>[]
                        loginCallbacks = new WeakReference[registeredCallbacks.size()];
                registeredCallbacks.toArray(loginCallbacks);
                return loginCallbacks;
            }
            return null;
        }
    }

    /**
     * 使用密码登录
     */
    public static boolean requestLoginWithAccountPassword(@NonNull Activity activity, @NonNull String userName, @NonNull String password) {
        LOGGER.d(TAG, "requestLoginWithAccountPassword, activity:" + activity + "userName:" + userName);
        // Invalid name or password returns false before any presenter is created.
        if (!ContentChecker.isUserNameAndPasswordValid(activity, userName, password)) {
            // 用户名和密码错误
            return false;
        }
        obtainActivityPresenter(activity).loginWithPassword(userName, password);
        return true;
    }


    /**
     * 手机验证码登录
     */
    public static boolean requestLoginWithPhone(@NonNull Activity activity, @NonNull String phone, @NonNull String code, @NonNull String tokenCode) {
        LOGGER.d(TAG, "requestLoginWithPhone, activity:" + activity + "phone" + phone + "tokenCode" + tokenCode);
        // The SMS code is validated with the phone; tokenCode is passed through unchecked.
        if (!ContentChecker.isPhoneAndSMSCodeValid(activity, phone, code)) {
            // 手机号或短信验证码无效
            return false;
        }
        obtainActivityPresenter(activity).loginWithPhone(phone, code, tokenCode);
        return true;
    }


    /**
     * 第三方解绑
     */
    @Deprecated
    public static void requestThirdUnbind(Context context, int type) {
        LOGGER.d(TAG, "requestThirdUnbind ,context" + context + " type:" + type);
        launch(context, type);
    }


    /**
     * 找回密码
     */
    public static boolean retrievePassword(@NonNull Activity activity, @NonNull String phone, @NonNull String newPassword, @NonNull String code, @NonNull String tokenCode) {
        LOGGER.d(TAG, "retrievePassword, activity" + activity + " phone:" + phone + " tokenCode" + tokenCode);
        // Checks run in order: phone with SMS code, then password too simple, then password
        // containing Chinese; the first failure returns false.
        if (!ContentChecker.isPhoneAndSMSCodeValid(activity, phone, code)) {
            // 手机号或短信验证码无效
            return false;
        }
        if (ContentChecker.isPasswordTooSimple(activity, newPassword) ||
                ContentChecker.checkIsStrContainCHI(activity, newPassword)) {
            return false;
        }
        obtainActivityPresenter(activity).retrievePassword(phone, newPassword, code, tokenCode);
        return true;
    }

    /**
     * 安居客交换云端ticket
     */
    @Deprecated
    public static boolean requestAjkSwapTicket(@NonNull Context context,
                                               @NonNull String userId,
                                               @NonNull String cloudTicket,
                                               @NonNull String signMethodName,
                                               @NonNull String signatureVersion,
                                               @NonNull String signatureNonce,
                                               @NonNull String signatureTimestamp) {
        // No callback is given and true is always returned, so callers learn nothing about the
        // exchange result here.
        getSwapTicketService().ajkExchangeCloudTicket(
                userId, cloudTicket, signMethodName,
                signatureVersion, signatureNonce, signatureTimestamp, null
        );
        return true;
    }


    public static boolean requestAuth(@NonNull Activity activity, @NonNull String authSource) {
        LOGGER.d(TAG, "requestAuth, activity:" + activity + "authSource:" + authSource);
        // An existing presenter is reused even if it was made for another activity, until
        // authCallback clears it.
        if (authPresenter == null) {
            authPresenter = new AuthPresenter(activity);
            authPresenter.attach(authCallback);
            authPresenter.addRequestAuthAction(authCallback);
        }
        authPresenter.requestAuth(authSource);
        return true;
    }

}
