package com.dortefen.loginsdk.model;

/**
 * Result of a finished captcha: code 1 when solved, and the response id and success token the
 * passport checks when the request is sent again.
 */
public class SliderCodeReqBean {

    private int code;
    private String msg;
    private String responseId;
    private String successToken;
    private String challengeToken;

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

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getSuccessToken() {
        return successToken;
    }

    public void setSuccessToken(String successToken) {
        this.successToken = successToken;
    }

    public String getChallengeToken() {
        return challengeToken;
    }

    public void setChallengeToken(String challengeToken) {
        this.challengeToken = challengeToken;
    }
}
