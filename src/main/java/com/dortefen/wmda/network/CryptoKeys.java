/*
 * Creates one session key pair per process: a random 128-bit AES key, plus that key's raw bytes
 * encrypted with an RSA public key decoded from a Base64 constant. The encrypted key is returned
 * as URL-safe Base64 with no line breaks. getSessionKeys builds the pair under a class lock and
 * caches it, so later callers get the same object. encryptAes uses the AES key to encrypt request
 * payloads.
 */
package com.dortefen.wmda.network;

import android.util.Base64;

import com.dortefen.wmda.util.WmdaUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoKeys {
    /**
     * Read and written only inside the class lock in getSessionKeys; stays null until a generation
     * succeeds, so a failed attempt is retried on the next call.
     */
    private static SessionKeys cachedKeys;

    /**
     * Returns null if the AES algorithm is unavailable; getSessionKeys treats that as having no
     * keys.
     */
    private static SecretKey generateAesKey() {

        SecretKey aesKey = null;

        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (kg != null) {
            kg.init(128);
            aesKey = kg.generateKey();
        }
        return aesKey;
    }

    private static String encryptRsa(byte[] data) throws NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchPaddingException {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(WmdaUtils.PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // URL-safe Base64 with no line wrapping keeps the result on one line, so HttpManager can
        // send it as a single header value.
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Any failure, such as a null key or null input, is caught and gives null instead of an
     * exception.
     */
    public static byte[] encryptAes(byte[] input, SecretKey aesKey) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(input);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    public static SessionKeys getSessionKeys() {

        synchronized (CryptoKeys.class) {
            if (cachedKeys == null) {
                SecretKey aes = generateAesKey();
                if (aes == null) {
                    return null;
                }

                // If RSA wrapping throws, cachedKeys stays null and this call returns null.
                try {
                    cachedKeys = new SessionKeys(aes, CryptoKeys.encryptRsa(aes.getEncoded()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return cachedKeys;
        }
    }

    /**
     * The fields are package-private so HttpManager can read the AES key and the wrapped header
     * value directly.
     */
    public static class SessionKeys {
        public SessionKeys(SecretKey aes, String rsaEncAesKey) {
            this.aesKey = aes;
            this.rsaWrappedKey = rsaEncAesKey;
        }

        SecretKey aesKey;
        String rsaWrappedKey;
    }
}
