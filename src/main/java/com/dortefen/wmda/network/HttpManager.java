/*
 * Sends a single HTTP request and returns the outcome as an HttpResult instead of throwing.
 * request sends a POST whose body is AES-encrypted with the cached session key when one exists,
 * then optionally gzipped; the RSA-wrapped key goes in a wmda-sign header. requestWithoutBody
 * sends a GET with the Authorization header and no body. Both go through doConnect, which reads a
 * 200 response fully into memory. Any other status code or any exception is reported as code 1.
 */
package com.dortefen.wmda.network;

import android.text.TextUtils;

import com.dortefen.wmda.core.WmdaCore;
import com.dortefen.wmda.util.WmdaUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpManager {

    public static HttpResult request(String url, byte[] body, boolean compressGzip) {
        return doConnect(url, body, true, compressGzip);
    }

    public static HttpResult requestWithoutBody(String url, boolean compressGzip) {
        return doConnect(url, null, false, compressGzip);
    }

    private static HttpResult doConnect(String urlString, byte[] body, boolean withBody, boolean compressGzip) {

        // Starts as code 0 with an empty message; each path below then sets code, message and
        // body.
        HttpResult result = new HttpResult();

        // 获取加密密钥对象
        CryptoKeys.SessionKeys keys = CryptoKeys.getSessionKeys();

        HttpURLConnection conn = null;
        DataOutputStream outputStream = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // 请求方式
            String requestMethod = "GET";
            if (withBody) {
                requestMethod = "POST";
            }
            conn.setRequestMethod(requestMethod);

            // 是否进行gzip压缩
            if (compressGzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            // 请求头
            String authKey = WmdaCore.getInstance().getAuthorization();
            conn.setRequestProperty("Authorization", authKey);

            // 添加加密密钥
            if (withBody && keys != null) {
                // Only POST requests carry the wrapped key, which matches the body encryption
                // further down.
                conn.setRequestProperty("wmda-sign", keys.rsaWrappedKey);
            }

            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            if (withBody) {
                conn.setDoOutput(true);
                // getOutputStream opens the connection, so every request property must already be
                // set before this point.
                outputStream = new DataOutputStream(conn.getOutputStream());

                // Order matters: the body is encrypted first and then gzipped, so the receiver
                // must gunzip before decrypting. If keys is null, the body is sent unencrypted.
                if (keys != null) {
                    body = CryptoKeys.encryptAes(body, keys.aesKey);
                }

                if (compressGzip) {
                    body = gzip(body);
                }
                // If encryption or gzip returned null, write throws a NullPointerException, and
                // the catch below turns it into code 1.
                outputStream.write(body);
                outputStream.flush();
            }

            int responseCode = conn.getResponseCode();
            // Only exactly 200 counts as success; other 2xx codes, such as 204, take the error
            // branch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int readed;
                // Copies the stream in 4096-byte chunks until read returns -1, so the whole
                // response is held in memory.
                while ((readed = is.read(buff, 0, buff.length)) != -1) {
                    response.write(buff, 0, readed);
                }
                byte[] responseBody = response.toByteArray();

                result.code = 0;
                result.message = "success";
                result.body = responseBody;
            } else {
                String resMsg = conn.getResponseMessage();
                result.code = 1;
                // Uses the server's reason phrase when there is one, otherwise a fixed fallback
                // text.
                result.message = TextUtils.isEmpty(resMsg) ? "Response code is not 200." : resMsg;
                result.body = null;
            }

        } catch (Exception e) {
            // A malformed URL, a timeout after 10 seconds or an I/O error ends up here and is
            // reported as code 1 with the exception text.
            WmdaUtils.log("HttpManager", "doConnect:" + e.toString());
            result.code = 1;
            result.message = e.toString();
            result.body = null;

        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (withBody && outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    WmdaUtils.log("HttpManager", e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Returns null for null input, and also returns null when compression fails.
     */
    public static byte[] gzip(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        byte[] compressed = null;

        try {
            OutputStream outputStream;
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            outputStream = new GZIPOutputStream(byteOutputStream);
            outputStream.write(bytes);
            // Closing the GZIP stream writes the gzip trailer, so the bytes are read only after
            // the close.
            outputStream.close();

            compressed = byteOutputStream.toByteArray();
            byteOutputStream.flush();
            byteOutputStream.close();

        } catch (Exception e) {
            WmdaUtils.log("HttpManager", "compressForGzip:" + e.toString());
        }
        return compressed;
    }


    /**
     * code 0 with message "success" means a 200 response; code 1 means any other status or an
     * exception.
     */
    public static class HttpResult {
        /**
         * 请求结果代码<br>
         * 0：正常响应，1：异常响应
         */
        public int code;
        /**
         * 请求结果信息<br>
         * 正常响应：success；异常响应：响应信息或异常信息
         */
        public String message;
        /**
         * 响应体（异常响应为空）
         */
        public byte[] body;

        public HttpResult() {
            code = 0;
            message = "";
        }

        @Override
        public String toString() {
            return "WmdaResult{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
