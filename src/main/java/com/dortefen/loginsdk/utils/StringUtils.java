package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String checks and the at-rest encryption of stored accounts and mobiles.
 */
public final class StringUtils {

    private static final String TAG = "StringUtils";
    private static final String KEY_PREFS = "loginsdk_secure";
    private static final String KEY_NAME = "k";
    private static byte[] sKey;

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean containsSpace(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Length with every character outside ASCII counted as two, the way nickname limits count.
     */
    public static int getByteLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * Inserts the separator before each given index, e.g. ("13800000000", " ", 3, 7) gives
     * "138 0000 0000". Indexes past the end are ignored.
     */
    public static String insertSeparator(String str, String separator, int... indexes) {
        if (TextUtils.isEmpty(str) || indexes == null || indexes.length == 0) {
            return str;
        }
        int[] sorted = indexes.clone();
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder(str);
        for (int i = sorted.length - 1; i >= 0; i--) {
            if (sorted[i] > 0 && sorted[i] < str.length()) {
                sb.insert(sorted[i], separator);
            }
        }
        return sb.toString();
    }

    /**
     * Deterministic encryption (the same text always gives the same result, so stored values can
     * be looked up): AES-CBC under the install key, with the IV taken from an HMAC of the text.
     * Null stays null; without a key the result is empty, never the clear text.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] key = key();
            if (key == null) {
                return "";
            }
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, 32, 32, "HmacSHA256"));
            byte[] iv = Arrays.copyOf(mac.doFinal(data), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LOGGER.d(TAG, "encrypt", e);
            return "";
        }
    }

    /**
     * Reverses encrypt. A value that does not decrypt under the install key gives an empty string.
     */
    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        if (cipherText.length() == 0) {
            return "";
        }
        try {
            byte[] key = key();
            if (key == null) {
                return "";
            }
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            if (in.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"),
                    new IvParameterSpec(in, 0, 16));
            byte[] plain = cipher.doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOGGER.d(TAG, "decrypt", e);
            return "";
        }
    }

    /**
     * 64 random bytes made once per install (32 for AES, 32 for the HMAC), kept in the SDK's
     * private preferences.
     */
    private static synchronized byte[] key() {
        if (sKey != null) {
            return sKey;
        }
        Context context = LoginConfig.getAppContext();
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_NAME, null);
        byte[] key = null;
        if (stored != null) {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        if (key == null || key.length != 64) {
            key = new byte[64];
            new SecureRandom().nextBytes(key);
            sp.edit().putString(KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        }
        sKey = key;
        return sKey;
    }
}
