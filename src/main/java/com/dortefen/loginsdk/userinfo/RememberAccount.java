package com.dortefen.loginsdk.userinfo;

import com.dortefen.loginsdk.model.TicketBean;

import java.util.ArrayList;

/**
 * A remembered account: one row of the "user" table (UserInfoDaoImpl) or of the "account_list"
 * table (RememberAccountListImpl, which fills only userId and inputAccount).
 */
public class RememberAccount {
    public String userId;
    /**
     * What the user typed to log in (account name or phone).
     */
    public String inputAccount;
    public String headUrl;
    public String userName;
    public String userPpu;
    public String fingerToken;
    public long curTime;
    public ArrayList<TicketBean> tickets;
    public String bizPath;
    public String bizDomain;
    /**
     * Kept in clear here; the DAO encrypts it on write.
     */
    public String mobile;

    @Override
    public String toString() {
        return "RememberAccount{userId=" + userId + ", bizPath=" + bizPath + ", curTime=" + curTime + "}";
    }
}
