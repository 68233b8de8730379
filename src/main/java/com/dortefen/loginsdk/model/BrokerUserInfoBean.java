/*
 * Reads one broker account entry from JSON and keeps a list-selection flag alongside it.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * One account found for the broker's phone; isSelect is the list's selection state.
 */
public class BrokerUserInfoBean {

    private String userName;
    private String userCity;
    private String userMobile;
    /**
     * decode does not read this flag. It starts false and only setSelect changes it, so decoding
     * again keeps the selection.
     */
    private boolean select;

    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Absent keys keep the current value, so a fresh bean leaves them null.
        userName = jsonObject.optString("userName", userName);
        userCity = jsonObject.optString("userCity", userCity);
        userMobile = jsonObject.optString("userMobile", userMobile);
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
