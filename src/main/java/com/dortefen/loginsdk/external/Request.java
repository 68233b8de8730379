/*
 * Carries one operate code and its params as a Parcelable between pages. The Builder collects
 * params in a bundle of its own, and create() gives the new Request a copy of that bundle.
 * writeToParcel and CREATOR handle the operate code and then the bundle, in that order.
 */
package com.dortefen.loginsdk.external;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One request to the SDK: the operate code (which page or flow) and its params. It travels in
 * Intents under the extra "request".
 */
public class Request implements Parcelable {

    /**
     * setExtra copies a bundle with putAll, so an extra with one of these key names replaces the
     * typed setter's value, or is replaced by it, depending on which call comes last.
     */
    public static final String KEY_ACCOUNT_LOGIN_SWITCH_ENABLE = "com.dortefen:loginsdk:is_account_login_switch_enable";
    public static final String KEY_SKIP_LOGIN_ENABLE = "com.dortefen:loginsdk:is_skip_login_enable";
    public static final String KEY_SOCIAL_ENTRANCE_ENABLE = "com.dortefen:loginsdk:is_social_entrance_enable";
    public static final String KEY_REGIST_ENABLE = "com.dortefen:loginsdk:is_login_register_enable";
    public static final String KEY_FORGET_PWD_ENABLE = "com.dortefen:loginsdk:is_forget_pwd_enable";
    public static final String KEY_JUMP_LOGIN_URL = "com.dortefen:loginsdk:jump_login_url";
    public static final String KEY_PHONE_NUMBER = "com.dortefen:loginsdk:phone_number";
    public static final String KEY_NEED_CLEAR_REMEMBER = "com.dortefen:loginsdk:is_need_clear_remember";
    public static final String KEY_LOGIN_REMEMBER_NAME = "com.dortefen:loginsdk:login_remember_name";
    public static final String KEY_ENTRANCE_ID = "com.dortefen:loginsdk:entrance_id";

    /**
     * Zero when the builder never called setOperate, as in the empty request
     * LoginRouter.getRequest falls back to.
     */
    private int operate;
    private final Bundle params;

    private Request(int operate, Bundle params) {
        this.operate = operate;
        // A null bundle becomes an empty one, so getParams never returns null even when the parcel
        // that was read held no bundle.
        this.params = params != null ? params : new Bundle();
    }

    public int getOperate() {
        return operate;
    }

    /**
     * The live bundle: changes made by the caller stay in this request.
     */
    public Bundle getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "Request{operate=" + operate + ", params=" + params + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel, which reads the int first and then the
        // bundle.
        dest.writeInt(operate);
        dest.writeBundle(params);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            int operate = in.readInt();
            // The bundle is given this class's loader so that values of the SDK's own Parcelable
            // types can be read back out of it.
            Bundle params = in.readBundle(Request.class.getClassLoader());
            return new Request(operate, params);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public static class Builder {
        /**
         * Stays 0 unless setOperate is called before create().
         */
        private int operate;
        private final Bundle params = new Bundle();

        public Builder setOperate(int operate) {
            this.operate = operate;
            return this;
        }

        /**
         * Copies the given extras into this request; a null bundle adds nothing.
         */
        public Builder setExtra(Bundle extra) {
            if (extra != null) {
                // Keys already set are overwritten. For example, setEnableSkipLogin(true) followed
                // by setExtra with that key set to false leaves false.
                params.putAll(extra);
            }
            return this;
        }

        public Builder setAccountLoginSwitchEnable(boolean enable) {
            params.putBoolean(KEY_ACCOUNT_LOGIN_SWITCH_ENABLE, enable);
            return this;
        }

        public Builder setEnableSkipLogin(boolean enable) {
            params.putBoolean(KEY_SKIP_LOGIN_ENABLE, enable);
            return this;
        }

        /**
         * Stored as 1 or 0: LoginClient.configRequest reads it as an int and fills -1 (unset) with
         * the operate's default.
         */
        public Builder setSocialEntranceEnable(boolean enable) {
            params.putInt(KEY_SOCIAL_ENTRANCE_ENABLE, enable ? 1 : 0);
            return this;
        }

        public Builder setRegistEnable(boolean enable) {
            params.putBoolean(KEY_REGIST_ENABLE, enable);
            return this;
        }

        public Builder setForgetPwdEnable(boolean enable) {
            params.putBoolean(KEY_FORGET_PWD_ENABLE, enable);
            return this;
        }

        public Builder setJumpLoginUrl(String url) {
            params.putString(KEY_JUMP_LOGIN_URL, url);
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            params.putString(KEY_PHONE_NUMBER, phoneNumber);
            return this;
        }

        public Builder setIsNeedClearRemember(boolean clear) {
            params.putBoolean(KEY_NEED_CLEAR_REMEMBER, clear);
            return this;
        }

        public Builder setLoginRememberName(String name) {
            params.putString(KEY_LOGIN_REMEMBER_NAME, name);
            return this;
        }

        public Builder setEntranceId(String entranceId) {
            params.putString(KEY_ENTRANCE_ID, entranceId);
            return this;
        }

        public Request create() {
            // The Request gets a copy of the params, so setter calls on this builder after
            // create() do not change requests that were already created.
            return new Request(operate, new Bundle(params));
        }
    }
}
