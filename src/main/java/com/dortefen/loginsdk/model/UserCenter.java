package com.dortefen.loginsdk.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.loginsdk.activity.account.JumpFunctionActivity;
import com.dortefen.loginsdk.biometric.guide.GuideBiometricActivity;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.data.SessionManager;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.saas.view.CompanyListActivity;
import com.dortefen.loginsdk.ticket.manager.TicketManager;
import com.dortefen.loginsdk.userinfo.RememberAccount;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the login requests and owns their outcome. An answer with code 0 is a login: the session,
 * tickets and remembered account are stored and the listeners hear doRequestSuccess. An answer
 * that asks for a verify step (action 2) opens that step's page first, and the step reports back
 * through setJumpToOther*; a company list opens the company choice. Other answers go to
 * doRequestWrong, transport failures to doRequestWithException.
 */
public final class UserCenter {

    private static final String TAG = "UserCenter";

    /* challenge kinds (PassportCommonBean.ActionBean.challengeId with action 2) */
    public static final int CHALLENGE_TEL_VERIFY = 1;
    public static final int CHALLENGE_CAPTCHA = 2;
    public static final int CHALLENGE_PASSPORT_SAFE_GUARD = 3;
    public static final int CHALLENGE_FORCE_BIND = 5;
    public static final int CHALLENGE_RESSURE_PASSWORD = 6;
    public static final int CHALLENGE_PHONE_SAFE_GUARD = 7;
    public static final int CHALLENGE_THIRD_BIND_REGISTER = 8;

    /**
     * Listener of the login request in progress.
     */
    public interface DoRequestListener {
        void doRequestSuccess(PassportCommonBean bean);

        void doRequestWrong(PassportCommonBean bean);

        void doRequestWithException(Exception e);
    }

    private static final UserCenter INSTANCE = new UserCenter();

    private final CopyOnWriteArrayList<DoRequestListener> listeners = new CopyOnWriteArrayList<>();

    private WuBaRequest<PassportCommonBean> currentTask;
    private String thirdPlat;
    private boolean guidePending;

    private UserCenter() {
    }

    public static UserCenter getUserInstance() {
        return INSTANCE;
    }

    public void addLoginRequestListener(DoRequestListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoginRequestListener(DoRequestListener listener) {
        listeners.remove(listener);
    }

    public void cancelCurrentLoginTask() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        guidePending = false;
        LoginDataStore.getInstance().setLoginInProgress(false);
    }

    public String getThirdPlat() {
        return !TextUtils.isEmpty(thirdPlat) ? thirdPlat : SessionManager.getInstance().getThirdPlat();
    }

    /* ---------------- requests ---------------- */

    private void send(WuBaRequest<PassportCommonBean> request) {
        if (currentTask != null) {
            currentTask.cancel();
        }
        currentTask = request;
        LoginDataStore.getInstance().setLoginInProgress(true);
        request.execute();
    }

    private RequestCallback<PassportCommonBean> answerHandler() {
        return answerHandler(true);
    }

    /**
     * mayGuide is false for a biometric login, after which no biometric guide is offered.
     */
    private RequestCallback<PassportCommonBean> answerHandler(final boolean mayGuide) {
        return new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                currentTask = null;
                handleLoginAnswer(bean, mayGuide);
            }

            @Override
            public void onError(Exception e) {
                currentTask = null;
                notifyException(e);
            }
        };
    }

    /**
     * Account + password login; imgCode/imgKey or slider answer a captcha the first try asked for.
     */
    public void loginByWuba(String userName, String password, String imgCode, String imgKey,
                            SliderCodeReqBean slider, String loginCert) {
        thirdPlat = null;
        send(HttpHelper.loginByPassword(userName, password, imgCode, imgKey, slider, loginCert, answerHandler()));
    }

    public void loginByPhone(String phone, String code, String tokenCode, String codeType, SliderCodeReqBean slider) {
        thirdPlat = null;
        send(HttpHelper.loginByPhone(phone, code, tokenCode, codeType, slider, answerHandler()));
    }

    public void gatewayLogin(String sessionId, String data, int operator) {
        thirdPlat = null;
        send(HttpHelper.gatewayLogin(sessionId, data, operator, answerHandler()));
    }

    public void fastLogin(String userId, String loginCert, String ticket) {
        thirdPlat = null;
        send(HttpHelper.fastLogin(userId, loginCert, ticket, answerHandler()));
    }

    public void registerByPhone(String phone, String code, String password, String tokenCode, String userName) {
        thirdPlat = null;
        send(HttpHelper.register(phone, code, password, tokenCode, userName, answerHandler()));
    }

    /**
     * Answers a proxy-register offer; a confirmed one logs the new account in.
     */
    public void registerConfirm(String regToken, boolean confirm) {
        send(HttpHelper.registerConfirm(regToken, confirm, answerHandler()));
    }

    public void thirdLogin(String platform, String authCode) {
        thirdPlat = platform;
        send(HttpHelper.thirdLogin(platform, authCode, answerHandler()));
    }

    /**
     * Logs in or binds with an auth code a partner app granted.
     */
    public void authLogin(String type, String authCode, String authAppId) {
        thirdPlat = null;
        send(HttpHelper.loginByAuthCode(type, authCode, authAppId, answerHandler()));
    }

    /**
     * Completes a biometric login at the address the passport gave after the device verified.
     */
    public void biometricLogin(String loginRedirectUrl, int biometricType) {
        thirdPlat = null;
        send(HttpHelper.requestDirectUrl(loginRedirectUrl, answerHandler(false)));
    }

    /**
     * Sets a new password with a phone verify code. The passport logs the user in with it.
     */
    public void phoneResetPwd(String phone, String password, String verifyNumber, String tokenCode,
                              String imgCode, String imgKey, SliderCodeReqBean slider) {
        send(HttpHelper.resetPasswordByPhone(phone, password, verifyNumber, tokenCode, imgCode, imgKey, slider,
                answerHandler()));
    }

    /* ---------------- answers ---------------- */

    private void handleLoginAnswer(PassportCommonBean bean) {
        handleLoginAnswer(bean, true);
    }

    private void handleLoginAnswer(PassportCommonBean bean, boolean mayGuide) {
        if (bean == null) {
            notifyWrong(null);
            return;
        }
        if (bean.getCode() == 0) {
            if (bean.getCompanyBeans() != null && !bean.getCompanyBeans().isEmpty()) {
                LoginStatReporter.onChallengeEntered(true);
                CompanyListActivity.startCompanyList(bean);
                return;
            }
            onLoginSuccess(bean, mayGuide);
            return;
        }
        PassportCommonBean.ActionBean action = bean.getActionBean();
        if (action != null && action.getAction() == 2 && openChallenge(action.getChallengeId(), bean)) {
            LoginStatReporter.onChallengeEntered(true);
            return;
        }
        notifyWrong(bean);
    }

    /**
     * Opens the verify page of the challenge; false when the kind has no page here (a captcha is
     * answered by the presenter that sent the request).
     */
    private boolean openChallenge(int challengeId, PassportCommonBean bean) {
        String function;
        switch (challengeId) {
            case CHALLENGE_TEL_VERIFY:
                function = "TelVerify";
                break;
            case CHALLENGE_PASSPORT_SAFE_GUARD:
                function = "PassportSafeGuard";
                break;
            case CHALLENGE_FORCE_BIND:
                function = "PhoneBind";
                break;
            case CHALLENGE_RESSURE_PASSWORD:
                function = "ressure_password";
                break;
            case CHALLENGE_PHONE_SAFE_GUARD:
                function = "PhoneSafeGuard";
                break;
            case CHALLENGE_THIRD_BIND_REGISTER:
                function = "ThirdBindRegisterFragment";
                break;
            default:
                return false;
        }
        Context context = LoginConfig.appContext;
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context, JumpFunctionActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("mobile", !TextUtils.isEmpty(bean.getSecretMobile()) ? bean.getSecretMobile() : bean.getMobile());
        intent.putExtra("token", bean.getToken());
        intent.putExtra("warnkey", bean.getWarnkey());
        intent.putExtra("userid", bean.getUserId());
        intent.putExtra("username", bean.getUserName());
        intent.putExtra("thirdlogintype", thirdPlat);
        intent.putExtra("authtoken", bean.getChallengeToken());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private void onLoginSuccess(PassportCommonBean bean, boolean mayGuide) {
        saveLogin(bean);
        if (mayGuide && offerBiometricGuide(bean)) {
            guidePending = true;
            return;
        }
        notifySuccess(bean);
    }

    /**
     * The biometric guide is offered once per user after a login that did not use biometrics,
     * when the device can do it (GuideBiometricActivity checks that).
     */
    private boolean offerBiometricGuide(PassportCommonBean bean) {
        Context context = LoginConfig.appContext;
        if (context == null || !AccountCountStore.isBiometricOpen(bean.getUserId())
                || AccountCountStore.getLoginType() == 44) {
            return false;
        }
        try {
            return GuideBiometricActivity.startGuideBiometricActivity(context, bean);
        } catch (Exception e) {
            LOGGER.d(TAG, "offerBiometricGuide:", e);
            return false;
        }
    }

    /**
     * Stores the session of a login answer: profile, tickets, account types, and the account in
     * the remembered-account list.
     */
    private void saveLogin(PassportCommonBean bean) {
        LoginDataStore.getInstance().saveSession(bean);
        if (bean.getTickets() != null && !bean.getTickets().isEmpty()) {
            TicketManager.getInstance().saveTickets(bean.getTickets());
        }
        TicketManager.getInstance().saveAccountTypes(LoginConfig.bizPath, bean.getAccountType(), bean.getBusinessType());
        if (!TextUtils.isEmpty(bean.getDeviceId())) {
            AccountCountStore.saveDeviceId(bean.getDeviceId());
        }
        RememberAccount account = new RememberAccount();
        account.userId = bean.getUserId();
        account.userName = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : bean.getUserName();
        account.headUrl = bean.getFaceUrl();
        account.mobile = !TextUtils.isEmpty(bean.getSecretMobile()) ? bean.getSecretMobile() : bean.getMobile();
        account.userPpu = TicketManager.getInstance().getTicket(LoginConfig.bizDomain, "PPU");
        account.tickets = bean.getTickets();
        account.bizPath = LoginConfig.bizPath;
        account.bizDomain = LoginConfig.bizDomain;
        account.curTime = System.currentTimeMillis();
        AccountRepository.getInstance().saveUser(account);
    }

    private void notifySuccess(PassportCommonBean bean) {
        LoginDataStore.getInstance().setLoginInProgress(false);
        for (DoRequestListener listener : listeners) {
            listener.doRequestSuccess(bean);
        }
    }

    private void notifyWrong(PassportCommonBean bean) {
        LoginDataStore.getInstance().setLoginInProgress(false);
        for (DoRequestListener listener : listeners) {
            listener.doRequestWrong(bean);
        }
    }

    private void notifyException(Exception e) {
        LoginDataStore.getInstance().setLoginInProgress(false);
        for (DoRequestListener listener : listeners) {
            listener.doRequestWithException(e);
        }
    }

    /**
     * A verify page (or the biometric guide) finished the flow with this answer.
     */
    public void setJumpToOtherSuccess(PassportCommonBean bean) {
        LoginStatReporter.onChallengeEntered(false);
        if (guidePending) {
            guidePending = false;
            notifySuccess(bean);
            return;
        }
        handleLoginAnswer(bean);
    }

    public void setJumpToOtherFail(PassportCommonBean bean) {
        LoginStatReporter.onChallengeEntered(false);
        if (guidePending) {
            guidePending = false;
            notifySuccess(bean);
            return;
        }
        notifyWrong(bean);
    }

    /**
     * The verify page was left without an answer.
     */
    public void setJumpToOtherException(Exception e) {
        LoginStatReporter.onChallengeEntered(false);
        notifyException(e);
    }

    /**
     * A safe-guard step reset the password and completed the login.
     */
    public void setResetPwdSuccess(PassportCommonBean bean) {
        LoginStatReporter.onChallengeEntered(false);
        handleLoginAnswer(bean);
    }

    /**
     * The user picked a company account and its login succeeded.
     */
    public void doSaasLoginSuccess(PassportCommonBean bean) {
        LoginStatReporter.onChallengeEntered(false);
        onLoginSuccess(bean, true);
    }

    /* ---------------- session ---------------- */

    /**
     * Fetches the profile of the logged-in user and stores it; the host hears
     * onFetchUserInfoFinished.
     */
    public void getBasicInfo() {
        if (!LoginDataStore.getInstance().isLogin()) {
            LoginRouter.notifyResult(LoginRouter.TYPE_USER_INFO, false, "未登录");
            return;
        }
        HttpHelper.requestUserInfo(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                boolean ok = bean != null && bean.isSucc();
                if (ok) {
                    LoginDataStore.getInstance().updateProfile(bean);
                }
                LoginRouter.notifyResult(LoginRouter.TYPE_USER_INFO, ok, bean != null ? bean.getMsg() : "",
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
            }

            @Override
            public void onError(Exception e) {
                LoginRouter.notifyResult(LoginRouter.TYPE_USER_INFO, false, "获取用户信息失败");
            }
        }).execute();
    }

    /**
     * Local logout: the session and tickets are dropped, then the host hears onLogoutFinished.
     */
    public void userLogout() {
        cancelCurrentLoginTask();
        thirdPlat = null;
        LoginDataStore.getInstance().clearSession();
        TicketManager.getInstance().clear();
        LoginRouter.notifyResult(LoginRouter.TYPE_LOGOUT, true, "退出登录");
    }
}
