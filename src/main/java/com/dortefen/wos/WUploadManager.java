/*
 * Singleton coordinator for asynchronous uploads. init must run first: it reads WOS_APP_ID and
 * WOS_BUCKET_ID from manifest meta-data into UploadConstants, stores the application context and
 * loads the slice size, and uploadAsync throws until it has run. uploadAsync reuses or creates an
 * UploadTask, wraps it in a WUploader, starts it and records the uploader under the returned task
 * id. If an uploader for the same task key is still running, its id is returned instead of
 * starting a second one. The uploader map is shared by the synchronized instance methods, and
 * finished uploaders are pruned after each new upload.
 */
package com.dortefen.wos;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import app.upload.UploadConstants;

import com.dortefen.wos.api.WUploader;
import com.dortefen.wos.upload.ApiUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import task.UploadTask;

import util.UploadLogger;

public class WUploadManager {

    /**
     * volatile so the double-checked creation in get() publishes a fully built instance to other
     * threads.
     */
    private static volatile WUploadManager mInstance = null;
    /**
     * When true, uploadAsync updates a stored UploadTask instead of building a new one.
     */
    private boolean mReuseTaskInfo = true;
    /**
     * Static, so once any init call succeeds, every later uploadAsync passes the check.
     */
    private static boolean sIsInit = false; // 标志是否进行了初始化

    private static final String TAG = "[WUpload]";


    /**
     * 任务上传进度回调
     */
    public static interface OnUploadProgressListener {

        /**
         * 上传进度回调
         */
        public void onUploadProgress(String id, long percent, long total);
    }

    /**
     * 任务上传结果回调
     */
    public static interface OnUploadListener {

        /**
         * 上传成功时的回调
         */
        public void onUploadSuccess(String id, WosUrl wosUrl);

        /**
         * 上传失败的回调
         *
         * @param pError 失败原因
         */
        public void onUploadFailed(String id, WError pError);
    }

    /**
     * Plain int constants; nothing in this class reads them.
     */
    public static class UploadTaskStatus {
        public static final int INVALID = -1;
        public static final int START = 1;
        public static final int CANCEL = 2;
        public static final int FINISH = 3;
        public static final int FAIL = 4;
    }


    /**
     * 该类用于标识文件上传成功之后的url
     */
    public static class WosUrl {
        private String url; // 原始上传地址
        private String accessUrl; // 用于外网访问的地址
        private String sha2;
        private boolean allhit = false;

		public WosUrl(){

        }

        /**
         * Defaults allhit to false.
         */
        public WosUrl(String url, String accessUrl, String sha2) {
            this(url, accessUrl, sha2, false);
        }

        public WosUrl(String url, String accessUrl, String sha2,
                      boolean allhit) {
            this.url = url;
            this.accessUrl = accessUrl;
            this.sha2 = sha2;
            this.allhit = allhit;
        }


        public boolean allhit() {
            return allhit;
        }

        public String getAccessUrl() {
            return accessUrl;
        }

        public String getSha2() {
            return sha2;
        }

        public String getUrl() {
            return url;
        }

        public boolean isValidUrl() {
            // True when either address is an http or https URL, so a missing url alone does not
            // fail the check.
            return URLUtil.isNetworkUrl(url) || URLUtil.isNetworkUrl(accessUrl);
        }


        public void setAllhit(boolean allhit) {
            this.allhit = allhit;
        }

        @Override
        public String toString() {
            return "url:" + url + ";accessUrl:" + accessUrl + ";allhit:"
                    + allhit + ";sha2:" + sha2;
        }
    }

    /**
     * 用于保存taskId与上传任务的关联
     */
    private HashMap<String, WUploader> mUploaders = new HashMap<String, WUploader>();

    /**
     * 用于保存上传任务信息，可复用
     */
    private HashMap<String, UploadTask> mUploadTaskInfo = new HashMap<String, UploadTask>();

    /**
     * Private, so instances come only from get().
     */
    private WUploadManager() {

    }

    /**
     * 清理已经结束的任务
     */
    private void cleanUploaderIfNeed() {
        // 移除结束的任务
        Iterator<Map.Entry<String, WUploader>> it = mUploaders.entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<String, WUploader> entry = it.next();

            WUploader uploader = entry.getValue();

            if (uploader != null && uploader.isTaskOver()) {
                UploadLogger.debug(TAG, "移除已经结束的任务,taskId:" + entry.getKey());
                // Removing through the iterator avoids a ConcurrentModificationException that
                // map.remove would raise mid-loop.
                it.remove();
            }
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static WUploadManager get() {
        if (mInstance == null) {
            synchronized (WUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new WUploadManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 用于设置api访问地址
     *
     * @param apiHost 上传的根地址 以  http://或https://开头
     */
    public static void setGlobalApiHost(String apiHost) {
        // Blank or whitespace-only hosts are rejected and the previous host is kept.
        if (apiHost == null || "".equals(apiHost.trim())) {
            UploadLogger.warn(TAG, "设置apiHost失败：传入的apiHost不能为空");

            Log.w(TAG, "设置apiHost失败：传入的apiHost不能为空");
            return;
        }

        if (!apiHost.startsWith("http://") && !apiHost.startsWith("https://")) {
            UploadLogger.warn(TAG, "设置apiHost失败：apiHost必须以http://或https://开头");
            Log.w(TAG, "设置apiHost失败：apiHost必须以http://或https://开头");
            return;
        }

        // 确保以’/‘结尾
        if (!apiHost.endsWith("/")) {
            apiHost = apiHost + "/";
        }

        UploadLogger.warn(TAG, "apiHost:" + apiHost);

        UploadConstants.apiHost = apiHost;
    }

    private static void setOnlineServer(boolean isOnline) {
        UploadConstants.setOnlineServer(isOnline);
    }

    /**
     * 用于切换日志开关
     */
    public static void setOpenLog(boolean isOpen) {
        UploadConstants.setOpenLog(isOpen);
    }

    /**
     * 用于取消所有的上传任务
     */
    public synchronized void cancelAll() {
        UploadLogger.info(TAG, "cancelAll");
        // mUploaders is initialised at declaration, so the null check never holds; an empty map
        // simply returns.
        if (mUploaders == null || mUploaders.isEmpty()) {
            return;
        }

        for (WUploader uploader : mUploaders.values()) {
            if (uploader != null) {
                uploader.cancel();
            }
        }

        // Entries are dropped even where cancel did not succeed.
        mUploaders.clear();
    }

    /**
     * 取消相关上传任务
     */
    public synchronized boolean cancelUploader(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }

        boolean isSucc = false;
        WUploader uploader = getUploader(taskId);

        if (uploader != null) {
            isSucc = uploader.cancel();
            // The entry is removed whatever cancel returned, so a later uploadAsync for that key
            // starts afresh.
            mUploaders.remove(taskId);
        }

        UploadLogger.info(TAG, "cancelUploader isSucc:" + isSucc + ",taskId:"
                + taskId);

        return isSucc;
    }

    public synchronized WUploader getUploader(String taskId) {
        return mUploaders.get(taskId);
    }

    /**
     * 进行设置，进行上传前一定要先调用该接口
     *
     * @param context   上下文
     * @param isOnLine  是否为正式环境
     */
    public synchronized WUploadManager init(Context context, boolean isOnLine) {
        if (context == null) {
            throw new IllegalStateException("context不能为空！");
        }

        // Runs before the manifest read, so the server choice is set even when no meta-data is
        // found.
        setOnlineServer(isOnLine);

        // 从manifest中提取相关设置信息
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the context's own ApplicationInfo, which may carry no meta-data.
            ai = context.getApplicationInfo();
        }
        // Without meta-data, appId and bucket keep their earlier values, possibly null.
        if (ai != null && ai.metaData != null) {
            String appId = ai.metaData.getString("WOS_APP_ID");
            String bucket = ai.metaData.getString("WOS_BUCKET_ID");
            // 配置信息
            UploadConstants.appId = appId;
            UploadConstants.bucket = bucket;
        }

        // Must be set before getSliceSize, which reads shared preferences through this context.
        UploadConstants.applicationContext = context.getApplicationContext();

        // Returns the cached or default size at once; a refreshed value arrives in the background
        // and applies only on a later init.
        UploadConstants.sliceSize = ApiUtils.getSliceSize();

        sIsInit = true;

        UploadLogger.info(TAG, "init!  sdk version:1.4.7.3");
        return this;
    }

    /**
     * 用于判断是否被取消
     */
    public synchronized boolean isCancelStatusError(WError error) {
        // Decides by error code alone; error must be non-null or this throws NullPointerException.
        return error.getErrorCode() == -1002;
    }

    // 校验是否token过期

    /**
     * 用于判断是否因为uptoken过期导致
     */
    public synchronized boolean isTokenExpireError(WError error) {
        // Same shape as the cancel check: only the code is compared.
        return error.getErrorCode() == -20;
    }

    /**
     * 是否重用上次的状态信息，默认true
     */
    public WUploadManager reuseTaskInfo(boolean needReuse) {
        mReuseTaskInfo = needReuse;
        return this;
    }

    /**
     * 异步上传文件
     *
     * @param listener         监听上传结果的监听器
     * @return 为防止多次上传同一个文件，返回一个taskId，该taskId为该次上传任务的唯一标识
     */
    public synchronized String uploadAsync(WFilePathInfo filePathInfo,
                                           OnUploadListener listener, OnUploadProgressListener progressListener) {
        UploadLogger.debug(TAG, "uploadAsync");

        // Fails loudly rather than uploading without app id, bucket and context.
        if (!sIsInit) {
            UploadLogger.error(TAG, "!sIsInit");
            throw new IllegalStateException("请务必参照文档，先调用init方法！！！");
        }

        // Invalid input returns null instead of a task id, so callers must check for null.
        if (filePathInfo == null || !filePathInfo.checkValid()) {
            UploadLogger.error(TAG, "filePathInfo is Empty");
            return null;
        }

        String taskKey = UploadTask.buildTaskKey(filePathInfo);
        WUploader uploader = mUploaders.get(taskKey);

        // 存在并且正在上传  则直接返回该taskId
        if (uploader != null && uploader.isRunning()) {
            UploadLogger.debug(TAG, "上传任务已存在，返回已存在的任务id，taskId:"
                    + uploader.getTaskId());

            return uploader.getTaskId();
        }

        UploadTask uploadTask = mUploadTaskInfo.get(taskKey);

        // Reuse refreshes the stored task's file info so a changed token or expiry takes effect.
        if (mReuseTaskInfo && uploadTask != null) {
            uploadTask.updateFileInfo(filePathInfo);
        } else {
            uploadTask = new UploadTask(filePathInfo);
        }

        // 重新构建上传对象
        uploader = new WUploader(uploadTask, listener,
                progressListener);

        // 生成Id
        String taskId = uploader.start();

        // 添加到该里面
        mUploaders.put(taskId, uploader);
        mUploadTaskInfo.put(taskId, uploadTask);

        // 清理已经结束的上传任务
        cleanUploaderIfNeed();

        return taskId;
    }
}
