package app.upload;

/**
 * Upload progress in bytes; total is -1 where the sender does not know it.
 */
public interface ProgressListener {
    void onProgress(long loaded, long total);
}
