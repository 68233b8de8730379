/*
 * Holds helpers for server responses and the upload slice-size setting. getSliceSize returns the
 * cached preference (4194304 bytes by default) at once and schedules fetchSliceSize on AsyncTask's
 * background executor. The fetch builds a get_slicesize URL from the host, app id and bucket,
 * reads data.slice_size from the JSON reply and stores it through saveSliceSize, so a fetched size
 * only affects later getSliceSize calls. parseErrorData and parseResultInto turn JSON replies into
 * WError and ApiResult values.
 */
package com.dortefen.wos.upload;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.upload.UploadConstants;

import com.dortefen.wos.WError;

import java.util.Map;

import task.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

import util.UploadLogger;

public class ApiUtils {

    private static final String TAG = "[WUpload]";

    public static WError parseErrorData(String data, String id) {
        // Empty input and JSON without an integer "code" both return null; "message" is optional
        // and becomes "" when absent.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        int errorCode = 0;
        String message = null;
        try {
            JSONObject json = new JSONObject(data);

            errorCode = json.getInt("code");
            message = json.optString("message");

            return new WError(errorCode, message);
        } catch (JSONException e) {
            UploadLogger.error(TAG, "ApiUtils parseErrorData error:" + e.getMessage()
                    + ",taskId:" + id);
            return null;
        }
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveSliceSize(int newSize) {
        // 只接受1MB到4MB之间的分片大小
        if (newSize < 1048576 || newSize > 4194304) {
            UploadLogger.warn(TAG, "分片配置接口返回的大小异常！size:" + newSize);
            return;
        }

        // apply() writes asynchronously, so the value lands in preferences without blocking the
        // caller.
        PreferenceManager.getDefaultSharedPreferences(UploadConstants.applicationContext)
                .edit()
                .putInt("pref_wos_slice_size", newSize)
                .apply();
        UploadLogger.debug(TAG, "保存分片大小成功.size:"+newSize);
    }

    public static int getSliceSize() {
        int size = PreferenceManager.getDefaultSharedPreferences(UploadConstants.applicationContext)
                .getInt("pref_wos_slice_size", 4194304);
        // The network request runs off the caller's thread, so init is not blocked by it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                fetchSliceSize();
            }
        });
        return size;
    }

    public static void fetchSliceSize() {
        requestSliceSize();
    }

    public static void requestSliceSize() {
        StringBuilder urlBuilder = new StringBuilder(UploadConstants.getApiHost());
        urlBuilder.append("get_slicesize?");
        urlBuilder.append("appid=").append(UploadConstants.appId);
        urlBuilder.append("&bucket=").append(UploadConstants.bucket);

        String url = urlBuilder.toString();
        UploadLogger.debug(TAG, "配置接口:" + url);

        // Blocking HTTP call; it reaches the main thread only if a caller invokes it directly.
        HttpUtils.HttpResult result = HttpUtils.get(UploadConstants.applicationContext, url);
        if (result.status == HttpUtils.HttpResult.Status.SUCCESS) {
            String body = result.body;
            try {
                JSONObject top = new JSONObject(body);
                // A missing data object or slice_size field throws JSONException, which is logged,
                // and the cached size is kept.
                JSONObject data = top.getJSONObject("data");
                int size = data.getInt("slice_size");
                saveSliceSize(size);
            } catch (JSONException e) {
                UploadLogger.warn(TAG, "ApiUtils 获取配置接口解析失败:"+e.getMessage());
            }
        } else {
            UploadLogger.warn(TAG, "ApiUtils 获取配置接口请求失败:"+result.toString());
        }
    }

    public static void addAuthHeaders(Map<String, String> header, String wosToken) {
        // Overwrites any Authorization or Content-Type already in the map; the token is sent
        // as-is.
        header.put("Authorization", wosToken);
        header.put("Content-Type",
                "multipart/form-data; boundary=-----------------------------GMACSv5v5v5v5");
    }

    public static void parseResultInto(ApiResult result, JSONObject jresp) {
        if (jresp == null) {
            return;
        }
        // A reply without a code yields -2002; a null reply leaves result untouched.
        result.code = jresp.optInt("code", -2002);
        result.message = jresp.optString("message");
    }
}
