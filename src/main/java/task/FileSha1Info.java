package task;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import app.upload.ChunkHasher;

/**
 * The hashing state of one file: the slices hashed so far, the index of the next slice to hash (so
 * a later pass resumes there) and, on request, the SHA-1 of the whole file.
 */
public class FileSha1Info {
    private final String filePath;
    private final ArrayList<ChunkInfo> chunks = new ArrayList<ChunkInfo>();
    private int startChunk = 0;
    private boolean complete = false;
    private String sha1;

    public FileSha1Info(String filePath) {
        this.filePath = filePath;
    }

    public int getStartChunk() {
        return startChunk;
    }

    /**
     * Marks the slice at index as done; the next pass starts after it.
     */
    public void markChunkUploaded(int index) {
        if (index + 1 > startChunk) {
            startChunk = index + 1;
        }
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public ArrayList<ChunkInfo> getChunkList() {
        return chunks;
    }

    public ArrayList<ChunkInfo> getChunks() {
        return getChunkList();
    }

    /**
     * True once every slice of the file has been hashed.
     */
    public boolean isCalculated() {
        return complete;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getSha1());
    }

    /**
     * SHA-1 of the whole file, read once; null when the file cannot be read.
     */
    public synchronized String getSha1() {
        if (sha1 == null && filePath != null) {
            InputStream in = null;
            try {
                in = new FileInputStream(filePath);
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
                sha1 = ChunkHasher.toHex(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return sha1;
    }
}
