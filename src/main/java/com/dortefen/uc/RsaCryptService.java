package com.dortefen.uc;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts values that leave the device (the device fingerprint) with the passport's RSA public
 * key, RSA/ECB/PKCS1, Base64 without line breaks. The key is a setting: the system property
 * "uc.rsa.publicKey" (X.509, Base64) replaces the built-in one.
 */
public final class RsaCryptService {

    private static final String PUBLIC_KEY_PROPERTY = "uc.rsa.publicKey";

    private static final String DEFAULT_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt4izgefpXRoXh6Msorn8i2NfVM/s7ge1AJ7VgdiWOCjNcmKDi8+YiLAgj7/oEYOCoYkmot5rFebYasB0YYLiM80K1EtFdT+1SGKynN4Ava8xToTTTEjVn6MPOpqhg+zkn9c/UbuAn08xQG8lhU9kQUa8gWmEw+Afi2wLCPE2nOdmlfnukCGGBBYzvr+IEKzYkFaIfS4KcFwv0ae6sjclscD90ueqydUbB1tQGXA/3BAlo1X7WZEZJfAYvQivSDFkR3u8+T5GGcqRMZ+nh+SBrYWEW+PYpGhKZN2TndHaMlijPzqfPqKe3BDrN2Afk6aZP5dBP12n0mFOGp3yvJ/mNQIDAQAB";

    private RsaCryptService() {
    }

    /**
     * Empty input gives ""; a failure gives "" too, never the clear text.
     */
    public static String doEncrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(System.getProperty(PUBLIC_KEY_PROPERTY, DEFAULT_PUBLIC_KEY), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
