package com.dortefen.loginsdk.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.LoginProtocolController;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The answer to a proxy-register offer: a phone without an account logs in by registering one.
 * The user reads the register agreement and confirms (the account is created and logged in) or
 * refuses; either way the host hears the login result. A confirmed login's answer goes to the
 * listener of the page that got the offer (it reports to the page and the host), else to the host.
 */
public class RegisterConfirmPresenter {

    private static final Map<String, RegisterConfirmPresenter> PRESENTERS = new HashMap<>();

    private final String regToken;
    private WeakReference<UserCenter.DoRequestListener> pageListener;

    private RegisterConfirmPresenter(String regToken) {
        this.regToken = regToken;
    }

    /**
     * The presenter of the offer with this token.
     */
    public static synchronized RegisterConfirmPresenter get(String regToken) {
        RegisterConfirmPresenter presenter = PRESENTERS.get(regToken);
        if (presenter == null) {
            presenter = new RegisterConfirmPresenter(regToken);
            PRESENTERS.put(regToken, presenter);
        }
        return presenter;
    }

    /**
     * The login listener of the page that got this offer: it hears the confirmed login's answer.
     */
    public void setPageListener(UserCenter.DoRequestListener listener) {
        pageListener = new WeakReference<>(listener);
    }

    /**
     * The register agreement text with its links in the given colour.
     */
    public CharSequence getProtocolContent(int linkColor) {
        String html = ConfigStore.getString("regProtocol");
        Context context = LoginConfig.getAppContext();
        if (TextUtils.isEmpty(html) && context != null) {
            html = context.getString(R.string.loginsdk_register_confirm_protocol);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(LoginProtocolController.linkify(html != null ? html : ""));
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            text.setSpan(new ForegroundColorSpan(linkColor), text.getSpanStart(span), text.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Registers the account and logs it in.
     */
    public void confirm() {
        forget();
        UserCenter.DoRequestListener page = pageListener != null ? pageListener.get() : null;
        UserCenter.getUserInstance().addLoginRequestListener(page != null ? page : new UserCenter.DoRequestListener() {
            @Override
            public void doRequestSuccess(PassportCommonBean bean) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                String msg = bean != null && bean.getMsg() != null ? bean.getMsg() : ErrorCode.getErrorMsg(-114);
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
            }

            @Override
            public void doRequestWrong(PassportCommonBean bean) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(-108);
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
            }

            @Override
            public void doRequestWithException(Exception e) {
                UserCenter.getUserInstance().removeLoginRequestListener(this);
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, ErrorCode.getErrorMsg(-108));
            }
        });
        UserCenter.getUserInstance().registerConfirm(regToken, true);
    }

    /**
     * Refuses the offer: no account is created and the login ends as cancelled.
     */
    public void cancel() {
        forget();
        UserCenter.getUserInstance().registerConfirm(regToken, false);
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(-125);
        bean.setMsg(ErrorCode.getErrorMsg(-125));
        LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, bean.getMsg(),
                LoginSDKBeanParser.getLoginSDKBean(bean, null));
    }

    private void forget() {
        synchronized (RegisterConfirmPresenter.class) {
            PRESENTERS.remove(regToken);
        }
    }
}
