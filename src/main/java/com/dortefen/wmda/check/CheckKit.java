/*
 * Handles a check deep link by validating the scheme and the user and checkId query parameters,
 * then queuing a background post of device identifiers as JSON to a device-check endpoint. The
 * request is signed with an MD5 hex digest of the app id, user and checkId. The outcome is an
 * HttpManager.HttpResult whose code is 0 on success and 1 on any failure.
 */
package com.dortefen.wmda.check;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.core.DataManager;
import com.dortefen.wmda.core.WmdaCore;
import com.dortefen.wmda.network.HttpManager;
import com.dortefen.wmda.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Debug工具集
 */
public class CheckKit {
    /**
     * Created on first use inside a lock on CheckKit.class. With no core threads and an unbounded
     * queue, it runs at most one task at a time and lets its thread end after ten seconds idle.
     */
    private static ThreadPoolExecutor executor;

    public static HttpManager.HttpResult reportDevice(String user, String checkId) {
        return postDeviceInfo(user, checkId);
    }

    public static void handleUri(final Uri uri) {
        // The scheme must be "wmdacheck." followed by the app id, compared ignoring case, so a
        // null uri or any other scheme is only logged and dropped.
        String scheme = "wmdacheck." + WmdaCore.getInstance().getAppId();
        if (uri == null || !scheme.equalsIgnoreCase(uri.getScheme())) {
            Logger2.warn("CheckKit", "handleUri scheme:" + scheme);
            return;
        }
        final String user = uri.getQueryParameter("user");
        final String checkId = uri.getQueryParameter("checkId");
        // Both parameters must be non-empty; otherwise nothing is sent and nothing is logged.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(checkId)) {
            return;
        }
        synchronized (CheckKit.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            }
        }
        // The network call runs off the caller's thread; its result is only logged, with the
        // response body appended when one was read.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.HttpResult result = reportDevice(user, checkId);
                Logger2.debug("CheckKit", "reportUUID2Server:" + result
                        + (result.body == null ? "" : new String(result.body)));
            }
        });
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string, or an empty string for null or
     * empty input and when the digest fails.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        String result = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            char[] charArray = string.toCharArray();
            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++)
                byteArray[i] = (byte) charArray[i];
            byte[] md5Bytes = md5.digest(byteArray);
            StringBuilder hexValue = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                int val = ((int) md5Byte) & 0xff;
                // Pads values below 16 so each byte takes two digits; for example, 10 becomes "0a"
                // rather than "a".
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (Exception e) {
            Logger2.error("CheckKit", "string2MD5 error: ", e);
        }
        return result;
    }

    private static HttpManager.HttpResult postDeviceInfo(String user, String checkId) {
        JSONObject obj = new JSONObject();
        try {
            // If reading the header fails or the app id does not parse as a long, the exception
            // skips the remaining puts, but the request is still sent with whatever fields were
            // set.
            BaseProto.Device device = DataManager.getInstance().getHeader().device;
            obj.put("appId", Long.parseLong(WmdaCore.getInstance().getAppId()));
            obj.put("user", user);
            obj.put("checkId", checkId);
            obj.put("uuid", DataManager.getInstance().getUuid());
            obj.put("sdkVersion", "1.8.0.1");
            obj.put("platform", 1);
            obj.put("androidid", device.androidid);
            obj.put("imei", device.imei);
            obj.put("idfa", device.idfa);
            obj.put("openuid", device.openuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpManager.HttpResult httpResult = new HttpManager.HttpResult();

        HttpURLConnection urlConnection = null;
        DataOutputStream outputStream = null;
        String url = System.getProperty("wmda.collector.url", "https://analytics.corp.example/") + "app/check/sdk/device";
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The signature input joins the fixed prefix, app id, user and checkId with
            // underscores; for example, app id 7, user u and checkId c hash "wmda_7_u_c".
            String md5 = md5("wmda_" + WmdaCore.getInstance().getAppId() + "_" + user + "_" + checkId);
            urlConnection.setRequestProperty("sdkSign", md5);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setDoOutput(true);
            outputStream = new DataOutputStream(urlConnection.getOutputStream());

            outputStream.write(obj.toString().getBytes(StandardCharsets.UTF_8));
            outputStream.flush();

            // Any status other than 200 counts as failure with no body, using the server's reason
            // phrase or a fixed message when that is empty.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                String message = urlConnection.getResponseMessage();

                httpResult.code = 1;
                httpResult.message = TextUtils.isEmpty(message) ? "Response code is not 200." : message;
                httpResult.body = null;
                return httpResult;
            }

            InputStream inputStream = urlConnection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(bytes, 0, bytes.length)) != -1) {
                byteArrayOutputStream.write(bytes, 0, bytesRead);
            }
            byte[] body = byteArrayOutputStream.toByteArray();

            httpResult.code = 0;
            httpResult.message = "success";
            httpResult.body = body;
            return httpResult;
        } catch (Exception e) {
            Logger2.warn("CheckKit", "doConnect:" + e);
            httpResult.code = 1;
            httpResult.message = e.toString();
            httpResult.body = null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Logger2.warn("CheckKit", e.toString());
                }
            }
        }
        return httpResult;
    }
}
