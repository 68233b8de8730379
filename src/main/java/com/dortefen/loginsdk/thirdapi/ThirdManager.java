/*
 * Takes a third-party login or bind from an operate code to one final outcome. handleThirdRequest
 * picks the platform, checks that its app is installed and gets an auth code. A bind then posts
 * that code to the passport itself, while a login hands it to UserCenter and waits on a one-shot
 * listener. A conflict answer opens a dialog, and the user's choice comes back through the
 * callback of a request built only to carry it. The success and failure paths shown end in finish,
 * which answers the caller's callback and, for the bind and biometric-page operates, LoginRouter.
 */
package com.dortefen.loginsdk.thirdapi;

import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.HttpRequestBuilder;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.ResponseParser2;
import com.dortefen.loginsdk.network.ThirdConflictHandler;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.ErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party login and bind. The platform app (WeChat, QQ, Weibo) is asked for an auth code,
 * which the passport turns into a login (UserCenter.thirdLogin) or binds to the logged-in account.
 * A conflict answer (1539: the platform account is bound elsewhere, 1548: it should be rebound)
 * asks the user through ThirdConflictHandler's actions.
 * <p>
 * Operates: 11/18 WeChat, 24/17 QQ, 25/19 Weibo login; 10 WeChat, 9 QQ bind. Results of 9/10
 * (bind), 17/18/19 (login from the biometric page) and of partner-app auth codes go to the host
 * through LoginRouter here; 11/24/25 are reported by ThirdLoginPresenter.
 */
public final class ThirdManager {

    private static final String TAG = "ThirdManager";
    private static final ThirdManager INSTANCE = new ThirdManager();

    /**
     * Platform keys, sent as the platform parameter or passed to UserCenter.thirdLogin;
     * platformName and isInstalled map them to a display name and an SDK.
     */
    private static final String PLATFORM_WEIXIN = "weixin";
    private static final String PLATFORM_QQ = "qq";
    private static final String PLATFORM_SINA = "sina";

    private ThirdManager() {
    }

    public static ThirdManager getInstance() {
        return INSTANCE;
    }

    public void handleThirdRequest(final Request request, final IThirdLoginCallback callback) {
        // A null request becomes operate 0, which platformOf maps to null, so it ends with -4 and
        // LoginRouter is not told.
        final int operate = request != null ? request.getOperate() : 0;
        final String platform = platformOf(operate);
        if (platform == null) {
            finish(request, operate, callback, false, failure(-4, ErrorCode.getErrorMsg(-4)));
            return;
        }
        if (!isInstalled(platform)) {
            // For example, operate 24 without QQ installed ends here with -135 and an install
            // prompt naming QQ, before any auth request.
            finish(request, operate, callback, false, failure(-135, "请先安装" + platformName(platform)));
            return;
        }
        authorize(platform, new ILoginCallback<String>() {
            @Override
            public void onResult(String authCode) {
                // A null code means the platform refused or could not be asked; it is reported as
                // -137 before any passport call.
                if (authCode == null) {
                    finish(request, operate, callback, false, failure(-137, ErrorCode.getErrorMsg(-137)));
                } else if (operate == 9 || operate == 10) {
                    bind(request, operate, platform, authCode, callback);
                } else {
                    login(request, operate, platform, authCode, callback);
                }
            }
        });
    }

    /**
     * Logs in ("login") or binds ("bind") with an auth code granted by a partner app.
     */
    public void loginOrBindByAccountAccess(String type, final Request request, String authCode, String authAppId,
                                           final IThirdLoginCallback callback) {
        // Any type other than "bind" is reported to LoginRouter as a login.
        final int resultType = "bind".equals(type) ? LoginRouter.TYPE_SOCIAL_BIND : LoginRouter.TYPE_LOGIN;
        // Unlike handleThirdRequest, this path tells both the callback and LoginRouter whatever
        // the operate, and does not check conflict codes; listenOnce guarantees a non-null bean
        // for getMsg.
        listenOnce(new Outcome() {
            @Override
            public void done(boolean ok, PassportCommonBean bean) {
                if (callback != null) {
                    callback.onFinish(ok, bean);
                }
                LoginRouter.notifyResult(resultType, ok, bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }
        });
        UserCenter.getUserInstance().authLogin(type, authCode, authAppId);
    }

    private void login(final Request request, final int operate, final String platform, String authCode,
                       final IThirdLoginCallback callback) {
        // The listener is registered before thirdLogin, so even an answer delivered during that
        // call is heard.
        listenOnce(new Outcome() {
            @Override
            public void done(boolean ok, PassportCommonBean bean) {
                // Only a failed login is checked for 1539/1548; a conflict opens the dialog
                // instead of finishing, so the caller hears nothing until the user answers.
                if (!ok && isConflict(bean)) {
                    resolveLoginConflict(request, operate, platform, bean, callback);
                    return;
                }
                finish(request, operate, callback, ok, bean);
            }
        });
        UserCenter.getUserInstance().thirdLogin(platform, authCode);
    }

    private void bind(final Request request, final int operate, final String platform, String authCode,
                      final IThirdLoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("authCode", authCode);
        // Binding goes straight to the passport rather than through UserCenter, so no login
        // listener is involved.
        HttpHelper.createRequest("third/bind", "POST", null, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PassportCommonBean bean;
                try {
                    bean = ResponseParser2.parsePassportCommonBean(result);
                } catch (Exception e) {
                    bean = failure(-145, ErrorCode.getErrorMsg(-145));
                }
                // Conflict codes are tested before the code-0 check, so 1539 or 1548 never
                // finishes as a plain failure; an unparsable answer has already become -145.
                if (isConflict(bean)) {
                    resolveBindConflict(request, operate, platform, bean, callback);
                    return;
                }
                // Success means code 0; a parsed answer with code 1 finishes as a failure carrying
                // the passport's own message.
                finish(request, operate, callback, bean.getCode() == 0, bean);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "bind:", e);
                finish(request, operate, callback, false, failure(-145, ErrorCode.getErrorMsg(-145)));
            }
        }).execute();
    }

    /**
     * Login conflict: "直接登录" unbinds the platform account from its other user and logs in,
     * "换绑并登录" moves it to this login; either answer is a login answer for UserCenter.
     */
    private void resolveLoginConflict(final Request request, final int operate, final String platform,
                                      PassportCommonBean bean, final IThirdLoginCallback callback) {
        // ThirdConflictHandler delivers the user's choice to this callback; it is a login answer,
        // not yet a completed login.
        final WuBaRequest<PassportCommonBean> answer = answerHolder(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean result) {
                // A null answer becomes -142; a non-zero code or a CANCEL action fails with the
                // answer itself, so the caller sees its message.
                if (result == null || result.getCode() != 0
                        || result.getDialogAction() == PassportCommonBean.DialogAction.CANCEL) {
                    finish(request, operate, callback, false,
                            result != null ? result : failure(-142, ErrorCode.getErrorMsg(-142)));
                    return;
                }
                completeLogin(request, operate, callback, result);
            }

            @Override
            public void onError(Exception e) {
                finish(request, operate, callback, false, failure(-145, ErrorCode.getErrorMsg(-145)));
            }
        });
        ask(new ThirdConflictHandler.DirectLoginAction(answer, bean, platformName(platform)), answer);
    }

    /**
     * The conflict was answered: its login answer completes the login in UserCenter.
     */
    private void completeLogin(final Request request, final int operate, final IThirdLoginCallback callback,
                               PassportCommonBean loginAnswer) {
        // A fresh one-shot listener waits for UserCenter's next login answer after the conflict
        // answer is handed over; it is added first for the same reason as in login.
        listenOnce(new Outcome() {
            @Override
            public void done(boolean ok, PassportCommonBean bean) {
                finish(request, operate, callback, ok, bean);
            }
        });
        UserCenter.getUserInstance().setJumpToOtherSuccess(loginAnswer);
    }

    /**
     * Bind conflict: "继续" moves the platform account to the logged-in user, "取消" keeps it.
     */
    private void resolveBindConflict(final Request request, final int operate, String platform,
                                     PassportCommonBean bean, final IThirdLoginCallback callback) {
        WuBaRequest<PassportCommonBean> answer = answerHolder(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean result) {
                // Unlike the login conflict, a CANCEL action is not checked; code 0 alone decides,
                // and a null answer becomes -142.
                PassportCommonBean outcome = result != null ? result : failure(-142, ErrorCode.getErrorMsg(-142));
                finish(request, operate, callback, outcome.getCode() == 0, outcome);
            }

            @Override
            public void onError(Exception e) {
                finish(request, operate, callback, false, failure(-145, ErrorCode.getErrorMsg(-145)));
            }
        });
        ask(new ThirdConflictHandler.RebindAction(answer, bean, platformName(platform)), answer);
    }

    private void ask(final ThirdConflictHandler.ConflictAction action, final WuBaRequest<PassportCommonBean> answer) {
        // The action supplies the message and both labels, so one dialog serves login and bind
        // conflicts.
        new AlertBusiness().showDialog("", action.getMessage().toString(), action.getPositiveLabel(),
                action.getNegativeLabel(), new IDialogCallback() {
                    @Override
                    public void onPositiveBtnClick() {
                        // Positive maps to rebind and negative to execute; only the back path is
                        // handed the answer holder directly.
                        action.rebind();
                    }

                    @Override
                    public void onNegativeBtnClick() {
                        action.execute();
                    }

                    @Override
                    public void onBackClick() {
                        action.cancelWithCallback(answer);
                    }
                });
    }

    /**
     * A request that is never sent: ThirdConflictHandler answers through it.
     */
    private static WuBaRequest<PassportCommonBean> answerHolder(RequestCallback<PassportCommonBean> callback) {
        // The empty URL is never requested; the builder only yields a WuBaRequest whose callback
        // the conflict action can call.
        HttpRequestBuilder<PassportCommonBean> builder = new HttpRequestBuilder<>("", "POST");
        builder.setCallback(callback);
        return builder.createRequest();
    }

    private void finish(Request request, int operate, IThirdLoginCallback callback, boolean ok, PassportCommonBean bean) {
        // The callback is told first, then LoginRouter for its operates; bean must be non-null
        // since its message is read.
        if (callback != null) {
            callback.onFinish(ok, bean);
        }
        // For example, operate 10 reports TYPE_SOCIAL_BIND, 18 reports TYPE_LOGIN, and 11 reaches
        // only the callback.
        if (operate == 9 || operate == 10) {
            LoginRouter.notifyResult(LoginRouter.TYPE_SOCIAL_BIND, ok, bean.getMsg(),
                    LoginSDKBeanParser.getLoginSDKBean(bean, request));
        } else if (operate == 17 || operate == 18 || operate == 19) {
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, ok, bean.getMsg(),
                    LoginSDKBeanParser.getLoginSDKBean(bean, request));
        }
    }

    private interface Outcome {
        void done(boolean ok, PassportCommonBean bean);
    }

    /**
     * Hears the next answer of UserCenter's login request, then stops listening.
     */
    private static void listenOnce(final Outcome outcome) {
        // Each listener removes itself before running the outcome, so it hears one answer and any
        // listener the outcome adds, as completeLogin does, hears the next.
        UserCenter.getUserInstance().addLoginRequestListener(new UserCenter.DoRequestListener() {
            @Override
            public void doRequestSuccess(PassportCommonBean bean) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                // A success with no bean still counts as success: the substitute has code 0 with
                // the -114 message; missing failure beans and exceptions become -108.
                outcome.done(true, bean != null ? bean : failure(0, ErrorCode.getErrorMsg(-114)));
            }

            @Override
            public void doRequestWrong(PassportCommonBean bean) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                outcome.done(false, bean != null ? bean : failure(-108, ErrorCode.getErrorMsg(-108)));
            }

            @Override
            public void doRequestWithException(Exception e) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                outcome.done(false, failure(-108, ErrorCode.getErrorMsg(-108)));
            }
        });
    }

    private static boolean isConflict(PassportCommonBean bean) {
        // Only 1539 and 1548 count; a null bean is not a conflict.
        return bean != null && (bean.getCode() == 1539 || bean.getCode() == 1548);
    }

    private static PassportCommonBean failure(int code, String msg) {
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(code);
        bean.setMsg(msg);
        return bean;
    }

    /**
     * Any operate not listed, such as 0 from a null request, returns null and ends the request
     * with -4.
     */
    private static String platformOf(int operate) {
        switch (operate) {
            case 10:
            case 11:
            case 18:
                return PLATFORM_WEIXIN;
            case 9:
            case 17:
            case 24:
                return PLATFORM_QQ;
            case 19:
            case 25:
                return PLATFORM_SINA;
            default:
                return null;
        }
    }

    /**
     * Anything not WeChat or QQ falls to Weibo, here and in isInstalled and authorize; platformOf
     * yields only these three keys.
     */
    private static String platformName(String platform) {
        if (PLATFORM_WEIXIN.equals(platform)) {
            return "微信";
        }
        if (PLATFORM_QQ.equals(platform)) {
            return "QQ";
        }
        return "微博";
    }

    private static boolean isInstalled(String platform) {
        if (PLATFORM_WEIXIN.equals(platform)) {
            return WXAuth.checkInsert();
        }
        if (PLATFORM_QQ.equals(platform)) {
            return QQAuthClient.isInstalled();
        }
        return WeiboSignInAuth.isInstalled();
    }

    private static void authorize(String platform, ILoginCallback<String> callback) {
        if (PLATFORM_WEIXIN.equals(platform)) {
            WXAuth.authorize(callback);
        } else if (PLATFORM_QQ.equals(platform)) {
            QQAuthClient.authorize(callback);
        } else {
            WeiboSignInAuth.authorize(callback);
        }
    }
}
