package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.external.Request;

/**
 * Turns a passport answer into the LoginSDKBean the host app receives.
 */
public final class LoginSDKBeanParser {

    private LoginSDKBeanParser() {
    }

    /**
     * A null bean gives a bean with code -1; a null request leaves operate 0.
     */
    public static LoginSDKBean getLoginSDKBean(PassportCommonBean bean, Request request) {
        LoginSDKBean loginSDKBean = new LoginSDKBean();
        if (bean != null) {
            loginSDKBean.setCode(bean.getCode());
            loginSDKBean.setMsg(bean.getMsg());
            loginSDKBean.setUserId(bean.getUserId());
            loginSDKBean.setUserName(bean.getUserName());
            loginSDKBean.setNickName(bean.getNickName());
            loginSDKBean.setFaceUrl(bean.getFaceUrl());
            loginSDKBean.setToken(bean.getToken());
            loginSDKBean.setLoginStatusExtra(bean.mLoginStatusExtra);
        }
        if (request != null) {
            loginSDKBean.setOperate(request.getOperate());
            loginSDKBean.setRequest(request);
        }
        return loginSDKBean;
    }
}
