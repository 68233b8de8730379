/*
 * Sends POST requests, normally with an AES-encrypted body, retries only on EOFException up to
 * three times, then decrypts the reply and checks it for a key change. postAsyncWithHeader wraps
 * the request in an HttpTask, submits it to an executor, and waits on the Future inside a runnable
 * given to runOnBackgroundThread. It then posts a ResponseDelivery or an ErrorDelivery through
 * runOnUIThread. The key comes from ParameterManager's cached securityKey, or else from the stored
 * encrypted key, or else from the app key. A reply with msgcode -100 and a new encrypted key makes
 * doConnect save and decrypt that key and repeat the whole request.
 */
package http;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.PushUtils;

import crypto.KeyDecryptor;
import push.parameter.ParameterManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpClientManager {
    /**
     * Created lazily by getInstance and then shared. The context of whichever caller creates it
     * first is the one that is kept.
     */
    public static HttpClientManager instance;
    /**
     * The application context of the first caller. Contexts passed to later getInstance calls are
     * ignored.
     */
    public final Context appContext;

    public HttpClientManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation under the class lock, so only one instance is stored even when two
     * threads race on the first call.
     */
    public static HttpClientManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs synchronously on the calling thread. It returns code 0 with the decrypted body, code 1
     * on a transport or HTTP failure, and code -1 when the reply is not JSON or a -100 reply
     * carries no key.
     */
    public final HttpResponse doConnect(HttpRequest request) {
        // 获取加密密钥
        ParameterManager parameterManager = ParameterManager.getInstance();
        Context context = this.appContext;
        String securityKey;
        // With no context no key is loaded, so the body goes out unencrypted.
        if (context == null) {
            securityKey = "";
        } else if (!TextUtils.isEmpty(parameterManager.securityKey)) {
            securityKey = parameterManager.securityKey;
        } else {
            String encryptedKey;
            try {
                encryptedKey = PushUtils.getSharePreference(context).getString("ENCRYPTED_KEY", "");
            } catch (Exception e) {
                ErrorLogger.logException(e,
                        new StringBuilder("get encryptedKey from sharedPreference with the error: "),
                        "ParameterManager");
                encryptedKey = "";
            }
            // securityKey is read back right after this branch, so it holds whatever getAppKey or
            // decryptKey left there.
            if (TextUtils.isEmpty(encryptedKey)) {
                parameterManager.securityKey = ParameterManager.getInstance().getAppKey(context);
            } else {
                parameterManager.decryptKey(context, encryptedKey);
            }
            securityKey = parameterManager.securityKey;
        }

        // 使用密钥加密请求数据
        String data = request.data;
        byte[] requestBody;
        // An empty key sends the JSON text as plain bytes in the platform default charset.
        if (TextUtils.isEmpty(securityKey)) {
            requestBody = data.getBytes();
        } else {
            try {
                // Only the first 16 characters are used, and the same bytes serve as both key and
                // IV. A 20-character ASCII key becomes 16 bytes. A 10-character key gives 10
                // bytes, which Cipher.init rejects, so control lands in the catch.
                byte[] keyBytes = (securityKey.length() > 16 ? securityKey.substring(0, 16) : securityKey).getBytes();
                byte[] plainBytes = data.getBytes();
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(keyBytes));
                requestBody = cipher.doFinal(plainBytes);
            } catch (Exception e) {
                ErrorLogger.logException(e, new StringBuilder("Security.encrypt with the error of "), "b");
                // A null body makes DataOutputStream.write throw inside the loop, and the general
                // catch then reports it as code 1 with no retry.
                requestBody = null;
            }
        }

        String url = request.url;

        PLog.d("HttpService", "do connect");
        // retries counts only EOFException attempts. exitHttp becomes true once a 200 body has
        // been fully read.
        int retries = 0;
        boolean exitHttp = false;
        HttpResponse httpResponse = null;
        //尝试连接三次
        while (retries < 3 && !exitHttp) {
            // Each attempt gets a fresh response object, so fields are never carried over from a
            // failed attempt.
            httpResponse = new HttpResponse();
            HttpURLConnection httpURLConnection = null;
            DataOutputStream dataOutputStream = null;
            try {
                URL requestUrl = new URL(url);
                httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
                httpURLConnection.setRequestMethod("POST");
                // kv carries ParameterManager's key version and av a fixed value. The appid header
                // and its value come from the request.
                httpURLConnection.setRequestProperty("kv", "" + ParameterManager.securityKeyVersion);
                httpURLConnection.setRequestProperty("av", "4");
                httpURLConnection.setRequestProperty(request.headerKey, request.headerValue);
                httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                httpURLConnection.setUseCaches(false);
                // Only the connect timeout is set, so reads wait as long as the platform default
                // allows.
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setDoOutput(true);
                dataOutputStream = new DataOutputStream(
                        httpURLConnection.getOutputStream());
                dataOutputStream.write(requestBody);
                dataOutputStream.flush();
                // Any status other than 200 ends the loop at once with code 1 and is not retried.
                if (httpURLConnection.getResponseCode() != 200) {
                    //如果请求失败
                    String responseMessage = httpURLConnection.getResponseMessage();
                    httpResponse.code = 1;
                    if (TextUtils.isEmpty(responseMessage)) {
                        responseMessage = "Response code is not 200.";
                    }
                    httpResponse.message = responseMessage;
                    httpResponse.body = null;
                    break;
                }
                InputStream inputStream = httpURLConnection.getInputStream();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Collects the whole response body in 4 KB chunks until read returns -1.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer, 0, buffer.length);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] response = byteArrayOutputStream.toByteArray();
                httpResponse.code = 0;
                httpResponse.message = "success";
                httpResponse.body = response;
                exitHttp = true;
            } catch (EOFException e) {
                PLog.d("HttpService", "Failure to connect server, likely caused by a known issue with Android lib. Retrying.");
                retries++;
            } catch (Exception e) {
                PLog.e("HttpService", "doConnect with exception 1 of " + e.toString());
                httpResponse.code = 1;
                httpResponse.message = e.toString();
                httpResponse.body = null;
                break;
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (Exception e) {
                        ErrorLogger.logException(e, new StringBuilder("doConnect with exception 2 of "), "HttpService");
                    }
                }
            }
        }
        //建立连接出错
        if (retries >= 3) {
            PLog.e("HttpService", "could not connect server after three retries");
            httpResponse.code = 1;
            httpResponse.message = "could not connect server after three retries";
            httpResponse.body = null;
        }
        //判断加密后的数据传输是否成功
        if (httpResponse.code == 0) {
            //得到解密后的数据
            byte[] decryptData = KeyDecryptor.decrypt(ParameterManager.getInstance().getAppKey(this.appContext), new String(httpResponse.body));
            // From here on the body holds plaintext, which ResponseDelivery turns into the success
            // string.
            httpResponse.body = decryptData;
            //把解密后的数据转换成字符串
            String apiResponse = new String(decryptData);
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(apiResponse);
                PLog.d("HttpClientManager", "Parsed response data of postAsync is " + responseJson.toString());
            } catch (JSONException e) {
                PLog.e("HttpClientManager", "PostAsync response data cannot be converted to jsonObject with the exception: " + e.toString());
                PLog.e("HttpClientManager", "Error response data of postAsync is " + apiResponse);
                // A reply that is not JSON returns -1 at once, but the body already holds the
                // decrypted bytes.
                httpResponse.code = -1;
                httpResponse.message = "Response data cannot be parsed json object.";
                return httpResponse;
            }
            // A msgcode of -100 means data holds a new encrypted key. A non-numeric msgcode makes
            // parseInt throw out of doConnect, and the Future then reports it as an ErrorDelivery.
            if (responseJson.has("msgcode") && Integer.parseInt(responseJson.optString("msgcode")) == -100) {
                PLog.d("HttpClientManager", "PostAsync handles the situation of msgcode = -100");
                // 获取服务器的新密钥
                String encryptedKey = responseJson.optString("data");
                if (!TextUtils.isEmpty(encryptedKey)) {
                    PLog.d("HttpClientManager", "To be handled data received on the situation of msgCode = -100.");
                    //保存密钥
                    ParameterManager.saveEncryptedKey(this.appContext, encryptedKey);
                    //密钥解密
                    ParameterManager.getInstance().decryptKey(this.appContext, encryptedKey);
                    // Repeats the whole request after storing and decrypting the new key. The
                    // recursion continues for as long as the server keeps answering -100 with a
                    // key.
                    return doConnect(request);
                }
                // A -100 reply without a key becomes a -1 failure, and the body keeps the
                // decrypted reply.
                httpResponse.code = -1;
                httpResponse.message = "encryptedKey was empty on the situation of msgCode = -100.";
            }
        }
        return httpResponse;
    }

    /**
     * appId becomes the value of the appid header. When appContext is null the method returns
     * before queuing, and the callback is never called.
     */
    public final void postAsyncWithHeader(String url, HttpCallback callback, String data, String appId) {
        PLog.d("HttpClientManager", "postAsyncWithHeader url :" + url + " data:" + data);
        if (this.appContext == null) {
            PLog.e("HttpClientManager", "postAsyncWithHeader canceled for the reason that context is null");
            return;
        }
        HttpRequest httpRequest = new HttpRequest(url, callback, data, appId);
        // The task runs doConnect on the executor thread. The Future carries back either its
        // HttpResponse or the exception it threw.
        Future future = ExecutorUtils.getInstance().getSingleThreadExecutor().submit(new HttpTask(this, httpRequest));
        // future.get blocks inside this runnable, not on the caller. An exception from doConnect
        // arrives wrapped in an ExecutionException, and ErrorDelivery forwards that wrapper's
        // message.
        ExecutorUtils.getInstance().runOnBackgroundThread(() -> {
            try {
                HttpResponse httpResponse = (HttpResponse) future.get();
                ExecutorUtils.getInstance().runOnUIThread(new ResponseDelivery(httpResponse, httpRequest));
            } catch (Exception e) {
                ExecutorUtils.getInstance().runOnUIThread(new ErrorDelivery(httpRequest, e));
            }
        });
    }
}
