package crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wbpush.PLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens what the push server sends: Base64 text of AES/CBC cipher text whose key and IV are the
 * first 16 characters of the app key (the same scheme HttpClientManager encrypts requests with).
 * Without an app key the server sends plain text.
 */
public final class KeyDecryptor {

    /**
     * Returns null when the data cannot be opened with this key.
     */
    public static byte[] decrypt(String key, String data) {
        if (data == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return data.getBytes();
        }
        try {
            byte[] keyBytes = (key.length() > 16 ? key.substring(0, 16) : key).getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT));
        } catch (Exception e) {
            PLog.e("KeyDecryptor", "decrypt failed: " + e.toString());
            return null;
        }
    }
}
