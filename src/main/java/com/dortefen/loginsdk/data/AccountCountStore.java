/*
 * Stores per-device login values in a private SharedPreferences file, returning defaults and
 * dropping writes while LoginConfig.appContext is null. Login state, user id, nickname and the PPU
 * ticket are not stored here but read from LoginDataStore, SessionManager and TicketManager. Phone
 * numbers pass through StringUtils.encrypt on write and decrypt on read. For the phone, device id
 * and did keys, an empty value never overwrites a saved one.
 */
package com.dortefen.loginsdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.loginsdk.ticket.manager.TicketManager;
import com.dortefen.loginsdk.utils.StringUtils;

/**
 * Per-device counters and last-used values of the login flows (last login type, device ids, the
 * numbers last used to log in or register, biometric state). Phone numbers are kept encrypted.
 */
public final class AccountCountStore {

    private static final String PREFS_NAME = "loginsdk_account";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_MOBILE = "login_mobile";
    private static final String KEY_REGISTER_PHONE = "register_phone";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DID = "did";
    private static final String KEY_SAVED_FACE = "saved_face";
    private static final String KEY_SAVED_NICKNAME = "saved_nickname";
    private static final String KEY_BIOMETRIC_COUNT = "biometric_count";
    /**
     * Prefix of the per-user keys; the user id is appended, giving one flag per user.
     */
    private static final String KEY_BIOMETRIC_OPEN = "biometric_open_";

    private AccountCountStore() {
    }

    private static SharedPreferences prefs() {
        Context context = LoginConfig.appContext;
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    public static boolean isLogin() {
        return LoginDataStore.getInstance().isLogin();
    }

    public static String getUserId() {
        return LoginDataStore.getInstance().getUserId();
    }

    public static String getNickname() {
        return SessionManager.getInstance().getNickname();
    }

    /**
     * The PPU ticket of the current biz domain.
     */
    public static String getPPU() {
        // Reads the ticket for whatever domain LoginConfig.bizDomain holds at call time.
        return TicketManager.getInstance().getTicket(LoginConfig.bizDomain, "PPU");
    }

    /**
     * Operate code of the last successful login.
     */
    public static int getLoginType() {
        SharedPreferences prefs = prefs();
        // Returns -1 when no login was recorded or there is no context.
        return prefs != null ? prefs.getInt(KEY_LOGIN_TYPE, -1) : -1;
    }

    public static void recordOperate(int operate) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_LOGIN_TYPE, operate).apply();
        }
    }

    public static long getLong(String key, long defValue) {
        // A general long slot for callers with their own key, sharing the file with the fixed keys
        // above.
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getLong(key, defValue) : defValue;
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    private static void putEncrypted(String key, String value) {
        SharedPreferences prefs = prefs();
        // Empty or null values are skipped, so the previously saved number stays.
        if (prefs != null && !TextUtils.isEmpty(value)) {
            prefs.edit().putString(key, StringUtils.encrypt(value)).apply();
        }
    }

    private static String getDecrypted(String key) {
        SharedPreferences prefs = prefs();
        String stored = prefs != null ? prefs.getString(key, "") : "";
        // An empty stored value returns an empty string without calling decrypt.
        return TextUtils.isEmpty(stored) ? "" : StringUtils.decrypt(stored);
    }

    public static void recordLoginMobile(String mobile) {
        putEncrypted(KEY_LOGIN_MOBILE, mobile);
    }

    public static String getLoginMobile() {
        // The decrypted last login number, or an empty string if none was saved.
        return getDecrypted(KEY_LOGIN_MOBILE);
    }

    public static void savePhone(String phone) {
        putEncrypted(KEY_REGISTER_PHONE, phone);
    }

    public static void saveDeviceId(String deviceId) {
        SharedPreferences prefs = prefs();
        // Empty ids are ignored and the stored one is kept.
        if (prefs != null && !TextUtils.isEmpty(deviceId)) {
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    public static String getDeviceId() {
        // Unlike the phone numbers, the device id is stored in plain text.
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_DEVICE_ID, "") : "";
    }

    public static void saveDid(String did) {
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(did)) {
            prefs.edit().putString(KEY_DID, did).apply();
        }
    }

    public static String getDid() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_DID, "") : "";
    }

    /**
     * Avatar and nickname an update could not send yet (LoginClient.doSaveFaceAndNickname sends
     * them again).
     */
    public static void saveFaceAndNickname(String face, String nickname) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Both values go in one edit, so they are saved together; a null value removes its
            // key, which then reads back as an empty string.
            prefs.edit().putString(KEY_SAVED_FACE, face).putString(KEY_SAVED_NICKNAME, nickname).apply();
        }
    }

    public static String getSavedFace() {
        SharedPreferences prefs = prefs();
        // An empty string when nothing is waiting to be sent.
        return prefs != null ? prefs.getString(KEY_SAVED_FACE, "") : "";
    }

    public static String getSavedNickname() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_SAVED_NICKNAME, "") : "";
    }

    /**
     * Number of biometric logins opened on this device (kept by AccountRepository).
     */
    public static int getBiometricCount() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(KEY_BIOMETRIC_COUNT, 0) : 0;
    }

    public static void setBiometricCount(int count) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Negative counts are clamped, so a decrement from 0 to -1 saves 0.
            prefs.edit().putInt(KEY_BIOMETRIC_COUNT, Math.max(count, 0)).apply();
        }
    }

    /**
     * Whether the biometric guide may still be offered to this user.
     */
    public static void setBiometricOpen(String uid, boolean open) {
        SharedPreferences prefs = prefs();
        // An empty uid writes nothing.
        if (prefs != null && !TextUtils.isEmpty(uid)) {
            prefs.edit().putBoolean(KEY_BIOMETRIC_OPEN + uid, open).apply();
        }
    }

    public static boolean isBiometricOpen(String uid) {
        SharedPreferences prefs = prefs();
        // Reads true unless false was saved for this uid; no context, an empty uid or no saved
        // flag all count as open.
        return prefs == null || TextUtils.isEmpty(uid) || prefs.getBoolean(KEY_BIOMETRIC_OPEN + uid, true);
    }
}
