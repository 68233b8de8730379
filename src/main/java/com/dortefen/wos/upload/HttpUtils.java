/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and always returns the
 * outcome as an HttpResult, never an exception. Both request methods go through openConnection,
 * which parses the URL, calls NetworkUtils.prepare and then applyConnectionOptions to set the
 * timeouts, the User-Agent, the pseudo-headers and the real headers. Responses with a code of 400
 * or more are read from the error stream; all other responses are read from the input stream. Each
 * request closes its stream, disconnects, and then calls disableKeepAliveOnOldSdk.
 */
package com.dortefen.wos.upload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import util.FileUtils2;
import util.StreamUtils;
import util.NetworkUtils;
import util.UploadLogger;

/**
 * Http请求的工具类
 */
public final class HttpUtils {
    /**
     * Mutable shared default that applyConnectionOptions sends on every connection whose header
     * map has no "User-Agent" key.
     */
    public static String userAgent = "Gmacs/2.0";
    public static String httpScheme = "http://";

    /* 一个Http请求的最终结果 */
    public static class HttpResult {
        public enum Status {
            SUCCESS, FAILURE
        }

        /**
         * Holds -1 when the code is unknown, because the two-argument constructor passes -1.
         */
        public final int responseCode;
        public final String body;
        public final Status status;

        public HttpResult(Status status, String body) {
            this(status, body, -1);
        }

        public HttpResult(Status status, String body, int code) {
            responseCode = code;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return "response: " + responseCode + " " + status + "; " + body;
        }
    }

    /**
     * Uses 30-second connect and read timeouts and an empty header map, so only the default
     * User-Agent is set.
     */
    public static HttpResult get(Context context, String url) {
        return getWithTimeouts(context, url, 30000, 30000, Collections.EMPTY_MAP);
    }

    /* 发送一个Get请求并返回Http结果 */
    public static HttpResult getWithTimeouts(Context context, String url, int connectTimeout, int readTimeout, Map<String, String> headersOrParams) {
        UploadLogger.log("[WUpload]", "get: [" + url + "] " + "with timeouts: " + connectTimeout + ", " + readTimeout);

        InputStream is = null;
        HttpURLConnection connection = null;
        // Stays 0 if getResponseCode throws; 0 is below 400, so the input-stream branch is tried
        // next and its failure lands in the catch.
        int responseCode = 0;
        try {
            connection = (HttpURLConnection) openConnection(context, url, connectTimeout, readTimeout, headersOrParams);
            try {
                responseCode = connection.getResponseCode();
            } catch (Throwable unused) {
            }
            UploadLogger.log("[WUpload]", "Response code: " + responseCode + ", message: " + connection.getResponseMessage());
            if (responseCode >= 400) {
                is = connection.getErrorStream();
                String error = FileUtils2.readErrorStream(is);
                UploadLogger.i("[WUpload]", "Error stream: " + error);
                // This FAILURE result uses the two-argument constructor, so its responseCode is -1
                // rather than the code that was received.
                return new HttpResult(HttpResult.Status.FAILURE, error);
            } else {
                is = connection.getInputStream();
                String output = FileUtils2.readStream(is);
                return new HttpResult(HttpResult.Status.SUCCESS, output, responseCode);
            }
        } catch (Exception e) {
            // If openConnection threw, connection is still null, so getResponseMessage throws and
            // the inner catch returns only the original message.
            try {
                UploadLogger.d("[WUpload]", "HttpUtils get " + "Exception message: " + e.getMessage() + ",responseMessage: " + connection.getResponseMessage() + ",responseCode:" + responseCode);
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage() + "; message: " + connection.getResponseMessage(), responseCode);
            } catch (Exception inner) {
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage());
            }
        } finally {
            if (is != null) {
                StreamUtils.close(is);
            }
            if (connection != null) {
                connection.disconnect();
                // Runs after every request, success or failure, so the system property is set
                // before the next connection is made.
                disableKeepAliveOnOldSdk();
            }
        }
    }

    /* 发送post请求 */
    public static HttpResult postWithTimeouts(Context context, String url, Map<String, String> body, int connectTimeout, int readTimeout, Map<String, String> headersOrParams, String taskId) {
        // Rejects a missing URL or an empty body before any connection is opened, and returns
        // FAILURE with a -1 code.
        if (TextUtils.isEmpty(url) || body == null || body.size() < 1) {
            UploadLogger.i("[WUpload]", "post param is empty,taskId:" + taskId);
            return new HttpResult(HttpResult.Status.FAILURE, "Illegal arguments");
        }
        // The body parameters are appended to the URL only for this log line; they are sent in the
        // request body below.
        UploadLogger.log("[WUpload]", "post: [" + buildUrlWithParams(url, body) + "] " + "with timeouts: " + connectTimeout + ", " + readTimeout + ",taskId:" + taskId);

        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) openConnection(context, url, connectTimeout, readTimeout, headersOrParams);
            // The method and setDoOutput must be set before getOutputStream, because once the
            // stream is opened the request can no longer be reconfigured.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Content-Type is still in the map here, because applyConnectionOptions removes only
            // its three pseudo-headers; a matching multipart type switches the body to
            // writeMultipartForm.
            if (headersOrParams != null && isMultipartContentType(headersOrParams.get("Content-Type"))) {
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                writeMultipartForm(dos, body);
            } else {
                String bodyString = buildQueryString(body);
                connection.getOutputStream().write(bodyString.getBytes());
            }
            int responseCode = 0;
            // Reading the response code is what completes the request after the body has been
            // written.
            try {
                responseCode = connection.getResponseCode();
            } catch (Throwable e) {
                UploadLogger.log("[WUpload]", "post() failed:" + e.getMessage() + ",taskId:" + taskId);
            }
            UploadLogger.log("[WUpload]", "Response code: " + responseCode + ", message: " + connection.getResponseMessage() + ",taskId:" + taskId);
            if (responseCode >= 400) {
                is = connection.getErrorStream();
                String error = FileUtils2.readErrorStream(is);
                UploadLogger.i("[WUpload]", "Error stream: " + error + ",taskId:" + taskId);
                return new HttpResult(HttpResult.Status.FAILURE, error);
            } else {
                is = connection.getInputStream();
                String output = FileUtils2.readStream(is);
                return new HttpResult(HttpResult.Status.SUCCESS, output, responseCode);
            }
        } catch (Exception e) {
            try {
                // Unlike get, this path calls getResponseCode again inside the handler; if that
                // call or a null connection throws, the inner catch returns the message alone.
                UploadLogger.i("[WUpload]", "post() Exception message: " + e.getMessage() + ",responseMessage:" + connection.getResponseMessage() + ",responseCode:" + connection.getResponseCode() + ",taskId:" + taskId);
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage() + "; message: " + connection.getResponseMessage(), connection.getResponseCode());
            } catch (Exception inner) {
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage());
            }
        } finally {
            if (is != null) {
                StreamUtils.close(is);
            }
            if (connection != null) {
                connection.disconnect();
                disableKeepAliveOnOldSdk();
            }
        }
    }

    /**
     * 发送post请求,timeout设置为30秒
     *
     * @param context        上下文
     * @param url            请求地址
     * @param body           body里的参数
     * @param headersOrParams Header参数
     * @param taskId         任务id，用于日志
     * @return 返回服务器的结果
     */
    public static HttpResult post2(Context context, String url, Map<String, String> body, Map<String, String> headersOrParams, String taskId) {
        // Fixes both timeouts at 30000 ms; everything else is passed through unchanged.
        return postWithTimeouts(context, url, body, 30000, 30000, headersOrParams, taskId);
    }

    /* 构造请求的url */
    public static String buildUrlWithParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(url) ? "" : url);
        String query = buildQueryString(params);
        if (!TextUtils.isEmpty(query)) {
            sb.append("?").append(query);
        }
        return sb.toString();
    }

    /* 处理请求参数格式 */
    public static String buildQueryString(Map<String, String> params) {
        // Returns null rather than "" for a null or empty map, so callers must check for null
        // before using the result.
        if (params == null || params.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> pair = iterator.next();
            // The single-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into "+"; {a="b c", k="v"} gives "a=b+c&k=v", with pairs in the map's
            // iteration order.
            sb.append(URLEncoder.encode(pair.getKey())).append("=").append(URLEncoder.encode(pair.getValue()));
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /* 打开一个连接 */
    public static URLConnection openUrlConnection(Context context, URL url, int connectTimeout, int readTimeout, Map<String, String> httpHeaders) throws IOException {
        // Runs before every connection is opened, so any network setup it performs happens once
        // per request.
        NetworkUtils.prepare(context);

        URLConnection conn = url.openConnection();
        applyConnectionOptions(conn, connectTimeout, readTimeout, httpHeaders);
        return conn;
    }

    // 在SDK版本低于8的系统上关闭keep-alive
    public static void disableKeepAliveOnOldSdk() {
        // Build.VERSION.SDK is the API level as a string; on levels below 8 the keep-alive
        // property is turned off for the whole process, not just this connection.
        int sdkInt = Integer.parseInt(Build.VERSION.SDK);
        if (sdkInt < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }


    /**
     * 写入http multipart表单的数据到服务器
     *
     * @param dos    数据流
     * @param params 参数
     * @throws IOException IO异常
     */
    public static void writeMultipartForm(DataOutputStream dos, Map<String, String> params)
            throws IOException {
        // A null or empty map writes nothing, not even the closing delimiter.
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each part starts with this delimiter, and its GMACSv5v5v5v5 ending must match the
            // boundary that isMultipartContentType looks for, so the two strings must change
            // together.
            dos.writeBytes("-------------------------------GMACSv5v5v5v5\r\n");
            dos.write(("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n").getBytes("UTF-8"));
            dos.writeBytes("Content-Type: text/plain" + "\r\n");
            dos.writeBytes("\r\n");
            // Names and values are encoded as UTF-8, while the fixed lines are written with
            // writeBytes, which keeps only the low byte of each char.
            dos.write((entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        // The trailing "--" marks the end of the form after the last part.
        dos.writeBytes("-------------------------------GMACSv5v5v5v5--\r\n");
    }

    /* 给建立的连接添加超时时间和各种属性 */
    public static void applyConnectionOptions(URLConnection conn, int connectTimeout, int readTimeout, Map<String, String> httpHeaders) {
        // A negative timeout leaves the connection's own default in place; 0 is passed on as
        // given.
        if (connectTimeout >= 0) {
            conn.setConnectTimeout(connectTimeout);
            UploadLogger.verbose("[WUpload]", "Connect timeout: " + connectTimeout);
        }
        if (readTimeout >= 0) {
            conn.setReadTimeout(readTimeout);
            UploadLogger.verbose("[WUpload]", "Read timeout: " + readTimeout);
        }

        //如果没有指定 User-Agent 则使用默认的 userAgent
        if (httpHeaders == null || !httpHeaders.containsKey("User-Agent")) {
            conn.setRequestProperty("User-Agent", userAgent);
            UploadLogger.verbose("[WUpload]", "Property User-Agent: " + userAgent);
        }

        // With no caller headers, the redirect setting and "Connection: Keep-Alive" below are
        // never applied.
        if (httpHeaders == null || httpHeaders.isEmpty()) {
            return;
        }

        // remove both reads and deletes each pseudo-header, so it is never sent as a real header,
        // and the caller's map no longer contains it after the call.
        String value;
        //读取 ChunkedStreamingMode 属性并设置该属性
        if ((value = httpHeaders.remove("ChunkedStreamingMode")) != null) {
            ((HttpURLConnection) conn).setChunkedStreamingMode(Integer.parseInt(value));
            UploadLogger.verbose("[WUpload]", "setChunkedStreamingMode " + value);
        }

        //读取 UseCaches 属性并设置该属性
        if ((value = httpHeaders.remove("UseCaches")) != null) {
            conn.setUseCaches(Boolean.parseBoolean(value));
            UploadLogger.verbose("[WUpload]", "setUseCaches " + value);
        }

        //读取 InstanceFollowRedirects 属性并设置该属性，如果没有指定默认为 true
        if ((value = httpHeaders.remove("InstanceFollowRedirects")) != null) {
            ((HttpURLConnection) conn).setInstanceFollowRedirects(Boolean.parseBoolean(value));
            UploadLogger.verbose("[WUpload]", "setInstanceFollowRedirects " + value);
        } else {
            ((HttpURLConnection) conn).setInstanceFollowRedirects(true);
        }

        // If the map held only pseudo-headers, the method returns here and Keep-Alive is not
        // requested.
        if (httpHeaders.isEmpty()) {
            return;
        }

        //遍历 httpHeaders 存入 conn 的属性中
        for (Map.Entry<String, String> header : httpHeaders.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
            UploadLogger.verbose("[WUpload]", "Property " + header.getKey() + ": "
                    + header.getValue());
        }

        // Set last, so it overrides any "Connection" value the caller supplied.
        conn.setRequestProperty("Connection", "Keep-Alive");
    }


    public static boolean isMultipartContentType(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return false;
        }
        // Compares only the prefix, so a header value with a charset or other text after the
        // boundary still selects multipart.
        return contentType.startsWith("multipart/form-data; boundary=-----------------------------GMACSv5v5v5v5");
    }

    /* 解析出openConnection的参数并打开一个连接 */
    public static URLConnection openConnection(Context context, String url, int connectTimeout, int readTimeout, Map<String, String> httpHeaders) throws IOException {
        // new URL throws MalformedURLException for an unparseable string; callers catch that and
        // turn it into a FAILURE result.
        URL realUrl = new URL(url);
        return openUrlConnection(context, realUrl, connectTimeout, readTimeout, httpHeaders);
    }
}
