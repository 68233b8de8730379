package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.UrlUtils;

/**
 * Binding a phone before a login can finish (a force-bind challenge). The login at the bound
 * answer's direct URL completes the waiting login; an answer with code CODE_RESTART (the verify
 * session expired) resets the page.
 */
public class ForceBindLoginPresenter extends LoginRxBasePresenter {

    private static final String TAG = "ForceBindLoginPresenter";
    private static final int ACTION_KEY_BIND_LOGIN = 11;
    private static final int ACTION_KEY_CLEAR_DATA = 12;

    /**
     * Answer code: the verify session of the challenge expired, the page starts over.
     */
    public static final int CODE_RESTART = 2315;

    private String mWarnKey;
    private String mTokenCode;
    private WuBaRequest<PassportCommonBean> request;

    public ForceBindLoginPresenter(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        if (bundle != null) {
            mWarnKey = getArguments().getString("warnkey");
        }
    }

    public void setTokenCode(String tokenCode) {
        mTokenCode = tokenCode;
    }

    public void addBindLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_BIND_LOGIN, action);
    }

    public void addClearDataAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_CLEAR_DATA, action);
    }

    public void forceBind(String phone, String code) {
        if (request != null) {
            request.cancel();
        }
        request = HttpHelper.forceBind(phone, code, mTokenCode, mWarnKey, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                Pair<Boolean, PassportCommonBean> result = checkCode(bean);
                // The verify answer names the address that completes the login (as tel verify does).
                if (result.first && !TextUtils.isEmpty(bean.getDirectUrl())) {
                    request = HttpHelper.requestDirectUrl(UrlUtils.formatUrl(bean.getDirectUrl()), this).execute();
                    return;
                }
                if (result.first) {
                    UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
                } else if (bean != null && bean.getCode() == CODE_RESTART) {
                    callActionWith(ACTION_KEY_CLEAR_DATA, result);
                }
                callActionWith(ACTION_KEY_BIND_LOGIN, result);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "forceBind failed", e);
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(-999);
                bean.setMsg(ErrorCode.getErrorMsg(-999));
                callActionWith(ACTION_KEY_BIND_LOGIN, mapResponse(false, bean));
            }
        }).execute();
    }

    /**
     * Leaving the page abandons the waiting login.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (request != null) {
            request.cancel();
        }
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }
}
