/*
 * Hashing, hex and Base64 helpers plus RSA encryption with an embedded public key, used to sign
 * and encrypt log-server payloads.
 */
package app.logupload;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SecurityUtils {
    public static String md5Hex(String plainText) {
        // Null or empty input gives "" without hashing; the digest is taken over default-charset
        // bytes and returned as lowercase hex.
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] encryption = md.digest(plainText.getBytes());
            return toHex(encryption);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String sha1Hex(String data) {
        if (data == null) {
            // Null gives null; otherwise the UTF-8 bytes are hashed and returned as uppercase hex,
            // and any checked failure is rethrown unchecked.
            return null;
        }
        try {
            byte[] dataBytes = data.getBytes("UTF-8");

            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(dataBytes);
            byte[] encoded = sha1.digest();

            return toHexUpper(encoded);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHexUpper(byte[] data) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF stops sign extension, e.g. byte -1 becomes "ff" and not
            // "ffffffff"; a single digit such as "a" gets a leading 0 to give "0A".
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                buffer.append("0");
            }
            buffer.append(hex.toUpperCase());
        }
        return buffer.toString();
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder("");
        // Null or empty input gives ""; otherwise two lowercase digits per byte.
        if (data == null || data.length <= 0) {
            return "";
        }
        for (byte aData : data) {
            int v = aData & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    public static byte[] rsaEncrypt(byte[] data) {
        try {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDptS5F/PUz+h0Lil978CrbRNXx\r"
                    + "5oVH1Xdb0wNXx+epIMxmOgyy86PhMO9jVstTvN8arqnsgxMOb8eSWOkYMPE/5C9J\r"
                    + "1xtm1Xw7n1clEcahRLKUN5blJBgqCU+JyXg4p9+DCabaRpGjz1N2ya25uB+npTn2\r"
                    + "mKbnc27ecsvYKcLvYQIDAQAB\r";

            // The text is Base64 of an X.509 SubjectPublicKeyInfo structure, read by
            // X509EncodedKeySpec.
            byte[] keybytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keybytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey newPublicKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, newPublicKey);

            int inputLength = data.length;
            int MAX_ENCRYPT_BLOCK = 117;
            int offSet = 0;
            byte[] resultBytes;
            byte[] cache;
            int i = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Input is split into chunks of at most 117 bytes, each encrypted by its own doFinal
            // call with the results joined, e.g. 300 bytes go as 117, 117 and 66; empty input
            // gives an empty array.
            while (inputLength - offSet > 0) {
                if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLength - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            resultBytes = out.toByteArray();
            out.close();
            return resultBytes;

        } catch (Exception e) {
            // Any key or cipher failure returns null instead of throwing.
            return null;
        }
    }
}
