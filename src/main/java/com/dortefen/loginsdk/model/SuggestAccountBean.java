/*
 * Holds one suggested account in two parts. Six fields move through JSON via decode and encode;
 * the ticket and the biometric record are attached by callers through setters after decoding.
 * Encoding and then decoding again keeps the JSON part but drops the attached ticket and biometric
 * record.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;

import org.json.JSONObject;

/**
 * An account the passport suggests for fast login on this device (from the config), with the
 * login type to offer (suggestLoginType is an operate code) and the local data it needs: the
 * stored tickets and, for biometric login, the biometric record.
 */
public class SuggestAccountBean {

    private String cloudUserId;
    private int suggestLoginType;
    private String nickName;
    private String faceUrl;
    private String secretMobile;
    private String loginCert;
    /**
     * Set only through setTicket; decode and encode neither read nor write it.
     */
    private String ticket;
    private UserBiometricBean biometricBean;

    /**
     * Absent keys keep the current value, so a missing suggestLoginType leaves it 0 on a fresh
     * bean.
     */
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        cloudUserId = jsonObject.optString("cloudUserId", cloudUserId);
        suggestLoginType = jsonObject.optInt("suggestLoginType", suggestLoginType);
        nickName = jsonObject.optString("nickName", nickName);
        faceUrl = jsonObject.optString("faceUrl", faceUrl);
        secretMobile = jsonObject.optString("secretMobile", secretMobile);
        loginCert = jsonObject.optString("loginCert", loginCert);
    }

    /**
     * Builds a new object on each call. suggestLoginType is always written, even when it is 0,
     * while putOpt leaves out null strings.
     */
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("cloudUserId", cloudUserId);
            jsonObject.put("suggestLoginType", suggestLoginType);
            jsonObject.putOpt("nickName", nickName);
            jsonObject.putOpt("faceUrl", faceUrl);
            jsonObject.putOpt("secretMobile", secretMobile);
            jsonObject.putOpt("loginCert", loginCert);
        } catch (Exception e) {
            // On failure, the keys written so far are still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getCloudUserId() {
        return cloudUserId;
    }

    public int getSuggestLoginType() {
        return suggestLoginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSecretMobile() {
        return secretMobile;
    }

    public String getLoginCert() {
        return loginCert;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public UserBiometricBean getBiometricBean() {
        return biometricBean;
    }

    public void setBiometricBean(UserBiometricBean biometricBean) {
        this.biometricBean = biometricBean;
    }
}
