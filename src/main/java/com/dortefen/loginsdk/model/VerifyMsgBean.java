package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * Answer to a verify-code request: the token to log in with (tokenCode), the code's type, length
 * and countdown, and name = 1 when the register page must also ask for a user name; isNewUser when the phone has no account yet.
 */
public class VerifyMsgBean extends PassportCommonBean {

    private int name;
    private boolean newUser;

    @Override
    protected void decodeData(JSONObject data) {
        super.decodeData(data);
        name = data.optInt("name", name);
        newUser = data.optBoolean("isNewUser", newUser);
    }

    public int getName() {
        return name;
    }

    /**
     * True when the phone has no account yet (the bind page then asks for a password too).
     */
    public boolean isNewUser() {
        return newUser;
    }
}
