/*
 * Holds the partner-app authorisation fields, which decodeData reads from the passport's data
 * object after the common fields. The getters return what was decoded, and the setters can
 * overwrite the code, receiver signature, receiver package and state afterwards.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * Partner-app authorisation: the two apps shown on the page, the auth status and, once granted,
 * the auth code with the receiver it may be handed to (package name and MD5 of its signing cert).
 */
public class AuthInfoBean extends PassportCommonBean {

    private String authCode;
    private String authDesc;
    /**
     * Stays -1 until an answer carries authStatus. For example, data {"authStatus":1} sets it to
     * 1.
     */
    private int authStatus = -1;
    private String providerName;
    private String providerLogo;
    private String receiverName;
    private String receiverLogo;
    private String receiverMd5Sign;
    private String receiverPackageName;
    private String state;

    @Override
    protected void decodeData(JSONObject data) {
        // The base class decodes the common fields first. After that, each field here takes its
        // key's value, or keeps its current value when the key is absent. So a missing authCode
        // stays null, and a second decode with fewer keys does not wipe values read earlier.
        super.decodeData(data);
        authCode = data.optString("authCode", authCode);
        authDesc = data.optString("authDesc", authDesc);
        authStatus = data.optInt("authStatus", authStatus);
        providerName = data.optString("providerName", providerName);
        providerLogo = data.optString("providerLogo", providerLogo);
        receiverName = data.optString("receiverName", receiverName);
        receiverLogo = data.optString("receiverLogo", receiverLogo);
        receiverMd5Sign = data.optString("receiverMd5Sign", receiverMd5Sign);
        receiverPackageName = data.optString("receiverPackageName", receiverPackageName);
        state = data.optString("state", state);
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthDesc() {
        return authDesc;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverLogo() {
        return receiverLogo;
    }

    public String getReceiverMd5Sign() {
        return receiverMd5Sign;
    }

    public void setReceiverMd5Sign(String receiverMd5Sign) {
        this.receiverMd5Sign = receiverMd5Sign;
    }

    public String getReceiverPackageName() {
        return receiverPackageName;
    }

    public void setReceiverPackageName(String receiverPackageName) {
        this.receiverPackageName = receiverPackageName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
