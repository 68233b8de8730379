package com.dortefen.loginsdk.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.utils.StringUtils;

/**
 * Read side of the stored session (profile and binding state of the logged-in user).
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private String get(String key) {
        return LoginDataStore.getInstance().getSessionString(key);
    }

    private boolean getFlag(String key) {
        SharedPreferences prefs = LoginDataStore.getInstance().prefs();
        return prefs != null && prefs.getBoolean(key, false);
    }

    public String getNickname() {
        return get(LoginDataStore.KEY_NICK_NAME);
    }

    public String getHeaderImageUrl() {
        return get(LoginDataStore.KEY_FACE_URL);
    }

    public String getUserName() {
        return get(LoginDataStore.KEY_USER_NAME);
    }

    /**
     * The bound phone number in clear, decrypted from the store.
     */
    public String getUserPhone() {
        String stored = get(LoginDataStore.KEY_MOBILE);
        return TextUtils.isEmpty(stored) ? "" : StringUtils.decrypt(stored);
    }

    public String getSecretMobile() {
        return get(LoginDataStore.KEY_SECRET_MOBILE);
    }

    public int getGender() {
        SharedPreferences prefs = LoginDataStore.getInstance().prefs();
        return prefs != null ? prefs.getInt(LoginDataStore.KEY_GENDER, 0) : 0;
    }

    public String getThirdPlat() {
        return get(LoginDataStore.KEY_THIRD_PLAT);
    }

    public boolean isPhoneBound() {
        return getFlag(LoginDataStore.KEY_PHONE_BOUND);
    }

    public boolean isQQBound() {
        return getFlag(LoginDataStore.KEY_QQ_BOUND);
    }

    public boolean isSinaBound() {
        return getFlag(LoginDataStore.KEY_SINA_BOUND);
    }

    public boolean isWeChatBound() {
        return getFlag(LoginDataStore.KEY_WX_BOUND);
    }

    /**
     * Fetches the user's profile again from the passport (after a password reset or a change made
     * on another page); the stored session is updated when it answers.
     */
    public void refresh() {
        if (LoginDataStore.getInstance().isLogin()) {
            UserCenter.getUserInstance().getBasicInfo();
        }
    }
}
