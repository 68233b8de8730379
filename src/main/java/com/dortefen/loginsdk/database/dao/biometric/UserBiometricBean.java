package com.dortefen.loginsdk.database.dao.biometric;

/**
 * A biometric login opened on this device for one user and scene: the kind (1 fingerprint,
 * 2 face) and the token the passport gave when it was opened. Stored by AccountRepository.
 */
public class UserBiometricBean {

    private String uid;
    private String userName;
    private String mobile;
    private int biometricType;
    private int biometricSceneId;
    private String biometricToken;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBiometricType() {
        return biometricType;
    }

    public void setBiometricType(int biometricType) {
        this.biometricType = biometricType;
    }

    public int getBiometricSceneId() {
        return biometricSceneId;
    }

    public void setBiometricSceneId(int biometricSceneId) {
        this.biometricSceneId = biometricSceneId;
    }

    public String getBiometricToken() {
        return biometricToken;
    }

    public void setBiometricToken(String biometricToken) {
        this.biometricToken = biometricToken;
    }
}
