/*
 * Bundles the passport's config JSON with the remembered accounts and biometric records stored on
 * the device, so ConfigParser receives them as one value. All three are fixed at construction.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.userinfo.RememberAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The config JSON from the passport together with the local data ConfigParser matches it against
 * (remembered accounts and biometric records).
 */
public class AppConfigWrapperBean {

    private final String configFromServer;
    private final List<RememberAccount> userInfoBeans;
    private final List<UserBiometricBean> userBiometricBeans;

    public AppConfigWrapperBean(String configFromServer, List<RememberAccount> userInfoBeans,
                                List<UserBiometricBean> userBiometricBeans) {
        this.configFromServer = configFromServer;
        // A null list is replaced with an empty one, so neither list getter returns null. A
        // non-null list is kept as the same object, not copied, so the caller's later changes show
        // through.
        this.userInfoBeans = userInfoBeans != null ? userInfoBeans : new ArrayList<RememberAccount>();
        this.userBiometricBeans = userBiometricBeans != null ? userBiometricBeans : new ArrayList<UserBiometricBean>();
    }

    public String getConfigFromServer() {
        return configFromServer;
    }

    public List<RememberAccount> getUserInfoBeans() {
        return userInfoBeans;
    }

    public List<UserBiometricBean> getUserBiometricBeans() {
        return userBiometricBeans;
    }
}
