/*
 * Stores the logged-in user's session in a private preference file reached through
 * LoginConfig.appContext, so before LoginSdk.register every read gives an empty or null value and
 * every write is dropped. saveSession writes a finished login, updateProfile overlays later
 * profile answers and clearSession removes the session keys. SessionManager reads the same keys
 * through the package-private prefs and getSessionString. Page values such as verify-code tokens
 * share the file under a prefix, and the login-in-progress flag lives only in memory.
 */
package com.dortefen.loginsdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.utils.StringUtils;

/**
 * The logged-in session (user id and profile) and the verify-code tokens pages keep between
 * recreations. The mobile number is stored encrypted.
 */
public final class LoginDataStore {

    private static final String PREFS_NAME = "loginsdk_session";
    /**
     * Page keys get this prefix, so a page tag can never overwrite a session key of the same name.
     */
    private static final String PAGE_PREFIX = "page_";
    /**
     * Package-private so that SessionManager reads exactly the keys written here.
     */
    static final String KEY_USER_ID = "user_id";
    static final String KEY_USER_NAME = "user_name";
    static final String KEY_NICK_NAME = "nick_name";
    static final String KEY_FACE_URL = "face_url";
    static final String KEY_MOBILE = "mobile";
    static final String KEY_SECRET_MOBILE = "secret_mobile";
    static final String KEY_GENDER = "gender";
    static final String KEY_PHONE_BOUND = "phone_bound";
    static final String KEY_QQ_BOUND = "qq_bound";
    static final String KEY_WX_BOUND = "wx_bound";
    static final String KEY_SINA_BOUND = "sina_bound";
    static final String KEY_THIRD_PLAT = "third_plat";

    private static final LoginDataStore INSTANCE = new LoginDataStore();

    /**
     * Held in memory only, so it is false again after the process restarts.
     */
    private volatile boolean loginInProgress;

    private LoginDataStore() {
    }

    public static LoginDataStore getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the file on each call and returns null while LoginConfig.appContext is unset; each
     * caller checks for that.
     */
    SharedPreferences prefs() {
        Context context = LoginConfig.appContext;
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_USER_ID, "") : "";
    }

    /**
     * Keeps the session of a finished login. Fields the answer leaves empty keep their value when
     * the same user logs in again.
     */
    public void saveSession(PassportCommonBean bean) {
        SharedPreferences prefs = prefs();
        // An answer without a user id changes nothing, so it cannot replace or wipe a stored
        // session.
        if (prefs == null || bean == null || TextUtils.isEmpty(bean.getUserId())) {
            return;
        }
        boolean sameUser = TextUtils.equals(bean.getUserId(), getUserId());
        SharedPreferences.Editor editor = prefs.edit();
        // For a different user, every old session key is first removed in the same editor.
        // Example: stored user A has a nickname and the bean is for user B without one; the
        // nickname key is removed and B is stored with none.
        if (!sameUser) {
            clearSessionKeys(editor);
        }
        editor.putString(KEY_USER_ID, bean.getUserId());
        // Empty values are skipped, so a same-user login that omits the nickname keeps the stored
        // one.
        putIfSet(editor, KEY_USER_NAME, bean.getUserName());
        putIfSet(editor, KEY_NICK_NAME, bean.getNickName());
        putIfSet(editor, KEY_FACE_URL, bean.getFaceUrl());
        putIfSet(editor, KEY_SECRET_MOBILE, bean.getSecretMobile());
        if (!TextUtils.isEmpty(bean.getMobile())) {
            // Only the encrypted form is stored; SessionManager.getUserPhone decrypts it.
            editor.putString(KEY_MOBILE, StringUtils.encrypt(bean.getMobile()));
        }
        putIfSet(editor, KEY_THIRD_PLAT, bean.getThirdPlat());
        // Gender and the binding flags are written on every save, even when the answer leaves them
        // at their defaults.
        editor.putInt(KEY_GENDER, bean.getGender());
        // The phone counts as bound when the flag says so or either mobile field is non-empty; for
        // example, a false flag with secretMobile set still stores true.
        editor.putBoolean(KEY_PHONE_BOUND, bean.isPhoneBound() || !TextUtils.isEmpty(bean.getMobile())
                || !TextUtils.isEmpty(bean.getSecretMobile()));
        editor.putBoolean(KEY_QQ_BOUND, bean.isQQBound());
        editor.putBoolean(KEY_WX_BOUND, bean.isWeChatBound());
        editor.putBoolean(KEY_SINA_BOUND, bean.isSinaBound());
        editor.apply();
    }

    /**
     * Updates the profile fields an answer carries (user info, nickname or avatar change).
     */
    public void updateProfile(PassportCommonBean bean) {
        SharedPreferences prefs = prefs();
        // Does nothing without a stored session; unlike saveSession, it leaves gender and the
        // binding flags as they are.
        if (prefs == null || bean == null || !isLogin()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        putIfSet(editor, KEY_USER_NAME, bean.getUserName());
        putIfSet(editor, KEY_NICK_NAME, bean.getNickName());
        putIfSet(editor, KEY_FACE_URL, bean.getFaceUrl());
        putIfSet(editor, KEY_SECRET_MOBILE, bean.getSecretMobile());
        if (!TextUtils.isEmpty(bean.getMobile())) {
            editor.putString(KEY_MOBILE, StringUtils.encrypt(bean.getMobile()));
        }
        editor.apply();
    }

    public void clearSession() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            clearSessionKeys(editor);
            editor.apply();
        }
    }

    private static void clearSessionKeys(SharedPreferences.Editor editor) {
        // The full list of session keys. A new session key must be added here, or it survives
        // logout and a switch of user. Page keys are not listed, so tokens outlast clearSession.
        for (String key : new String[]{KEY_USER_ID, KEY_USER_NAME, KEY_NICK_NAME, KEY_FACE_URL,
                KEY_MOBILE, KEY_SECRET_MOBILE, KEY_GENDER, KEY_PHONE_BOUND, KEY_QQ_BOUND,
                KEY_WX_BOUND, KEY_SINA_BOUND, KEY_THIRD_PLAT}) {
            editor.remove(key);
        }
    }

    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        }
    }

    /**
     * A value the session never set reads as null, as the host's fallbacks expect.
     */
    String getSessionString(String key) {
        SharedPreferences prefs = prefs();
        // The null default keeps a never-set value apart from a stored string.
        return prefs != null ? prefs.getString(key, null) : null;
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    public void setLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        // Reads the prefixed key, giving an empty string when nothing is stored or the file is not
        // available.
        return prefs != null ? prefs.getString(PAGE_PREFIX + key, "") : "";
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(PAGE_PREFIX + key, value).apply();
        }
    }

    /**
     * Verify-code token a page got from its last code request.
     */
    public String getToken(String pageTag) {
        // All five token methods read or write the same prefixed key for a page tag, so a token
        // and a token code for one tag share one stored value.
        return getString(pageTag);
    }

    public void saveToken(String pageTag, String token) {
        putString(pageTag, token);
    }

    public void save(String pageTag, String token) {
        putString(pageTag, token);
    }

    public String getTokenCode(String pageTag) {
        return getString(pageTag);
    }

    public void putTokenCode(String pageTag, String tokenCode) {
        putString(pageTag, tokenCode);
    }
}
