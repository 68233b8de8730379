package com.dortefen.loginsdk.activity;

import android.text.TextUtils;

/**
 * User display helpers.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /**
     * Masks the middle of a phone number: "13812345678" becomes "138****5678". Values shorter than
     * 7 characters are returned unchanged.
     */
    public static String getPhoneNameWithHidden(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        int start = 3;
        int end = phone.length() - 4;
        StringBuilder sb = new StringBuilder(phone.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        sb.append(phone.substring(end));
        return sb.toString();
    }
}
