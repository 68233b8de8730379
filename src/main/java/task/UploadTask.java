package task;

import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;

import java.nio.charset.StandardCharsets;

import app.upload.ChunkHasher;
import app.upload.UploadConstants;
import util.FileUtils2;

/**
 * One file to upload and what is known of it: its hashing state (kept when the task is reused, so
 * an upload of the same file resumes), size, slice size and, once done, its url.
 */
public class UploadTask {
    private WFilePathInfo filePathInfo;
    private final String taskId;
    private final FileSha1Info sha1Info;
    private final int sliceSize;
    private long fileSize;
    private WUploadManager.WosUrl wosUrl;

    public UploadTask(WFilePathInfo filePathInfo) {
        this.filePathInfo = filePathInfo;
        this.taskId = buildTaskKey(filePathInfo);
        this.sha1Info = new FileSha1Info(filePathInfo.getFilePath());
        this.sliceSize = UploadConstants.sliceSize;
        this.fileSize = FileUtils2.getFileSize(filePathInfo.getFilePath());
    }

    /**
     * The same file uploaded under the same file id gives the same key.
     */
    public static String buildTaskKey(WFilePathInfo info) {
        String key = info.getFilePath() + "|" + info.getFileId();
        return ChunkHasher.hash(key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes the new token, expiry and action of a later upload of the same file.
     */
    public void updateFileInfo(WFilePathInfo info) {
        this.filePathInfo = info;
    }

    public String getTaskId() {
        return taskId;
    }

    public WFilePathInfo getFilePathInfo() {
        return filePathInfo;
    }

    public WFilePathInfo getFileItem() {
        return getFilePathInfo();
    }

    public FileSha1Info getFileSha1Info() {
        return sha1Info;
    }

    public FileSha1Info getSha1Info() {
        return getFileSha1Info();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    public int getChunkSize() {
        return getSliceSize();
    }

    /**
     * A file no larger than one slice is sent whole.
     */
    public boolean isSmallFile() {
        return fileSize <= sliceSize;
    }

    public void setWosUrl(WUploadManager.WosUrl wosUrl) {
        this.wosUrl = wosUrl;
    }
}
