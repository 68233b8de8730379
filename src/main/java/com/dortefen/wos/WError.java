package com.dortefen.wos;

/**
 * Result of an upload step: code 0 is success; negative codes are the client's own, other codes
 * come from the storage server.
 */
public class WError {

    public static final int SUCCESS = 0;

    private final int errorCode;
    private final String errorMsg;

    public WError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static WError Success() {
        return new WError(SUCCESS, "success");
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean isFail() {
        return !isSuccess();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "WError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
