/*
 * A plain holder for the result handed to the host app. Setters fill it (LoginSDKBeanParser is one
 * caller that does) and getters read it; the class does no parsing or checks of its own.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.external.Request;

/**
 * What the host app gets with a result: code, message, the user and the request it answers.
 */
public class LoginSDKBean {

    /**
     * Defaults to -1, so a bean built without a passport answer reports a non-zero code.
     */
    private int code = -1;
    private String msg;
    private String userId;
    private String userName;
    private String nickName;
    private String faceUrl;
    private String token;
    /**
     * Stays 0 until setOperate is called.
     */
    private int operate;
    /**
     * The request this result answers, held by reference.
     */
    private Request request;
    /**
     * Null unless a caller sets it, so readers should expect null.
     */
    private LoginStatusExtra loginStatusExtra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public LoginStatusExtra getLoginStatusExtra() {
        return loginStatusExtra;
    }

    public void setLoginStatusExtra(LoginStatusExtra loginStatusExtra) {
        this.loginStatusExtra = loginStatusExtra;
    }

    /**
     * Prints only code, msg and operate. The user fields, token and request are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "LoginSDKBean{code=" + code + ", msg=" + msg + ", operate=" + operate + "}";
    }
}
