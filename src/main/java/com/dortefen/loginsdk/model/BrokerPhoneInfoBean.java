package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * Broker bind page info: 1 when the phone is already bound to an account, 1 when an authorised user exists for it.
 */
public class BrokerPhoneInfoBean extends PassportCommonBean {

    private int existBindMobile;
    private int existAuthUser;

    @Override
    protected void decodeData(JSONObject data) {
        super.decodeData(data);
        existBindMobile = data.optInt("isExistBindMobile", existBindMobile);
        existAuthUser = data.optInt("isExistAuthUser", existAuthUser);
    }

    /**
     * 1 when the phone is bound to an account.
     */
    public int getIsExistBindMobile() {
        return existBindMobile;
    }

    /**
     * 1 when an authorised user exists for the phone.
     */
    public int getIsExistAuthUser() {
        return existAuthUser;
    }
}
