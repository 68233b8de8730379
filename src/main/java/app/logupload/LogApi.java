/*
 * Builds signed, encrypted requests to the log server and runs each one on TaskRunner.executor,
 * reporting back through a callback. Each request signs its JSON fields with sign, encrypts the
 * JSON with encrypt, sends it with HttpUtils, and on HTTP 200 replaces the code, and for two of
 * the calls the message too, with the server's JSON "code" and "msg"; other statuses and local
 * error codes are passed through unchanged. sign hashes sorted key-value pairs, and encrypt
 * URL-encodes, RSA-encrypts and Base64-encodes the JSON text.
 */
package app.logupload;

import android.text.TextUtils;

import com.dortefen.wblog.WLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import logging.core.CallbackForwarder;
import logging.core.TaskRunner;
import logging.core.WLogSetup;
import logging.core.WLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LogApi {

    /**
     * Posts the device id and user ids to the given url; callback may be null, and it is invoked
     * on the executor thread.
     */
    public void recordUserInfo(final String url, final String userIds, final WLog.CallBack callback) {
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    JSONObject data = new JSONObject();
                    data.put("device_id", WLogSetup.getDeviceId());
                    data.put("user_ids", userIds);
                    // The signature covers only the fields put so far, because sign is read before
                    // it is added to data.
                    data.put("sign", sign(data));

                    // The whole data object, signature included, travels encrypted under the
                    // single key "data".
                    params.put("data", encrypt(data));

                } catch (Exception e) {
                    // A failure while building the JSON is only printed, and the request still
                    // goes out with whatever params holds.
                    e.printStackTrace();
                }

                HttpResult result = HttpUtils.postJson(url, params.toString());
                int resultCode = result.getCode();
                String message = result.getMessage();
                if (resultCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // A body without a numeric "code" gives 0 through optInt rather than an
                        // error.
                        resultCode = jsonObject.optInt("code");
                        message = jsonObject.optString("msg");
                    } catch (JSONException e) {
                        resultCode = WLog.ERROR_EXCEPTION;
                        message = "recordUserInfo " + e.getMessage();
                    }
                }
                if (callback != null) {
                    callback.done(resultCode, message);
                }
            }
        });
    }

    /**
     * Checks with the server using the app package name, device id, optional sdk version and
     * platform type.
     */
    public void checkMarkLog(final WLog.CallBack callback) {
        final String url = LogServer.checkMarkLogUrl(LogServer.useLocalServer);
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    JSONObject data = new JSONObject();
                    data.put("app", WLogSetup.packageName);
                    data.put("device_id", WLogSetup.getDeviceId());
                    String sdkVersion = getSdkVersion();
                    // sdk_version is left out of both the payload and the signature when
                    // sdkVersion yields an empty string.
                    if (!TextUtils.isEmpty(sdkVersion)) {
                        data.put("sdk_version", sdkVersion);
                    }
                    data.put("type", "android");
                    data.put("sign", sign(data));

                    params.put("data", encrypt(data));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                HttpResult result = HttpUtils.postJson(url, params.toString());
                int resultCode = result.getCode();
                String message = result.getMessage();
                if (resultCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // Only the code is taken from the JSON, so the callback receives the raw
                        // response body as its message.
                        resultCode = jsonObject.optInt("code");
                    } catch (JSONException e) {
                        resultCode = WLog.ERROR_EXCEPTION;
                        message = "checkMarkLog " + e.getMessage();
                    }
                }
                if (callback != null) {
                    callback.done(resultCode, message);
                }
            }
        });
    }

    /**
     * Uploads log files for one category and time; callback has no null check and must not be
     * null.
     */
    public void uploadLogFiles(final CallbackForwarder callback, final int category, final String time, final String... filePaths) {
        final String url = LogServer.uploadLogUrl(LogServer.useLocalServer);
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                // No paths means no request, and the failure is reported straight away with
                // ERROR_LOG_NOT_FIND.
                if (filePaths == null || filePaths.length == 0) {
                    callback.done(WLog.ERROR_LOG_NOT_FIND, "未获取到" + time + "-" + category + " WLog日志文件");
                    return;
                }
                JSONObject params = new JSONObject();
                List<File> files = new ArrayList<>();
                for (String filepath : filePaths) {
                    File file = new File(filepath);
                    // Paths that do not exist are dropped; if none remain, uploadFiles answers
                    // with local code 10002.
                    if (file.exists()) {
                        files.add(file);
                    }
                }
                try {
                    params.put("app", WLogSetup.packageName);
                    params.put("category", "" + category);
                    params.put("device_id", WLogSetup.getDeviceId());
                    // start_time and end_time are both set to the same time value.
                    params.put("end_time", time);
                    params.put("start_time", time);
                    params.put("type", "android");
                    // sign runs over the six fields put above, then the signature is added and all
                    // seven are encrypted into the data part.
                    params.put("sign", sign(params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The encrypted string becomes the form field "data", and every existing file
                // becomes a "file" part.
                HttpResult uploadResult = HttpUtils.uploadFiles(url, encrypt(params), files.toArray(new File[0]));
                int resultCode = uploadResult.getCode();
                String message = uploadResult.getMessage();
                if (resultCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        resultCode = jsonObject.optInt("code");
                        message = jsonObject.optString("msg");
                    } catch (JSONException e) {
                        resultCode = WLog.ERROR_EXCEPTION;
                        message = "uploadLogFiles " + e.getMessage();
                    }
                }
                // The callback receives the server's code and message on HTTP 200, and otherwise
                // the HTTP status or local error code.
                callback.done(resultCode, message);
            }
        });
    }

    public static String getSdkVersion() {
        return sdkVersion();
    }

    /**
     * Turns a three-part dotted version into digits, with the major part as written and the minor
     * and patch parts zero-padded to two digits, e.g. "2.3.14" gives "20314".
     */
    public static String sdkVersion(){
        try {
            final String[] versions = "1.1.8".split("\\.");
            if (versions.length > 2) {
                // A non-numeric minor or patch part throws NumberFormatException and yields "";
                // fewer than three parts also yields "".
                return String.format("%s%02d%02d", versions[0], Integer.parseInt(versions[1]),
                        Integer.parseInt(versions[2]));
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String sign(JSONObject data) {
        return signParams(data);
    }

    public static String encrypt(JSONObject data) {
        return encryptPayload(data);
    }

    /**
     * Builds the signature text from key and value pairs, sorts it, wraps it in "key" at both
     * ends, and hashes it to uppercase hex SHA-1.
     */
    public static String signParams(JSONObject data) {
        StringBuilder signText = new StringBuilder();
        Iterator<String> keys = data.keys();
        List<String> signs = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = data.optString(key);
            // Pairs with an empty key or an empty optString value are left out of the signature.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // Sorting is on the joined key-value text, e.g. {"b":"2","a":"1"} gives "a1","b2"
                // and the text "keya1b2key".
                signs.add(key.trim() + value.trim());
            }
        }
        // Returns "" rather than a hash when no pair qualifies.
        if (signs.size() > 0) {
            String[] dataSign = signs.toArray(new String[]{});
            Arrays.sort(dataSign);
            for (String object : dataSign) {
                signText.append(object);
            }
        } else
            return "";
        signText.insert(0, "key");
        signText.insert(signText.length(), "key");
        WLogger.debug("WLogNetWorkCenter", "sign: " + signText);
        return SecurityUtils.sha1Hex(signText.toString());
    }

    /**
     * Encrypts the JSON text after URL-encoding it and returns the cipher bytes as Base64 text.
     */
    public static String encryptPayload(JSONObject data) {
        String dataStr = data.toString();
        WLogger.debug("WLogNetWorkCenter", "加密前：" + data);
        // The one-argument URLEncoder.encode and getBytes() both use the platform default charset.
        byte[] bytes = SecurityUtils.rsaEncrypt(URLEncoder.encode(dataStr).getBytes());
        // Base64.DEFAULT wraps the output with line breaks, so the returned string can span
        // several lines.
        String base64Encode = SecurityUtils.base64Encode(bytes);
        WLogger.debug("WLogNetWorkCenter", "加密后：" + base64Encode);
        return base64Encode;
    }
}
