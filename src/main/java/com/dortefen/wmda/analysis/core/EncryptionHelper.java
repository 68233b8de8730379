/*
 * Builds the request encryption key for the process: a random 128-bit AES key, wrapped with the
 * RSA public key from SecurityConfig and encoded as URL-safe Base64 without line breaks.
 * getKeyInfo creates this pair once under a class lock and caches it, so later calls return the
 * same AES key and wrapped string. encryptAes encrypts request bodies with that AES key.
 */
package com.dortefen.wmda.analysis.core;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptionHelper {

    /**
     * Stays null until a getKeyInfo call succeeds. A failed attempt leaves it null, so the next
     * call tries again.
     */
    private static EncryptedKey cachedKey;

    /**
     * Pairs the raw AES key used on request bodies with its RSA-wrapped Base64 form, which is sent
     * in a header.
     */
    public final static class EncryptedKey {
        SecretKey secretKey;
        String encryptedKey;

        public EncryptedKey(SecretKey secretKey, String encryptedKey) {
            this.secretKey = secretKey;
            this.encryptedKey = encryptedKey;
        }
    }

    public static EncryptedKey getKeyInfo () {
        //保证只有一份
        synchronized (EncryptionHelper.class) {
            if(cachedKey == null) {
                SecretKey secretKey = generateAesKey();
                if(secretKey == null) {
                    return null;
                }

                try {
                    byte[] aesBytes = secretKey.getEncoded();
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    byte[] rsaBytes = Base64.decode(SecurityConfig.publicKey, Base64.DEFAULT);
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(rsaBytes);
                    PublicKey rsaKey = keyFactory.generatePublic(keySpec);
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
                    // Encrypts the 16 raw key bytes with PKCS#1 padding. The output length equals
                    // the RSA modulus size.
                    byte[] bytesDone = cipher.doFinal(aesBytes);

                    String encodeStr = Base64.encodeToString(bytesDone, Base64.URL_SAFE | Base64.NO_WRAP);

                    cachedKey = new EncryptedKey(secretKey, encodeStr);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return cachedKey;
        }
    }

    /**
     * Returns null on any failure, including a null key or null data, because the exception is
     * caught.
     */
    public static byte[] encryptAes(byte[] data, SecretKey secretKey) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(secretKey.getEncoded(), "AES");
            Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKey);
            return aesCipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null only when the platform has no AES KeyGenerator.
     */
    private static SecretKey generateAesKey () {
        //生成AES的key
        KeyGenerator aesKeyGen = null;
        try {
            aesKeyGen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if(aesKeyGen != null) {
            aesKeyGen.init(128);
            return  aesKeyGen.generateKey();
        }
        return null;
    }
}
