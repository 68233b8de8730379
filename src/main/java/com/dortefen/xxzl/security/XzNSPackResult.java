package com.dortefen.xxzl.security;

/**
 * Outcome of XzNetSec.packData / unpackData: code 0 with the packed (or unpacked) text, or a
 * negative code with the reason.
 */
public class XzNSPackResult {
    private final int code;
    private final String data;

    public XzNSPackResult(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
