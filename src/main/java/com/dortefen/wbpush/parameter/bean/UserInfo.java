/*
 * An immutable user id and source pair with value equality, so instances can serve as keys or be
 * compared for duplicates.
 */
package com.dortefen.wbpush.parameter.bean;

import android.text.TextUtils;

/**
 * A user of the host app: its id and the account source it comes from.
 */
public class UserInfo {
    private final String userid;
    private final String source;

    public UserInfo(String userid, String source) {
        this.userid = userid;
        this.source = source;
    }

    public String getUserid() {
        return userid;
    }

    public String getSource() {
        return source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) obj;
        // TextUtils.equals counts two nulls as equal, so UserInfo(null, "x") equals another
        // UserInfo(null, "x").
        return TextUtils.equals(userid, other.userid) && TextUtils.equals(source, other.source);
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0, which keeps this consistent with equals; for example, userid null and
        // source null hash to 0.
        return (userid == null ? 0 : userid.hashCode()) * 31 + (source == null ? 0 : source.hashCode());
    }
}
