package com.dortefen.loginsdk.remember;

import com.dortefen.loginsdk.userinfo.RememberAccount;

import java.util.ArrayList;

/**
 * The accounts typed on the login page, kept per user id.
 */
public interface RememberAccountList {

    void removeAccount(String userId, String inputAccount);

    void saveAccount(String userId, String inputAccount);

    void upgradeAccountList();

    ArrayList<RememberAccount> getAccountList();
}
