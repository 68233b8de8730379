package com.dortefen.loginsdk.qr;

/**
 * The passport's answer at a step of a QR-code authorisation.
 */
public class QRAuthBean {

    private final int code;
    private final String msg;

    public QRAuthBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
