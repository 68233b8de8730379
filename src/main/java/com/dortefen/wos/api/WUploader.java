/*
 * Uploads one local file to an object storage service over HTTP for the task described by a
 * task.UploadTask. The work runs on an AsyncTask thread pool, and progress and the outcome go to
 * listeners on the main thread. The background flow is: a network check, the chunk step in
 * ChunkedUploader.upload, a precheck request, then one of three paths. If the server already holds
 * the file, the upload ends at once; otherwise the whole file is posted, or each remaining part is
 * posted and a finish request follows. ChunkedUploader holds the run state shared by callers and
 * the background thread: cancel sets it, and each request step checks it after its request
 * returns.
 */
package com.dortefen.wos.api;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wos.WError;
import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;
import com.dortefen.wos.WUploadManager.WosUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.upload.ChunkedUploader;
import app.upload.ProgressListener;
import app.upload.UploadConstants;

import com.dortefen.wos.upload.ApiUtils;
import com.dortefen.wos.upload.HttpUtils;
import com.dortefen.wos.upload.HttpUtils.HttpResult;

import task.ApiResult;
import task.ChunkInfo;
import task.FileSha1Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.FileUtils2;
import util.NetworkUtils;
import util.TimeUtils;
import util.UploadLogger;

public class WUploader {

    private static final String TAG = "[WUpload]";
    /**
     * The single AsyncTask created with this uploader; an AsyncTask can run only once, so each
     * WUploader performs at most one upload.
     */
    private UploadTask mUploadTask;
    private WUploadManager.OnUploadListener mUploadListener;
    private WUploadManager.OnUploadProgressListener mProgressListener;
    /**
     * Holds the run state (START, CANCEL, FINISH, FAIL) that both the caller thread and the
     * background steps read, and performs the whole-file and ranged posts.
     */
    private ChunkedUploader mUploadTaskHandler;
    /**
     * Supplies file size, slice size, chunk hashes and path info, and receives the storage URL
     * when the upload succeeds.
     */
    private task.UploadTask mTaskInfo;

    public WUploader(task.UploadTask taskInfo, WUploadManager.OnUploadListener listener,
                     WUploadManager.OnUploadProgressListener progressListener) {
        // Only the task info is required; both listeners may be null and are checked before every
        // call.
        if (taskInfo == null) {
            throw new IllegalArgumentException("WFileUploadTaskInfo不能为空！");
        }
        mTaskInfo = taskInfo;
        mUploadTask = new UploadTask();
        mUploadTaskHandler = new ChunkedUploader();
        mUploadListener = listener;
        mProgressListener = progressListener;
    }

    public String getTaskId() {
        return mTaskInfo == null ? "" : mTaskInfo.getTaskId();
    }

    public WFilePathInfo getFilePathInfo() {
        return mTaskInfo.getFilePathInfo();
    }

    public FileSha1Info getFileSha1Info() {
        return mTaskInfo.getFileSha1Info();
    }

    public boolean isRunning() {
        return mUploadTaskHandler.isRunning();
    }

    public boolean isFinish() {
        return mUploadTaskHandler.isFinished();
    }

    public boolean isCanceled() {
        return mUploadTaskHandler.isCancelled();
    }

    public boolean isTaskOver() {
        return mUploadTaskHandler.isInactive();
    }

    /**
     * executeOnExecutor needs API level 11. The method is synchronized so two concurrent callers
     * cannot both see PENDING and execute the same AsyncTask twice, which AsyncTask rejects with
     * an exception. Once the task is running or done, later calls only log and return the same
     * task id, so a finished uploader is not restarted.
     */
    @TargetApi(11)
    public synchronized String start() {
        if (mUploadTask.getStatus() == AsyncTask.Status.PENDING) {
            // THREAD_POOL_EXECUTOR lets several uploaders run in parallel instead of queuing
            // behind each other on the default serial executor.
            mUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            logd("开始上传任务");
            mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.START, getTaskId());
        } else {
            logd("上传任务已经在执行中");
        }
        return getTaskId();
    }

    /**
     * Returns false only when the task already finished. For a task already cancelled or failed it
     * leaves the state as it is and still returns true. In every other state it sets CANCEL, which
     * the background steps pick up after their current request returns.
     */
    public boolean cancel() {
        // 任务状态：1 运行中，2 已取消，3 已完成，4 已失败
        boolean result = true;
        if (mUploadTaskHandler.getState() == WUploadManager.UploadTaskStatus.FINISH) {
            logd("取消上传任务失败，当前任务状态为完成");
            result = false;
        } else if (mUploadTaskHandler.getState() == WUploadManager.UploadTaskStatus.CANCEL) {
            logd("取消上传任务失败，当前任务状态为取消");
        } else if (mUploadTaskHandler.getState() == WUploadManager.UploadTaskStatus.FAIL) {
            logd("取消上传任务失败，当前任务状态为失败");
        } else {
            logd("取消上传任务成功");
            mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.CANCEL, getTaskId());
        }
        return result;
    }

    /**
     * All four log helpers append the task id, so lines from uploads running in parallel can be
     * told apart.
     */
    private void logv(String msg) {
        UploadLogger.verbose(TAG, msg + ",taskId:" + getTaskId());
    }

    private void logd(String msg) {
        UploadLogger.debug(TAG, msg + ",taskId:" + getTaskId());
    }

    private void logw(String msg) {
        UploadLogger.warn(TAG, msg + ",taskId:" + getTaskId());
    }

    private void loge(String msg) {
        UploadLogger.error(TAG, msg + ",taskId:" + getTaskId());
    }


    /**
     * Takes no input. Progress values are published as pairs of loaded and total bytes, and the
     * result pairs an error with the final UploadResult.
     */
    public class UploadTask extends AsyncTask<String, Long, ResultPair<WError, UploadResult>> {

        @Override
        public ResultPair<WError, UploadResult> doInBackground(String... params) {
            // Checked first, so no hashing or request is attempted while offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                logw("UploadTask 网络不可用");
                WError noNetwork = new WError(-1004, "网络不可用");
                return new ResultPair<WError, UploadResult>(noNetwork, null);
            }

            // A cancel that arrives before the task starts running stops it here, before any
            // hashing work.
            if (mUploadTaskHandler.isCancelled()) {
                logd("UploadTask 上传任务被取消");
                return new ResultPair<WError, UploadResult>(buildCancelError(), null);
            }

            long shaTimeStart = 0;
            if (UploadConstants.DEBUG) {
                shaTimeStart = TimeUtils.now();
            }
            // 1.计算分片sha
            WError error;
            // An IOException from the chunk step becomes an IO_EXCEPTION error instead of escaping
            // the background thread.
            try {
                error = mUploadTaskHandler.upload(mTaskInfo);
            } catch (IOException e) {
                error = new WError(Error.IO_EXCEPTION, "计算分片抛出IO异常！" + e.getMessage());
                loge("计算分片抛出IO异常！" + e.getMessage());
            }

            // findError treats a null error as no error, so a null from upload lets the flow
            // continue to the precheck.
            if (findError(error)) {
                loge("计算分片error message:" + error.getErrorMsg() + ",code:" + error.getErrorCode());
                return new ResultPair<WError, UploadResult>(error, null);
            }

            if (UploadConstants.DEBUG) {
                long costTime = (TimeUtils.now() - shaTimeStart);
                Log.v(TAG, "sha计算耗时：" + costTime + "ms.");
            }
            // 2.调用预检接口
            ResultPair<WError, PreCheckResult> result = preCheckUpload();
            WError e = result.error;
            PreCheckResult preCheckResult = result.value;
            if (findError(e)) {
                loge("调用预检接口error message:" + e.getErrorMsg() + ",code:" + e.getErrorCode());
                return new ResultPair<WError, UploadResult>(e, null);
            }

            // 2.1判断预检接口是否命中秒传
            if (preCheckResult.isAllHit()) {
                logd("当前上传文件命中秒传！path:" + getFilePathInfo().getFilePath() + ";taskId:" + getTaskId());
                return new ResultPair<WError, UploadResult>(e, new UploadResult(preCheckResult.wosUrl));
            }

            long totalSize = mTaskInfo.getFileSize();
            ResultPair<WError, UploadResult> pair;
            // 3.判断是小文件上传还是分片上传
            // sliceSize <=0 服务器约定的标识
            if (preCheckResult.isSmallFile()) {
                logd("小文件上传 totalSize:" + totalSize);
                // Both listeners ignore the total they receive and substitute the file size from
                // the task info. bigFileUpload's first call with a total of -1 is therefore still
                // published as, for example, (offset, fileSize).
                pair = uploadSmallFile(preCheckResult, new ProgressListener() {
                    @Override
                    public void onProgress(long loaded, long total) {
                        notifySmallFileProgress(UploadTask.this, new Long[]{loaded, totalSize});
                    }
                });

            } else {
                logd("分片上传 总大小：" + totalSize);
                try {
                    // 3.1分片上传
                    pair = bigFileUpload(preCheckResult, new ProgressListener() {
                        @Override
                        public void onProgress(long loaded, long total) {
                            notifyBigFileProgress(UploadTask.this, new Long[]{loaded, totalSize});
                        }
                    });
                } catch (IOException e1) {
                    loge("大文件上传抛出IO异常！" + e1.getMessage());
                    WError error1 = new WError(Error.IO_EXCEPTION, "大文件上传抛出IO异常！" + e1.getMessage());
                    return new ResultPair<WError, UploadResult>(error1, null);
                } catch (JSONException e2) {
                    loge("大文件上传json解析异常！" + e2.getMessage());
                    WError error2 = new WError(Error.JSON_EXCEPTION, "大文件上传json解析异常！");
                    return new ResultPair<WError, UploadResult>(error2, null);
                }
            }

            return pair;
        }

        /**
         * 通知调用者进度
         */
        private void notifySmallFileProgress(UploadTask task, Long[] args) {
            // publishProgress hands the values to the main thread, where onProgressUpdate runs;
            // the small-file and big-file helpers behave the same.
            task.publishProgress(args);
        }

        private void notifyBigFileProgress(UploadTask task, Long[] args) {
            task.publishProgress(args);
        }

        @Override
        public void onPostExecute(ResultPair<WError, UploadResult> result) {
            logd("上传结果:" + result.error);
            if (result.error != null && result.error.isSuccess() && !isCanceled()) {
                mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.FINISH, getTaskId());
                mTaskInfo.setWosUrl(result.value.wosUrl);
                long totalSize = mTaskInfo.getFileSize();
                onProgressUpdate(totalSize, totalSize);

                if (mUploadListener != null) {
                    mUploadListener.onUploadSuccess(getTaskId(), result.value.wosUrl);
                }
            } else {
                // A cancelled task keeps its CANCEL state, and only the listener hears about the
                // failure.
                if (!isCanceled()) {
                    mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.FAIL, getTaskId());
                }
                if (mUploadListener != null) {
                    // A null error becomes UPLOAD_FAIL so that onUploadFailed always receives an
                    // error object.
                    if (result.error == null) {
                        result.error = new WError(Error.UPLOAD_FAIL, "");
                    }
                    mUploadListener.onUploadFailed(getTaskId(), result.error);
                }
            }

            // 清理所持有的监听器对象
            mUploadListener = null;
            mProgressListener = null;
        }

        @Override
        public void onProgressUpdate(Long... args) {
            // Progress is dropped once the task is cancelled, or after onPostExecute has cleared
            // the listener.
            if (mProgressListener != null && !isCanceled()) {
                long loaded = args[0];
                long total = args[1];
                // Until the state is FINISH, a loaded value equal to the total is lowered by 5.
                // For example, 1000 of 1000 is reported as 995 of 1000, so listeners see the full
                // size only from the final call in onPostExecute.
                if (!isFinish() && loaded == total) {
                    loaded = loaded - 5;
                }
                mProgressListener.onUploadProgress(getTaskId(),
                        loaded, total);
            }
        }
    }

    /**
     * 小文件上传
     */
    private ResultPair<WError, UploadResult> uploadSmallFile(PreCheckResult preCheckResult,
                                                             ProgressListener listener) {

        // Checks the file, picks a hash, and posts the whole file in a single request. The server
        // reply is then read back into a storage URL. Every failure comes back as an error pair
        // rather than an exception.
        String path = WUploader.this.getFilePathInfo().getFilePath();
        logv("uploadSmallFile start filePath:" + path);
        WError error;
        // 检验文件是否存在
        if (!FileUtils2.exists(path)) {
            loge("文件不存在！path:" + path);
            error = new WError(Error.FILE_NOT_EXIST, "文件不存在！path:" + path);
            return new ResultPair<WError, UploadResult>(error, null);
        }

        // Prefers the first part hash from the precheck and falls back to the task's own hash. An
        // empty result from both ends the upload with SHA_FAIL.
        String sha = getSmallFileSha(preCheckResult);
        if (TextUtils.isEmpty(sha)) {
            loge("获取sha失败！path:" + path);
            error = new WError(Error.SHA_FAIL, "获取sha失败！path:" + path);
            return new ResultPair<WError, UploadResult>(error, null);
        }

        String uploadUrl = getUploadUrl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "upload");
        params.put("sha", sha);
        params.put("ttl", String.valueOf(getFilePathInfo().getWosFileExpireOfHour()));
        params.put(UploadConstants.PARAM_NAME, UploadConstants.getParamValue());
        params.put("action", String.valueOf(getFilePathInfo().getWosAction().getType()));
        params.put("mvccKeepNum", String.valueOf(getFilePathInfo().getMvccNum()));
        params.put("mvccTtl", String.valueOf(getFilePathInfo().getMvccExpire()));
        Map<String, String> headers = new HashMap<String, String>();
        ApiUtils.addAuthHeaders(headers, getFilePathInfo().getWosToken());
        headers.put("ChunkedStreamingMode", String.valueOf(262144));

        // postWhole streams the file at path and reports bytes sent through the wrapped listener
        // passed in by doInBackground.
        HttpResult result = mUploadTaskHandler.postWhole(UploadConstants.applicationContext, uploadUrl,
                params, headers, path, listener, getTaskId());
        logd("完成小文件上传， response=" + result.toString());
        // 解析服务端返回的数据
        if (mUploadTaskHandler.isCancelled()) {
            logd("上传任务被取消，停止简单上传接口向下执行");
            return new ResultPair<WError, UploadResult>(buildCancelError(), null);
        }

        if (result.status == HttpResult.Status.FAILURE) {
            // The server's error body is tried first. When it yields nothing, the fallback is
            // NET_WORK_ERROR with the raw result text.
            error = ApiUtils.parseErrorData(result.body, getTaskId());
            if (error == null) {
                error = new WError(Error.NET_WORK_ERROR, "简单上传接口请求失败." + result.toString());
            }

            loge("小文件上传接口请求失败." + result.toString());
            return new ResultPair<WError, UploadResult>(error, null);
        }

        try {
            UploadResult uploadResult = parseUploadResult(result.body);
            // A reply that parses but carries a non-success code is passed on as a WError with the
            // server's code and message.
            if (!uploadResult.isSuccess()) {
                loge("解析上传结果，失败 code:" + uploadResult.code + ",msg:" + uploadResult.message);
                return new ResultPair<WError, UploadResult>(new WError(uploadResult.code, uploadResult.message), null);
            } else {
                logd("小文件上传成功：" + uploadResult.wosUrl);

                return new ResultPair<WError, UploadResult>(WError.Success(), uploadResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error = new WError(Error.JSON_EXCEPTION, "简单上传接口json数据解析失败!" + e.getMessage());
            loge("小文件上传接口json数据解析失败!" + e.getMessage());
            return new ResultPair<WError, UploadResult>(error, null);
        }
    }

    /**
     * 分片上传
     */
    private ResultPair<WError, UploadResult> bigFileUpload(PreCheckResult preCheckResult,
                                                           ProgressListener listener) throws IOException, JSONException {
        // Requires at least one part from the precheck. It reports the resume position, posts each
        // part in order, and then calls the finish request. IOException and JSONException from the
        // part posts propagate to doInBackground.
        WError error;
        logv("bigFileUpload start path:" + getFilePathInfo().getFilePath());
        if (preCheckResult.uploadParts == null || preCheckResult.uploadParts.isEmpty()) {
            loge("uploadParts is empty.");
            error = new WError(Error.EMPTY_UPLOAD_PARTS, "uploadParts is empty.");
            return new ResultPair<WError, UploadResult>(error, null);
        }

        // The first listed part's offset is where sending resumes. Reporting it first moves the
        // progress bar past bytes the server already has, for example to 2097152 when the first
        // remaining part starts there.
        ChunkInfo firstChunk = preCheckResult.uploadParts.get(0);
        // 先把进度通知到续传位置
        if (listener != null) {

            logd("大文件上传，确定续传位置：" + firstChunk.getOffset());
            listener.onProgress(firstChunk.getOffset(), -1);
        }

        int size = preCheckResult.uploadParts.size();
        logv("bigFileUpload 分片数量：" + size);
        error = null;
        boolean isFail = false;
        // Parts go strictly one after another, and the loop stops at the first failure, so later
        // parts are not sent. The list is non-empty and sliceUpload never returns null, so error
        // is set whenever isFail is true.
        for (int i = 0; i < size; i++) {
            ChunkInfo chunk = preCheckResult.uploadParts.get(i);
            logv("上传第 " + i + "片，当前片大小：" + chunk.getSize());
            error = sliceUpload(preCheckResult.session, chunk, listener);
            if (!error.isSuccess()) {
                loge("上传第 " + i + "片失败");
                isFail = true;
                break;
            }
        }

        // 3.分片数据上传成功，调用结束上传分片接口
        if (isFail) {
            loge("hasFailUpload " + "code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
            return new ResultPair<WError, UploadResult>(error, null);
        }
        // The finish request is only reached after every listed part has succeeded.
        return finishSliceUpload(preCheckResult.session, getFilePathInfo());
    }

    /**
     * 调用结束分片上传接口
     */
    private ResultPair<WError, UploadResult> finishSliceUpload(String session,
                                                               WFilePathInfo filePathInfo) {

        // The size is read from disk again rather than taken from the task info; -1 from
        // FileUtils2 is treated as a missing or invalid file.
        long fileSize = FileUtils2.getFileSize(filePathInfo.getFilePath());
        if (fileSize == -1) {
            loge("文件不存在或无效！path:" + filePathInfo.getFilePath());
            WError error = new WError(Error.FILE_NOT_EXIST,
                    "文件不存在或无效！path:" + filePathInfo.getFilePath());
            return new ResultPair<WError, UploadResult>(error, null);
        }

        String url = getUploadUrl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "upload_slice_finish");
        params.put("session", session);
        params.put("filesize", String.valueOf(fileSize));
        params.put(UploadConstants.PARAM_NAME, UploadConstants.getParamValue());
        params.put("action", String.valueOf(getFilePathInfo().getWosAction().getType()));
        params.put("mvccKeepNum", String.valueOf(getFilePathInfo().getMvccNum()));
        params.put("mvccTtl", String.valueOf(getFilePathInfo().getMvccExpire()));
        Map<String, String> headers = new HashMap<String, String>();
        ApiUtils.addAuthHeaders(headers, getFilePathInfo().getWosToken());
        logd("完成分片上传 url：" + url + ",param:" + params);

        // This is a plain HttpUtils.post2 call rather than a handler post, so no progress is
        // reported for the finish step.
        HttpResult result = HttpUtils.post2(UploadConstants.applicationContext, url, params, headers, getTaskId());
        logd("完成分片，" + " response=" + result.toString());
        // 解析服务端返回的数据
        if (mUploadTaskHandler.isCancelled()) {
            logd("上传任务被取消，停止结束上传分片接口向下执行");
            return new ResultPair<WError, UploadResult>(buildCancelError(), null);
        }

        if (result.status == HttpResult.Status.FAILURE) {
            WError error = ApiUtils.parseErrorData(result.body, getTaskId());
            if (error == null) {
                error = new WError(Error.NET_WORK_ERROR, "结束上传分片接口请求失败." + result.toString());
            }
            loge("结束上传分片接口请求失败:" + result.toString());
            return new ResultPair<WError, UploadResult>(error, null);
        }

        WError error;
        try {
            UploadResult uploadResult = parseUploadResult(result.body);
            if (!uploadResult.isSuccess()) {
                loge("分片上传解析结果，失败 code:" + uploadResult.code + ",msg:" + uploadResult.message);
                return new ResultPair<WError, UploadResult>(new WError(uploadResult.code, uploadResult.message), null);
            } else {
                logd("分片上传接口成功 result:" + uploadResult.wosUrl);
                return new ResultPair<WError, UploadResult>(WError.Success(), uploadResult);
            }
        } catch (JSONException e) {
            error = new WError(Error.JSON_EXCEPTION, "结束上传分片接口json数据解析失败！" + e.getMessage()
            );
            loge("结束上传分片接口json数据解析失败！" + e.getMessage()
            );
            return new ResultPair<WError, UploadResult>(error, null);
        }
    }

    /**
     * Posts the byte range of one part with its session, offset and hash. It returns Success, the
     * cancel error or a server-derived error; malformed JSON or I/O failures are thrown to the
     * caller.
     */
    private WError sliceUpload(String session, final ChunkInfo chunk, final ProgressListener listener)
            throws IOException, JSONException {
        ProgressListener sliceListener = new ProgressListener() {
            @Override
            public void onProgress(long loaded, long total) {
                if (listener != null) {
                    // 每个分片单独回调进度
                    // 传入的长度只是当前分片内的长度 所以要加上此分片的起始偏移
                    loaded = chunk.getOffset() + loaded;
                    // For example, a part at offset 1048576 that has sent 2000 bytes is reported
                    // as 1050576, which keeps progress monotonic across parts.
                    listener.onProgress(loaded, total);
                }
            }
        };
        String path = getFilePathInfo().getFilePath();
        String uploadUrl = getUploadUrl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "upload_slice_data");
        params.put("session", session);
        params.put("offset", String.valueOf(chunk.getOffset()));
        params.put("sha", chunk.getSha());
        params.put(UploadConstants.PARAM_NAME, UploadConstants.getParamValue());
        params.put("action", String.valueOf(getFilePathInfo().getWosAction().getType()));
        params.put("mvccKeepNum", String.valueOf(getFilePathInfo().getMvccNum()));
        params.put("mvccTtl", String.valueOf(getFilePathInfo().getMvccExpire()));

        Map<String, String> headers = new HashMap<String, String>();
        ApiUtils.addAuthHeaders(headers, getFilePathInfo().getWosToken());
        headers.put("ChunkedStreamingMode", String.valueOf(262144));

        // postRange sends chunk.getSize() bytes of the file starting at the part's offset.
        HttpResult result = mUploadTaskHandler.postRange(UploadConstants.applicationContext, uploadUrl,
                params, headers, path, chunk.getOffset(), chunk.getSize(), sliceListener, getTaskId());
        // 解析服务端返回的数据
        if (mUploadTaskHandler.isCancelled()) {
            logd("上传任务被取消，停止分片上传接口向下执行");
            return buildCancelError();
        }

        if (result.status == HttpResult.Status.FAILURE) {
            WError error = ApiUtils.parseErrorData(result.body, getTaskId());
            if (error == null) {
                error = new WError(Error.NET_WORK_ERROR, "分片上传接口请求失败." + result.toString());
            }
            loge("分片上传接口请求失败 code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());

            return error;
        }

        // The body is parsed directly here, so a malformed body throws JSONException to
        // bigFileUpload instead of becoming an error pair.
        JSONObject obj = new JSONObject(result.body);
        ApiResult apiResult = new ApiResult();
        ApiUtils.parseResultInto(apiResult, obj);
        if (!apiResult.isSuccess()) {
            loge("分片上传异常 code:" + apiResult.code + ",msg:" + apiResult.message);
            return new WError(apiResult.code, apiResult.message);
        }

        return WError.Success();
    }

    /**
     * Serializes the task's chunk list in its own order as a JSON array string; an empty list
     * gives "[]".
     */
    private String buildPreCheckUploadParts(ArrayList<ChunkInfo> parts) {
        int size = parts.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < size; i++) {
            ChunkInfo part = parts.get(i);
            array.put(part.toJson());
        }

        return array.toString();
    }

    /**
     * The nested branch returns the task's stored hash only when it has been calculated and is
     * valid. Otherwise the empty precheck value is returned, and uploadSmallFile turns that into
     * SHA_FAIL.
     */
    private String getSmallFileSha(PreCheckResult result) {
        String sha = result.getFirstSliceSha();
        if (TextUtils.isEmpty(sha)) {
            if (UploadConstants.DEBUG) {
                Log.w(TAG, "预检结果未找到sha!!!");
            }
            FileSha1Info sha1Info = getFileSha1Info();
            if (sha1Info.isCalculated() && sha1Info.isValid()) {
                return sha1Info.getSha1();
            }

            return sha;
        }

        return sha;
    }

    /**
     * Filled by parsePreCheckData. When allHit is 1 only wosUrl is set; otherwise session,
     * sliceSize and uploadParts describe what is still to be sent, and a sliceSize of 0 or less
     * selects the whole-file path.
     */
    public static class PreCheckResult extends ApiResult {
        public int allHit;
        public String session;
        public int sliceSize;
        public ArrayList<ChunkInfo> uploadParts;
        public WosUrl wosUrl;

        public String getFirstSliceSha() {
            if (uploadParts == null || uploadParts.isEmpty()) {
                return null;
            }

            return uploadParts.get(0).getSha();
        }

        public boolean isAllHit() {
            return allHit == 1;
        }

        public boolean isSmallFile() {
            return sliceSize <= 0;
        }
    }

    /**
     * wosUrl is set only when the server reply is a success. The URL-taking constructor is used
     * when the precheck already supplies the URL.
     */
    public static class UploadResult extends ApiResult {
        public WosUrl wosUrl;

        public UploadResult() {
        }

        public UploadResult(WosUrl url) {
            wosUrl = url;
        }
    }

    /**
     * Local error codes for failures that happen on the client. They reach listeners through
     * WError alongside codes taken from server replies.
     */
    private static class Error {

        public static final int IO_EXCEPTION = -2003;
        public static final int JSON_EXCEPTION = -2002;
        public static final int NET_WORK_ERROR = -1001;
        public static final int FILE_NOT_EXIST = -2000;
        public static final int SHA_FAIL = -2004;
        public static final int USER_CANCELED = -1002;
        public static final int UPLOAD_FAIL = -2006;
        public static final int EMPTY_UPLOAD_PARTS = -1003;
    }

    /**
     * A null error counts as no error; only a non-null error reporting failure stops the flow.
     */
    private boolean findError(WError error) {
        return error != null && error.isFail();
    }

    /**
     * Joins host, app id, bucket and file id with slashes. For example, host "h" with app "a",
     * bucket "b" and file "f" gives "h/a/b/f", because getApiHost adds the missing trailing slash.
     */
    private String getUploadUrl() {
        return getApiHost() +
                getFilePathInfo().getAppId() + "/" +
                getFilePathInfo().getBucket() + "/" +
                getFilePathInfo().getFileId();
    }

    private String getApiHost() {
        String configHost = getFilePathInfo().getApiHost();
        // trim is used only for the emptiness test; a non-blank host is returned untrimmed.
        if (configHost == null || "".equals(configHost.trim())) {
            return UploadConstants.getDefaultHost();
        } else if (!configHost.endsWith("/")) {
            return configHost + "/";
        } else {
            return configHost;
        }
    }

    /**
     * 解析预检接口返回的json结果
     */
    private PreCheckResult parsePreCheckData(String data) throws JSONException {
        // A non-success reply returns early with only code and message filled in, and
        // preCheckUpload checks for that. The "data" object is then read with getJSONObject, which
        // throws when it is missing.
        PreCheckResult preCheckResult = new PreCheckResult();
        JSONObject obj = new JSONObject(data);
        ApiUtils.parseResultInto(preCheckResult, obj);
        if (!preCheckResult.isSuccess()) {
            loge("parsePreCheckData fail");
            return preCheckResult;
        }

        JSONObject json = obj.getJSONObject("data");
        // allhit is required; a missing or non-numeric value throws JSONException.
        preCheckResult.allHit = json.getInt("allhit");
        if (preCheckResult.isAllHit()) {
            String url = json.optString("url", "");
            String accessUrl = json.optString("access_url", "");
            String sha2 = json.optString("sha2", "");
            preCheckResult.wosUrl = new WosUrl(url, accessUrl, sha2, preCheckResult.isAllHit());
            return preCheckResult;
        }

        // A missing slice_size defaults to 0, which selects the whole-file path; a missing session
        // becomes an empty string.
        preCheckResult.sliceSize = json.optInt("slice_size", 0);
        preCheckResult.session = json.optString("session");

        preCheckResult.uploadParts = new ArrayList<ChunkInfo>();
        // uploadparts is required whenever the file is not already fully present on the server.
        JSONArray parts = json.getJSONArray("uploadparts");
        int size = parts.length();
        for (int i = 0; i < size; i++) {
            JSONObject partJson = parts.getJSONObject(i);
            ChunkInfo part = new ChunkInfo(partJson);
            preCheckResult.uploadParts.add(part);
        }

        return preCheckResult;
    }

    /**
     * 解析上传接口返回的json结果
     */
    private UploadResult parseUploadResult(String data) throws JSONException {
        UploadResult uploadResult = new UploadResult();
        JSONObject obj = new JSONObject(data);
        ApiUtils.parseResultInto(uploadResult, obj);
        if (!uploadResult.isSuccess()) {
            loge("parseUploadResult failed");
            return uploadResult;
        }

        // Missing url fields become empty strings rather than failing the parse.
        JSONObject json = obj.getJSONObject("data");
        String url = json.optString("url", "");
        String accessUrl = json.optString("access_url", "");
        String sha2 = json.optString("sha2", "");
        uploadResult.wosUrl = new WosUrl(url, accessUrl, sha2);
        return uploadResult;
    }

    /**
     * 获取预检接口回调内容
     */
    private ResultPair<WError, PreCheckResult> preCheckUpload() {
        // Sends file size, slice size and the serialized chunk list so the server can report which
        // parts it already holds. Any failure is mapped to an error pair.
        String url = getUploadUrl();
        // LinkedHashMap keeps the parameters in insertion order, including in the logged parameter
        // string.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("op", "upload_precheck");
        params.put("filesize", String.valueOf(mTaskInfo.getFileSize()));
        // A task the client treats as small announces a slice size of "0" instead of its
        // configured slice size.
        params.put("slice_size", mTaskInfo.isSmallFile() ? "0" : String.valueOf(mTaskInfo.getSliceSize()));
        params.put("uploadparts", buildPreCheckUploadParts(getFileSha1Info().getChunks()));
        params.put("ttl", String.valueOf(getFilePathInfo().getWosFileExpireOfHour()));
        params.put(UploadConstants.PARAM_NAME, UploadConstants.getParamValue());
        params.put("action", String.valueOf(getFilePathInfo().getWosAction().getType()));
        params.put("mvccKeepNum", String.valueOf(getFilePathInfo().getMvccNum()));
        params.put("mvccTtl", String.valueOf(getFilePathInfo().getMvccExpire()));

        Map<String, String> headers = new HashMap<String, String>();
        ApiUtils.addAuthHeaders(headers, getFilePathInfo().getWosToken());

        logd("预检接口url：" + url + ",params:" + params);

        HttpResult result = HttpUtils.post2(UploadConstants.applicationContext, url, params, headers, getTaskId());
        logd("预检接口，" + " response=" + result.toString());
        WError error;
        // 解析服务端返回的数据
        if (mUploadTaskHandler.isCancelled()) {
            logd("上传任务被取消，停止预检接口向下执行");
            return new ResultPair<WError, PreCheckResult>(buildCancelError(), null);
        }

        if (result.status == HttpResult.Status.FAILURE) {
            error = ApiUtils.parseErrorData(result.body, getTaskId());
            if (error == null) {
                error = new WError(Error.NET_WORK_ERROR, "预检接口请求失败." + result.toString());
            }
            loge("预检接口请求失败 code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
            return new ResultPair<WError, PreCheckResult>(error, null);
        }

        PreCheckResult preCheckResult = null;
        try {
            preCheckResult = parsePreCheckData(result.body);
            // A parsed reply with a non-success code is returned as JSON_EXCEPTION; the server's
            // own code and message go only to the log.
            if (!preCheckResult.isSuccess()) {
                loge("预检接口json数据解析失败！code:" + preCheckResult.code + ",message:" + preCheckResult.message);
                error = new WError(Error.JSON_EXCEPTION, "预检接口json数据解析失败！");
                return new ResultPair<WError, PreCheckResult>(error, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loge("预检接口json数据解析失败！" + e.getMessage());
            error = new WError(Error.JSON_EXCEPTION, "预检接口json数据解析失败！");
            return new ResultPair<WError, PreCheckResult>(error, null);
        }

        return new ResultPair<WError, PreCheckResult>(WError.Success(), preCheckResult);
    }

    /**
     * Shared by every step, so all cancellation paths report the same USER_CANCELED code and
     * message.
     */
    public static WError buildCancelError() {
        return new WError(Error.USER_CANCELED, "上传任务被取消");
    }

    public static class ResultPair<K, V> {
        public K error;
        public V value;

        /**
         * A null error is only logged, not rejected; onPostExecute later replaces a null error
         * with UPLOAD_FAIL. Both fields stay public and mutable for that reason.
         */
        public ResultPair(K error, V value) {
            if (error == null) {
                UploadLogger.error(TAG, "请保证error不为null!");
            }
            this.error = error;
            this.value = value;
        }
    }
}
