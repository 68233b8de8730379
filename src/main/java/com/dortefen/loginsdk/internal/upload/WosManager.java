/*
 * Uploads an image picked by Uri in three steps: it posts a token and bucket to the given URL to
 * get a WosBean carrying an upload token and file id, compresses or copies the image into a local
 * file tied to that id, and then hands an UploadInfo to WUploadManager. Results reach the caller
 * as a WosBean through UploadCallback. A successful upload returns code 0 with the URLs, and a
 * failed token exchange passes on the server's code. Local failures use -1, and upload failures
 * pass on the library's error code. Error beans and upload results are delivered through
 * ThreadHelper.post, while a non-zero token result is passed straight from the HTTP callback.
 */
package com.dortefen.loginsdk.internal.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.WosBean;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.ResponseParser2;
import com.dortefen.loginsdk.thread.ThreadHelper;
import com.dortefen.loginsdk.utils.BitmapUtils;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.wos.WError;
import com.dortefen.wos.WUploadManager;

import java.io.File;
import java.util.HashMap;

public class WosManager {
    private final String tag;
    /**
     * Holds the most recent token-exchange request; each requestToken call replaces it.
     */
    private WuBaRequest<String> request;

    private volatile String token;

    /**
     * The static field is initialized when this holder class is first used, so class-loading rules
     * create the shared instance once, on first access.
     */
    public static class SingletonHolder {
        public static WosManager instance = new WosManager();

        public static WosManager getInstance() {
            return instance;
        }
    }

    public static WosManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public WosManager(){
        tag = "WOSManager";
    }

    /**
     * 上传图片
     */
    public void uploadImage(final Uri uri, final String cacheFileId, final String url, final String token, final String scene, final UploadCallback callback) {
            // The token argument is sent as the token form field, and scene serves as the bucket
            // both in this request and in the UploadInfo built below.
            requestToken(url, token, scene, new UploadCallback() {
                @Override
                public void onResult(WosBean wosBean) {
                    // Only code 0 moves on to compression and upload; any other code is handed to
                    // the caller unchanged.
                    if (wosBean.getCode() == 0) {
                        try {
                            LOGGER.d(tag,"uploadImageToWos:requestWosToken:call  filedId", wosBean.getFileId());
                            // Null comes back when the Uri does not resolve to an existing file,
                            // which leads to the else branch below.
                            String filePath = compressFile(uri, wosBean);
                            if (!TextUtils.isEmpty(filePath)) {
                                UploadInfo uploadInfo = new UploadInfo(filePath, wosBean.getWosToken(),
                                        wosBean.getFileId(), 0L);
                                uploadInfo.setCacheFileId(cacheFileId);
                                uploadInfo.setBucket(scene);
                                // The upload host can be overridden with the loginsdk.upload.host
                                // system property; otherwise a built-in default is used.
                                uploadInfo.setHost(System.getProperty("loginsdk.upload.host", "https://upload.example/"));
                                uploadFile(uploadInfo, callback);
                            } else {
                                LOGGER.d(tag,"requestWosToken:文件路径不存在");
                                notifyError(-1, "文件路径不存在", callback);
                            }
                        } catch (Exception e) {
                            // Any exception from compression or from building the UploadInfo is
                            // turned into a generic -1 result instead of escaping into the HTTP
                            // callback.
                            LOGGER.d(tag,"requestWosToken:call:",e);
                            notifyError(-1, "上传失败", callback);
                        }
                    }else if(callback != null){
                        callback.onResult(wosBean);
                    }
                }
            });
    }

    public interface UploadCallback {
        void onResult(WosBean wosBean);
    }


    /**
     * A file is deleted only when its path contains the fileId; for example, with fileId abc the
     * path /cache/abc.jpg is deleted but /DCIM/photo.jpg is kept.
     */
    private void deleteCacheFile(String filePath, String fileId) {
        //清除用户缓存图片 针对不同上传参数 进行文件删除
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileId) && filePath.contains(fileId)) {
            FileUtils.deleteFile(filePath);
        }
    }

    private String compressFile(Uri uri, WosBean wosBean) {
        // The target size defaults to 960 by 1280 and is replaced only when the server sends both
        // dimensions; width 720 with height 0 keeps 960 by 1280.
        float imgW = 960.0F;
        float imgH = 1280.0F;
        if (wosBean.getImageHeight() != 0 && wosBean.getImageWidth() != 0) {
            imgW = wosBean.getImageWidth();
            imgH = wosBean.getImageHeight();
        }
            // If the Uri yields no file, or the file does not exist, result stays null.
            File file = FileUtils.getFileFromUri(LoginConfig.appContext,uri);
            String result = null;
            if(file != null && file.exists()){
                LOGGER.d(tag,"doCompressStrategy: 进入压缩：" +
                        "AbsolutePath："+file.getAbsolutePath()+
                        "  fileId:" + wosBean.getFileId()+
                        "  w:"+imgW +
                        "h:"+imgH);
                String originPath = file.getAbsolutePath();
                String outPath = BitmapUtils.compressImage(file.getAbsolutePath(), wosBean.getFileId(), imgW, imgH);
                // When BitmapUtils hands back the input path, the image was not rewritten, so the
                // original is copied into the image cache under the fileId and the upload and
                // later cleanup work on that copy instead of the user's file.
                if(originPath.equalsIgnoreCase(outPath)){//是原图
                    result = FileUtils.copyToCache(file.getAbsolutePath(), wosBean.getFileId(),
                            FileUtils.CACHE_TYPE.CACHE_TYPE_IMG);
                }else{
                    result = outPath;
                }
            }
        LOGGER.d(tag,"doCompressStrategy返回路径：" + result);
            return result;
    }

    /**
     * 换取wos token
     */
    private void requestToken(String url, String workcode, String scene, final UploadCallback callback) {
        LOGGER.d(tag,"requestToken :url==" + url + "   bucket===" + scene);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", workcode);
        params.put("bucket", scene);
        // The response is parsed and passed on as is, because uploadImage checks the code; network
        // errors become code -1.
        request = HttpHelper.createRequest(url, "POST", null, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LOGGER.d(tag,"requestToken:onSuccess: result == " + response);
                WosBean wosBean = ResponseParser2.parseWosBean(response);
                if (callback != null) {
                    callback.onResult(wosBean);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(tag,"requestToken:onError:",e);
                notifyError(-1, "换取WosToken失败", callback);
            }
        }).execute();
    }

    private void uploadFile(UploadInfo uploadInfo, UploadCallback callback) {
            // A null UploadInfo, or one that fails checkValid, is reported as a -1 file-info error
            // without starting an upload.
            if (uploadInfo != null && uploadInfo.checkValid()) {
                try {
                    // One listener serves as both the progress and the completion listener, and it
                    // carries the path and id needed for cleanup.
                    UploadListener listener = new UploadListener(callback, uploadInfo.getFilePath(), uploadInfo.getFileId());
                    String taskId = WUploadManager.get().uploadAsync(uploadInfo, listener, listener);
                    // On an empty taskId the cache file is deleted and an error is reported to the
                    // callback.
                    if (TextUtils.isEmpty(taskId)) {
                        LOGGER.d(tag,"uploadFile:上传任务无效，因为taskId 为 空");
                        deleteCacheFile(uploadInfo.getFilePath(), uploadInfo.getFileId());
                        notifyError(-1, "上传任务失败", callback);
                    }
                } catch (Exception e) {
                    LOGGER.d(tag,"uploadFile:exception",e);
                    notifyError(-1, "上传任务失败", callback);
                }
            } else {
                LOGGER.d(tag,"uploadFile: filePathInfo is null or checkValid() is false");
                notifyError(-1, "文件信息无效", callback);
            }
    }

    /**
     * When callback is null nothing is built for delivery; otherwise the bean reaches onResult
     * through ThreadHelper.post.
     */
    private void notifyError(final int code, final String msg, final UploadCallback callback) {
        final WosBean wosBean = new WosBean();
        wosBean.setCode(code);
        wosBean.setMsg(msg);
        if (callback != null) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(wosBean);
                }
            });
        }
    }

    /**
     * This is an inner class so it can call deleteCacheFile and log with the manager's tag; its
     * fields are set once in the constructor.
     */
    public class UploadListener implements WUploadManager.OnUploadProgressListener, WUploadManager.OnUploadListener {
        public UploadCallback callback;
        public String fileId;
        public String filePath;

        public UploadListener(UploadCallback pCallback, String pFilePath, String fileId) {
            this.callback = pCallback;
            this.fileId = fileId;
            this.filePath = pFilePath;
        }

        @Override
        public void onUploadFailed(String taskId, final WError error) {
            LOGGER.d(tag,"onUploadFailed: uploadTaskId=" + taskId + "   WError=" + error.toString());
            // The callback runs before cleanup, so the caller gets the result even if deletion
            // throws; exceptions from either step are logged and swallowed.
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WosBean wosBean = new WosBean();
                        wosBean.setCode(error.getErrorCode());
                        wosBean.setMsg(error.getErrorMsg());
                        if (callback != null) {
                            callback.onResult(wosBean);
                        }
                        deleteCacheFile(filePath, fileId);
                    } catch (Exception e) {
                        LOGGER.d(tag,"onUploadFailed:",e);
                    }
                }
            });
        }

        @Override
        public void onUploadProgress(String taskId, long curSize, long totalSize) {
            LOGGER.d(tag,"onUploadProgress: uploadTaskId=" + taskId + "   curSize=" + curSize + "    totalSize="
                    + totalSize);
        }

        @Override
        public void onUploadSuccess(String taskId, final WUploadManager.WosUrl wosUrl) {
            LOGGER.d(tag,"onUploadSuccess: uploadTaskId=" + taskId + "   WosUrl=" + wosUrl.toString());
            // Success reports code 0 with both URLs and the fileId from the token step, then
            // deletes the uploaded temporary file.
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WosBean wosBean = new WosBean();
                        wosBean.setCode(0);
                        wosBean.setMsg("上传成功");
                        wosBean.setWosAccessUrl(wosUrl.getAccessUrl());
                        wosBean.setWosUrl(wosUrl.getUrl());
                        wosBean.setFileId(fileId);
                        if (callback != null) {
                            callback.onResult(wosBean);
                        }
                        deleteCacheFile(filePath, fileId);
                    } catch (Exception e) {
                        LOGGER.d(tag,"onUploadSuccess:",e);
                    }
                }
            });
        }
    }
}
