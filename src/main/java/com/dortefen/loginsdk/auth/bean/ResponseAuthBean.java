/*
 * Holds a partner-login answer: the result code and message from BaseCommonBean, plus the auth
 * code, the state, and the receiver's package and signing-cert MD5. It moves this to and from a
 * JSONObject, which AuthRequestCache turns into the Base64 text passed between apps.
 */
package com.dortefen.loginsdk.auth.bean;

import com.dortefen.loginsdk.model.BaseCommonBean;

import org.json.JSONObject;

/**
 * What this app hands back to a partner app that asked it to authorise a login: the outcome, the
 * auth code and state, and the receiver it is meant for (package and signing-cert MD5).
 */
public class ResponseAuthBean extends BaseCommonBean {

    private String authCode;
    private String state;
    private String receiverMd5Sign;
    private String receiverPackageName;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.decode(jsonObject);
        // A missing key keeps the field's current value instead of clearing it, so decoding into a
        // filled bean merges rather than replaces.
        authCode = jsonObject.optString("authCode", authCode);
        state = jsonObject.optString("state", state);
        receiverMd5Sign = jsonObject.optString("receiverMd5Sign", receiverMd5Sign);
        receiverPackageName = jsonObject.optString("receiverPackageName", receiverPackageName);
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.encode(jsonObject);
        try {
            // putOpt skips null values, so unset fields are left out of the JSON and a later
            // decode keeps its current values for them.
            jsonObject.putOpt("authCode", authCode);
            jsonObject.putOpt("state", state);
            jsonObject.putOpt("receiverMd5Sign", receiverMd5Sign);
            jsonObject.putOpt("receiverPackageName", receiverPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Only the code and receiver package are printed; the auth code, state and MD5 stay out of
        // the text.
        return "ResponseAuthBean{code=" + code + ", receiver=" + receiverPackageName + "}";
    }
}
