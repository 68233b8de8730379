/*
 * Handles the case where a third-party login or bind conflicts with an existing binding, giving a
 * UI what it needs to show a confirm dialog and to act on the user's choice. Two ConflictAction
 * implementations, DirectLoginAction for the login flow and RebindAction for the bind flow, each
 * pick a MessageProvider from the server code in the PassportCommonBean (1539 or 1548) and supply
 * the button labels. The chosen button then calls execute, rebind or cancelWithCallback. These end
 * either in an HttpHelper call or in a locally built PassportCommonBean that is handed to the
 * caller's WuBaRequest through its a method. All paths skip that hand-off when the request is
 * null.
 */
package com.dortefen.loginsdk.network;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.ErrorCode;

public class ThirdConflictHandler {
    private static final String TAG = "ThirdConflictHandler";

    /**
     * 当前是使用第三方平台方式登陆
     *
     * @param platform 当前登录平台
     * @return 是第三方true 非第三方false
     */
    public static boolean isThirdPlatform(String platform) {
        return isSupportedPlatform(platform);
    }

    /**
     * Case-insensitive match against exactly three platform strings; a null platform gives false
     * because equalsIgnoreCase on a literal returns false for null.
     */
    private static boolean isSupportedPlatform(String platform) {
        return "weixin".equalsIgnoreCase(platform)
                || "qq".equalsIgnoreCase(platform)
                || "sina".equalsIgnoreCase(platform);
    }

    /**
     * Sends the rebind call through HttpHelper.a with the given flag and runs it at once. On
     * success the bean is tagged POSITIVE_BTN before it is passed on; on error the exception is
     * printed and passed on with a null bean.
     */
    private static void requestRebind(String userId, String token, boolean shouldRebind, WuBaRequest<PassportCommonBean> request) {
        HttpHelper.a(userId, token, shouldRebind, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                if (request != null) {
                    bean.setDialogAction(PassportCommonBean.DialogAction.POSITIVE_BTN);
                    request.a(bean, null);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (request != null) {
                    request.a(null, e);
                }
            }
        }).execute();
    }

    /**
     * Accepts a raw WuBaRequest and forwards it to the generic private method, so the caller is
     * not checked for the PassportCommonBean type at compile time.
     */
    public static void rebindThirdPlat(String userId, String token, boolean shouldRebind, WuBaRequest request) {
        ThirdConflictHandler.requestRebind(userId, token, shouldRebind, request);
    }

    /**
     * Mirrors requestRebind using HttpHelper.c with no flag. Success tags the bean NEGATIVE_BTN,
     * so the receiver can tell this path from the rebind path by the dialog action.
     */
    private static void requestUnbind(String userId, String token, WuBaRequest<PassportCommonBean> request) {
        HttpHelper.c(userId, token, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                if (request != null) {
                    bean.setDialogAction(PassportCommonBean.DialogAction.NEGATIVE_BTN);
                    request.a(bean, null);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (request != null) {
                    request.a(null, e);
                }
            }
        }).execute();
    }

    public static void unbindThirdPlat(String userId, String token, WuBaRequest request) {
        ThirdConflictHandler.requestUnbind(userId, token, request);
    }

    /**
     * Contract for one conflict dialog: the message and labels fill the dialog, and the three
     * action methods answer its buttons. In both implementations here, execute pairs with the
     * negative label and rebind with the positive one.
     */
    public interface ConflictAction {
        void execute();

        void rebind();

        void cancelWithCallback(WuBaRequest<PassportCommonBean> request);

        String getHint();

        String getNegativeLabel();

        SpannableStringBuilder getMessage();

        String getPositiveLabel();
    }

    /**
     * Builds the dialog text; it receives the action so the text can depend on which flow is
     * showing the dialog.
     */
    public interface MessageProvider {
        SpannableStringBuilder buildMessage(BaseConflictAction action);

    }

    public static class ThirdPlatRebindMessage implements MessageProvider {


        public PassportCommonBean bean;

        public String platformName;

        public WuBaRequest<PassportCommonBean> request;

        public ThirdPlatRebindMessage(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
            this.request = request;
            this.bean = bean;
            this.platformName = platformName;
        }


        @Override
        public SpannableStringBuilder buildMessage(BaseConflictAction action) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A DirectLoginAction means the login flow. Any other action, including RebindAction,
            // falls to the bind-scenario text below.
            if (action instanceof DirectLoginAction) {
                // The text depends on whether the logged-in user's own platform is one of the
                // three supported values, not on platformName.
                if (isThirdPlatform(UserCenter.getUserInstance().getThirdPlat())) {
                    if (!TextUtils.isEmpty(bean.getSocialNickName())) {
                        String str = "该账号已绑定" + platformName + "\"" + bean.getSocialNickName() + "\"确认换绑吗？";
                        // The span runs from the first quote to just past the last one, quotes
                        // included. With platformName "QQ" and nickname "Tom" the opening quote is
                        // at 6 + 2 = 8 and the closing one at 12, so end is 13 and [8, 13) covers
                        // "Tom" with its quotes.
                        int start = str.indexOf("\"");
                        int end = str.lastIndexOf("\"") + 1;
                        ssb.append(str);
                        // Both spans cover the same range, making the quoted nickname black and
                        // bold. INCLUSIVE_EXCLUSIVE means text inserted at start later joins the
                        // span, but text inserted at end does not.
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.append("该账号已绑定其他" + platformName + " 确认换绑吗？");
                    }
                } else {
                    ssb.append("您的手机号已绑定其他" + platformName + "，您是否需要换绑为当前" + platformName);
                }
            } else { // 绑定场景
                ssb.append("您的" + platformName + "已绑定其他账号，重新绑定后原账号绑定信息会丢失，是否继续？");
            }
            // Returns the builder itself, so spans set above travel with the text to the dialog.
            LOGGER.d(TAG, "1548返回string：" + ssb.toString());
            return ssb;
        }
    }


    /**
     * Used for code 1539; the text is the same whichever action asks, and only platformName
     * varies.
     */
    public static class BoundElsewhereMessage implements MessageProvider {

        public PassportCommonBean bean;

        public String platformName;

        public WuBaRequest<PassportCommonBean> request;

        public BoundElsewhereMessage(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
            this.request = request;
            this.bean = bean;
            this.platformName = platformName;
        }

        @Override
        public SpannableStringBuilder buildMessage(BaseConflictAction action) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String s = "您的" + platformName + "已绑定其他账号，重新绑定后原账号绑定信息会丢失，是否继续？";
            ssb.append(s);
            LOGGER.d(TAG, "1539返回string：" + ssb.toString());
            return ssb;
        }
    }

    /**
     * Shares one cancel path across both actions: it builds a fresh bean with code -142, the
     * message ErrorCode gives for that code and the CANCEL dialog action, and hands it to the
     * request with no exception.
     */
    public abstract static class BaseConflictAction implements ConflictAction {

        @Override
        public void cancelWithCallback(WuBaRequest<PassportCommonBean> request) {
            LOGGER.d(TAG, "取消换绑");
            if (request != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(-142);
                bean.setMsg(ErrorCode.getErrorMsg(-142));
                bean.setDialogAction(PassportCommonBean.DialogAction.CANCEL);
                request.a(bean, null);
            }
        }
    }

    /**
     * Login-flow conflict: the negative button logs in without rebinding by calling the unbind
     * path, and the positive button rebinds with the flag false.
     */
    public static class DirectLoginAction extends BaseConflictAction {

        public PassportCommonBean bean;

        public String platformName;

        public MessageProvider messageProvider;

        public WuBaRequest<PassportCommonBean> request;

        public DirectLoginAction(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
            this.request = request;
            this.bean = bean;
            this.platformName = platformName;
            // The bean must be non-null here, since its code chooses the provider: 1539 selects
            // BoundElsewhereMessage, 1548 selects ThirdPlatRebindMessage.
            switch (bean.getCode()) {
                case 1539:
                    messageProvider = new BoundElsewhereMessage(request, bean, platformName);
                    break;
                case 1548:
                    messageProvider = new ThirdPlatRebindMessage(request, bean, platformName);
                    break;
                default:
                    // Any other code gets a provider that returns empty text, so getMessage never
                    // returns null but the dialog shows no message.
                    messageProvider = new MessageProvider() {
                        @Override
                        public SpannableStringBuilder buildMessage(BaseConflictAction action) {
                            return new SpannableStringBuilder();

                        }
                    };
                    LOGGER.d(TAG,"登录行为Code传入参数错误");
                    break;
            }
        }

        @Override
        public void execute() {
            LOGGER.d(TAG, "直接登录");
            // Without a network the HTTP call is skipped, and a bean with code -999 and its
            // ErrorCode message is handed to the request instead.
            if (DeviceUtils.isNetworkAvailable()) {
                // The first argument is the current user's third-party platform value from
                // UserCenter, and the token comes from the conflict bean.
                unbindThirdPlat(UserCenter.getUserInstance().getThirdPlat(),bean.getToken(), request);
            } else {
                if (request != null) {
                    PassportCommonBean resultBean = new PassportCommonBean();
                    resultBean.setCode(-999);
                    resultBean.setMsg(ErrorCode.getErrorMsg(-999));
                    request.a(resultBean, null);
                }
            }
        }

        @Override
        public void rebind() {
            LOGGER.d(TAG, "登录流程执行换绑");
            if (DeviceUtils.isNetworkAvailable()) {
                // Passes false as shouldRebind, which is the only difference from
                // RebindAction.rebind.
                rebindThirdPlat(UserCenter.getUserInstance().getThirdPlat(),bean.getToken(), false, request);
            } else {
                if (request != null) {
                    PassportCommonBean resultBean = new PassportCommonBean();
                    resultBean.setCode(-999);
                    resultBean.setMsg(ErrorCode.getErrorMsg(-999));
                    request.a(resultBean, null);
                }
            }
        }

        @Override
        public String getHint() {
            return "";
        }

        @Override
        public String getNegativeLabel() {
            return "直接登录";
        }

        @Override
        public SpannableStringBuilder getMessage() {
            return messageProvider.buildMessage(this);
        }

        @Override
        public String getPositiveLabel() {
            return "换绑并登录";
        }
    }


    /**
     * Bind-flow conflict: the positive button rebinds with the flag true, and the negative button
     * cancels.
     */
    public static class RebindAction extends BaseConflictAction {

        public PassportCommonBean bean;

        public String platformName;

        public MessageProvider messageProvider;

        public WuBaRequest<PassportCommonBean> request;

        public RebindAction(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
            this.request = request;
            this.bean = bean;
            this.platformName = platformName;
            switch (bean.getCode()) {
                case 1539:
                    messageProvider = new BoundElsewhereMessage(request, bean, platformName);
                    break;
                case 1548:
                    messageProvider = new ThirdPlatRebindMessage(request, bean, platformName);
                    break;
                default:
                    messageProvider = new MessageProvider() {
                        @Override
                        public SpannableStringBuilder buildMessage(BaseConflictAction action) {
                            return new SpannableStringBuilder();
                        }
                    };
                    LOGGER.d(TAG,"绑定行为Code传入参数错误！！！");
                    break;
            }

        }

        @Override
        public void execute() {
            // Cancels with code -142 like cancelWithCallback, but it leaves the dialog action
            // unset, so the receiver sees whatever default a new PassportCommonBean has.
            LOGGER.d(TAG, "取消换绑");
            if (request != null) {
                PassportCommonBean resultBean = new PassportCommonBean();
                resultBean.setCode(-142);
                resultBean.setMsg(ErrorCode.getErrorMsg(-142));
                request.a(resultBean, null);
            }
        }

        @Override
        public void rebind() {
            LOGGER.d(TAG, "绑定流程执行换绑");
            if (DeviceUtils.isNetworkAvailable()) {
                // Same network check and -999 result as the login flow, but it passes true as
                // shouldRebind.
                rebindThirdPlat(UserCenter.getUserInstance().getThirdPlat(), bean.getToken(), true, request);
            } else {
                if (request != null) {
                    PassportCommonBean resultBean = new PassportCommonBean();
                    resultBean.setCode(-999);
                    resultBean.setMsg(ErrorCode.getErrorMsg(-999));
                    request.a(resultBean, null);
                }
            }
        }

        @Override
        public String getHint() {
            return "";
        }

        @Override
        public String getNegativeLabel() {
            return "取消";
        }

        @Override
        public SpannableStringBuilder getMessage() {
            return messageProvider.buildMessage(this);
        }

        @Override
        public String getPositiveLabel() {
            return "继续";
        }

    }
}
