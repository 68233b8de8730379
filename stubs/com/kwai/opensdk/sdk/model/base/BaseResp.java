/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * BaseResp: the answer to one request (error code and message).
 */
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;

    public BaseResp(int errorCode, String errorMsg, String transaction) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.transaction = transaction;
    }
}
