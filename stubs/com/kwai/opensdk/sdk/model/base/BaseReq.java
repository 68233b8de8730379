/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * BaseReq: what every request to the Kwai app carries (session, transaction, target platforms).
 */
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray = new String[0];

    /** Which Kwai apps may take the request, e.g. "kwai_app". */
    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray != null ? platformArray.clone() : new String[0];
    }

    public String[] getPlatformArray() {
        return platformArray.clone();
    }
}
