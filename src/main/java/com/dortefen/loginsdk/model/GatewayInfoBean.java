package com.dortefen.loginsdk.model;

/**
 * Carrier (gateway) prefetch result: the masked phone number, the operator (1 mobile, 2 unicom,
 * 3 telecom, 0 unknown), and the session id and data the gateway login sends to the passport.
 */
public class GatewayInfoBean {

    private int code = -1;
    private String msg;
    private String phone;
    private int operator;
    private String sessionId;
    private String data;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GatewayInfoBean{code=" + code + ", operator=" + operator + "}";
    }
}
