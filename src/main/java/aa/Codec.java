/*
 * Encrypts a string with AES under a key given as text and returns the result as Base64 on one
 * line; it also turns bytes into lowercase hex.
 */
package aa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the fast-login SDK's report payloads: AES (ECB, PKCS5 padding) under the key's bytes,
 * as Base64.
 */
public final class Codec {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Codec() {
    }

    public static String encode(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used as the AES key directly, so they must number 16, 24 or
        // 32, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: for byte 0xAB the shift gives a negative int, and &
            // 0xf keeps 0xA, so the pair is "ab".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
