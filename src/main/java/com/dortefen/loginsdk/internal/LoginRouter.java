package com.dortefen.loginsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.loginsdk.abroad.WeiXinRegisterGuideActivity;
import com.dortefen.loginsdk.activity.OfflineAlertActivity;
import com.dortefen.loginsdk.activity.account.AuthLoginActivity;
import com.dortefen.loginsdk.activity.account.PhoneDynamicLoginActivity;
import com.dortefen.loginsdk.activity.account.PhoneRetrievePasswordActivity;
import com.dortefen.loginsdk.activity.account.ResetNickNameActivity;
import com.dortefen.loginsdk.activity.account.SocialBindActivity;
import com.dortefen.loginsdk.activity.account.ThirdLoginActivity;
import com.dortefen.loginsdk.activity.account.UserAccountFragmentActivity;
import com.dortefen.loginsdk.activity.account.UserAccountListActivity;
import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.auth.AuthRequestCache;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.biometric.login.BiometricLoginActivity;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.thirdapi.ThirdManager;

import java.lang.ref.WeakReference;

/**
 * Starts the page of a request's operate code, and hands every result to the host's LoginCallbacks
 * (LoginClient.register) by result type.
 */
public final class LoginRouter {

    private static final String TAG = "LoginRouter";

    public static final String EXTRA_REQUEST = "request";

    /* result types of notifyResult */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_LOGOUT = 5;
    public static final int TYPE_CHECK_PPU = 6;
    public static final int TYPE_RESET_PASSWORD = 7;
    public static final int TYPE_SOCIAL_BIND = 8;
    public static final int TYPE_USER_INFO = 9;
    public static final int TYPE_FACE_UPLOAD = 10;
    public static final int TYPE_THIRD_BIND_REGISTER = 23;
    public static final int TYPE_AUTH = 27;
    public static final int TYPE_SWAP_TICKET = 31;
    public static final int TYPE_TICKET_INVALIDATED = 34;
    public static final int TYPE_APPEAL = 41;

    /* operate codes of pages without a code elsewhere */
    public static final int OPERATE_ACCOUNT_LIST = 3;
    public static final int OPERATE_RESET_NICKNAME = 4;
    public static final int OPERATE_WECHAT_REGISTER_GUIDE = 5;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LoginRouter() {
    }

    /* ---------------- requests ---------------- */

    /**
     * The request an SDK page was started with; a page started without one gets an empty request
     * (operate 0) so its reads of the params never fail.
     */
    public static Request getRequest(Intent intent) {
        Request request = null;
        if (intent != null) {
            try {
                request = intent.getParcelableExtra(EXTRA_REQUEST);
            } catch (Exception e) {
                LOGGER.d(TAG, "getRequest:", e);
            }
        }
        return request != null ? request : new Request.Builder().create();
    }

    /**
     * The operate code that logs in with a suggested account's login type (config
     * "suggestLoginType"); 38 is biometric. Types without a dialog or page fall back to phone code
     * login.
     */
    public static int getLoginType(int suggestLoginType) {
        switch (suggestLoginType) {
            case 38:
                return 44;
            case 11:
            case 21:
            case 24:
            case 33:
            case 35:
            case 44:
            case 49:
                return suggestLoginType;
            default:
                return 21;
        }
    }

    private static Class<? extends Activity> pageOf(int operate) {
        switch (operate) {
            case 1:
            case 2:
            case 35:
                return UserAccountFragmentActivity.class;
            case OPERATE_ACCOUNT_LIST:
                return UserAccountListActivity.class;
            case OPERATE_RESET_NICKNAME:
                return ResetNickNameActivity.class;
            case OPERATE_WECHAT_REGISTER_GUIDE:
                return WeiXinRegisterGuideActivity.class;
            case 12:
                return SocialBindActivity.class;
            case 11:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25:
                return ThirdLoginActivity.class;
            case 20:
                return PhoneRetrievePasswordActivity.class;
            // The SDK has no page of its own for the carrier one-tap login (33); it opens the phone
            // code login, where the host's gateway page is not available.
            case 21:
            case 33:
                return PhoneDynamicLoginActivity.class;
            case 22:
            case 41:
                return UserCommonWebActivity.class;
            case 34:
            case 38:
                return AuthLoginActivity.class;
            case 44:
                return BiometricLoginActivity.class;
            default:
                return null;
        }
    }

    /**
     * True for the operates whose page ends with a login result (type 0).
     */
    private static boolean isLoginOperate(int operate) {
        switch (operate) {
            case OPERATE_ACCOUNT_LIST:
            case OPERATE_RESET_NICKNAME:
            case OPERATE_WECHAT_REGISTER_GUIDE:
            case 9:
            case 10:
            case 12:
            case 22:
            case 41:
                return false;
            default:
                return true;
        }
    }

    /**
     * Starts the page of the request's operate code; false when no page serves that code.
     */
    public static boolean handle(Context context, Request request) {
        if (request == null) {
            return false;
        }
        // A bind (9 QQ, 10 WeChat) has no page: ThirdManager asks the platform, as SocialBindActivity
        // does, and reports the bind (type 8).
        if (request.getOperate() == 9 || request.getOperate() == 10) {
            ThirdManager.getInstance().handleThirdRequest(request, null);
            return true;
        }
        Class<? extends Activity> page = pageOf(request.getOperate());
        Context from = context != null ? context : LoginConfig.appContext;
        if (page == null || from == null) {
            LOGGER.d(TAG, "handle: no page for operate " + request.getOperate());
            return false;
        }
        Intent intent = new Intent(from, page);
        intent.putExtra(EXTRA_REQUEST, request);
        if (request.getOperate() == 2) {
            intent.putExtra(UserAccountFragmentActivity.EXTRA_TAG, UserAccountFragmentActivity.VALUE_REGISTER);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isLoginOperate(request.getOperate())) {
            LoginDataStore.getInstance().setLoginInProgress(true);
        }
        from.startActivity(intent);
        return true;
    }

    /* ---------------- results ---------------- */

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void notifyResult(int type, boolean result, String msg) {
        notifyResult(type, result, msg, null);
    }

    /**
     * Hands a result to every registered LoginCallback, by type. A login result (type 0) also ends
     * the flow: the SDK pages close after a success and the login-in-progress state clears. A kicked
     * ticket (type 34, code 3152) opens the offline alert.
     */
    public static void notifyResult(final int type, final boolean result, final String msg, final LoginSDKBean bean) {
        LOGGER.log("notifyResult type:" + type + " result:" + result + " msg:" + msg);
        if (type == TYPE_LOGIN) {
            LoginDataStore.getInstance().setLoginInProgress(false);
            LoginConfig.setLoginPageClosed(true);
            LoginStatReporter.onLoginFinished(result, bean != null ? bean.getRequest() : null);
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                WeakReference<LoginCallback>[] callbacks = LoginClient.getRegisteredCallback();
                if (callbacks != null) {
                    for (WeakReference<LoginCallback> reference : callbacks) {
                        LoginCallback callback = reference != null ? reference.get() : null;
                        if (callback != null) {
                            dispatch(callback, type, result, msg, bean);
                        }
                    }
                }
                if (type == TYPE_LOGIN && result) {
                    LoginCallbackRegistry.notifyCallbacks(LoginCallbackRegistry.EVENT_EXIT_LOGIN_PROCESS, true, msg, null);
                }
                // A kicked ticket (3152) tells the user, who may log in again from the alert.
                Context context = LoginConfig.appContext;
                if (type == TYPE_TICKET_INVALIDATED && bean != null && bean.getCode() == 3152 && context != null) {
                    context.startActivity(new Intent(context, OfflineAlertActivity.class).putExtra("offline_msg", msg)
                            .putExtra("confirm_to_login", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    private static void dispatch(LoginCallback callback, int type, boolean result, String msg, LoginSDKBean bean) {
        switch (type) {
            case TYPE_LOGIN:
                callback.onLoginFinished(result, msg, bean);
                break;
            case TYPE_REGISTER:
                callback.onNewUserRegister(result, msg, bean);
                break;
            case TYPE_LOGOUT:
                callback.onLogoutFinished(result, msg);
                break;
            case TYPE_CHECK_PPU:
                callback.onCheckPPUFinished(result, msg, bean);
                break;
            case TYPE_RESET_PASSWORD:
                callback.onResetPasswordFinished(result, msg);
                break;
            case TYPE_SOCIAL_BIND:
                callback.onSocialAccountBound(result, msg, bean);
                break;
            case TYPE_USER_INFO:
                callback.onFetchUserInfoFinished(result, msg, bean);
                break;
            case TYPE_FACE_UPLOAD:
                callback.onFaceUploaded(result, msg);
                break;
            case TYPE_THIRD_BIND_REGISTER:
                callback.onThirdLoginBindFinished(result, msg);
                break;
            case TYPE_AUTH:
                callback.onAuthFinished(result, msg, bean);
                break;
            case TYPE_SWAP_TICKET:
                callback.onAjkSwapTicketFinished(result, msg, bean);
                break;
            case TYPE_TICKET_INVALIDATED:
                callback.onTicketInvalidated(result, msg, bean);
                break;
            case TYPE_APPEAL:
                callback.onAccountAppealFinished(result, msg, bean);
                break;
            default:
                LOGGER.d(TAG, "dispatch: no callback for type " + type);
        }
    }

    /**
     * Result of a verify-code request made through LoginClient.
     */
    public static void notifySmsCodeResult(final boolean result, final String msg, final VerifyMsgBean bean) {
        onMain(new Runnable() {
            @Override
            public void run() {
                WeakReference<LoginCallback>[] callbacks = LoginClient.getRegisteredCallback();
                if (callbacks == null) {
                    return;
                }
                for (WeakReference<LoginCallback> reference : callbacks) {
                    LoginCallback callback = reference != null ? reference.get() : null;
                    if (callback != null) {
                        callback.onSMSCodeSendFinished(result, msg, bean);
                    }
                }
            }
        });
    }

    /**
     * Result of a partner-app authorisation this app provided. A granted code goes out only when
     * the receiver passes AuthRequestCache's package and signature check; otherwise the host gets
     * a failure and nothing to hand on.
     */
    public static void notifyAuthResult(boolean result, String msg, final ResponseAuthBean bean) {
        boolean ok = result;
        String text = msg;
        if (ok && bean != null && bean.getCode() == 0
                && !AuthRequestCache.getInstance().verifyReceiver(bean)) {
            ok = false;
            bean.setCode(-135);
            bean.setAuthCode(null);
            text = "授权应用校验失败";
            bean.setMsg(text);
        }
        AuthRequestCache.getInstance().clearRequest();
        final boolean finalOk = ok;
        final String finalMsg = text;
        onMain(new Runnable() {
            @Override
            public void run() {
                WeakReference<LoginCallback>[] callbacks = LoginClient.getRegisteredCallback();
                if (callbacks == null) {
                    return;
                }
                for (WeakReference<LoginCallback> reference : callbacks) {
                    LoginCallback callback = reference != null ? reference.get() : null;
                    if (callback != null) {
                        callback.onAuthTokenFinished(finalOk, finalMsg, bean);
                    }
                }
            }
        });
    }

    /**
     * The user left a login flow (101 closed, 102 skipped): a failed login result with that code.
     */
    public static void notifyExit(Request request, int code, String msg) {
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(code);
        bean.setMsg(msg);
        notifyResult(TYPE_LOGIN, false, msg,
                LoginSDKBeanParser.getLoginSDKBean(bean, request));
    }

    /**
     * A page of the flow was closed by the user: exit with code 101.
     */
    public static void notifyCancel(String msg, Request request) {
        notifyExit(request, 101, msg);
    }

    public static void logLoginFailure(String msg, Request request) {
        LOGGER.log(msg + (request != null ? " operate:" + request.getOperate() : ""));
    }
}
