/*
 * Sends one POST request with a byte body and reports the outcome as an HttpResult instead of
 * throwing. When an encryption key is available, the body is AES-encrypted and the wrapped key
 * goes in the wmda-sign header. Compression, if requested, is applied after encryption. Only a 200
 * response has its body read; any other status or any exception gives code 1 with a message.
 */
package com.dortefen.wmda.analysis.core;

import android.text.TextUtils;

import com.dortefen.wmda.analysis.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public final class NetworkClient {

    /**
     * Code 0 with a body means the server answered 200. Code 1 means failure, with a null body.
     */
    public final static class HttpResult {
        //1 表示出错, 0表示成功
        public int code = 0;
        public String message = "";
        public byte[] body;
    }

    public static HttpResult post(String url, String deviceToken, byte[] body, boolean isGzipBody) {
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;

        // Fetched before connecting. If it is null, the request goes out unencrypted and without
        // wmda-sign.
        EncryptionHelper.EncryptedKey keyInfo = EncryptionHelper.getKeyInfo();

        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod("POST");
            if (isGzipBody) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            connection.setRequestProperty("Authorization", deviceToken);
            if (keyInfo != null) {
                //设置wmda-sign
                connection.setRequestProperty("wmda-sign", keyInfo.encryptedKey);
            }
            connection.setUseCaches(false);
            // A stalled connect or read throws after 10 s and is reported as code 1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);

            outputStream = new DataOutputStream(connection.getOutputStream());

            // Encryption replaces body, so gzip compresses ciphertext. For example, a 100-byte
            // body becomes 112 bytes of AES/PKCS5 output, the next multiple of 16, before
            // compression.
            if (keyInfo != null) {
                body = EncryptionHelper.encryptAes(body, keyInfo.secretKey);
            }

            outputStream.write(isGzipBody ? gzipCompress(body) : body);
            outputStream.flush();

            //200的话，才读取返回的流
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] data = bos.toByteArray();

                result.code = 0;
                result.message = "success";
                result.body = data;
            } else {
                // A fixed message is used when the server sends no reason phrase.
                String message = connection.getResponseMessage();
                result.code = 1;
                result.message = TextUtils.isEmpty(message) ? "Response code is not 200." : message;
                result.body = null;
            }
        } catch (Exception e) {
            // Any exception, from URL parsing to writing or reading, is logged and becomes code 1
            // with the exception text as its message.
            Logger2.error("[NetWork] doConnect:" + e.toString());

            result.code = 1;
            result.message = e.toString();
            result.body = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Logger2.error("[NetWork]:" + e.toString());
                }
            }
        }

        return result;
    }

    /**
     * Compresses the whole array in memory. gout is closed before toByteArray so that the GZIP
     * trailer is included. Returns null for null input or on error.
     */
    private static byte[] gzipCompress(byte[] data) {
        if (data == null) {
            return null;
        }

        byte[] result = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gout = null;
        try {
            out = new ByteArrayOutputStream();
            gout = new GZIPOutputStream(out);
            gout.write(data);
            gout.close();

            result = out.toByteArray();

            out.flush();
            out.close();
        } catch (Exception e) {
            Logger2.error("[NetWork] compressForGzip:" + e.toString());
            return null;
        }

        return result;
    }
}
