/*
 * Implements LogProtocol by buffering records per target file and writing them out in append mode.
 * writeRecord drops records until open sets the directory, or while logging or writing is
 * disabled. Otherwise it adds the record to that file's buffer under the object lock. flush can be
 * called directly, or is reached through a sync record or a full cache; it appends every buffer in
 * insertion order and empties the cache. getFilePaths reports at most one path: the day's file for
 * that category, if it exists and is non-empty. Records still in the cache are not counted.
 */
package com.dortefen.wblog.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.core.LogProtocol;

/**
 * File writer of WLog: one file per category and day, {logDir}/{cate}/{yyyyMMdd}, one record a
 * line. Records are kept in a memory cache of at most cacheSize characters and appended to their
 * files on flush, on a sync write, or when the cache is full. The cache lives in memory only, so
 * cacheKey and cacheIv (the key of an on-disk cache) have nothing to protect here.
 */
public class WLogProtocol implements LogProtocol {

    private static final String TAG = "WLogProtocol";

    private String directory;
    /**
     * The default limit is 65536 characters. open replaces it only with a positive value.
     */
    private int cacheSize = 64 * 1024;
    /**
     * These flags are volatile, so a change made on one thread is seen by writers on other threads
     * without taking the lock.
     */
    private volatile boolean logEnabled = true;
    private volatile boolean debugEnabled = false;
    private volatile boolean writeEnabled = true;

    /**
     * LinkedHashMap keeps files in the order their first record arrived, so flush writes them in
     * that order.
     */
    private final Map<File, StringBuilder> cache = new LinkedHashMap<File, StringBuilder>();
    /**
     * Characters held across all buffers, counting one for each newline. Compared with cacheSize.
     */
    private int cached = 0;

    @Override
    public String getDirectory() {
        return directory;
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    @Override
    public void setWriteEnabled(boolean enabled) {
        writeEnabled = enabled;
    }

    @Override
    public void open(String logDir, int cacheSize, String cacheKey, String cacheIv) {
        File dir = new File(logDir);
        // A failed mkdirs is only logged. directory is still set, and append later tries again to
        // create the category folders.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create log dir " + logDir);
        }
        this.directory = dir.getAbsolutePath();
        // Zero or a negative value keeps the current limit.
        if (cacheSize > 0) {
            this.cacheSize = cacheSize;
        }
    }

    /**
     * Uses the same lock as writeRecord, so the nested call from writeRecord re-enters it.
     */
    @Override
    public synchronized void flush() {
        for (Map.Entry<File, StringBuilder> entry : cache.entrySet()) {
            append(entry.getKey(), entry.getValue());
        }
        // Buffers are cleared even when an append failed, so those records are not retried.
        cache.clear();
        cached = 0;
    }

    @Override
    public void writeRecord(String content, String day, int cate, boolean sync) {
        // Disabled or unopened writes return before taking the lock, with nothing cached.
        if (directory == null || !logEnabled || !writeEnabled) {
            return;
        }
        if (debugEnabled) {
            Log.d(TAG, content);
        }
        synchronized (this) {
            File file = fileOf(day, cate);
            StringBuilder records = cache.get(file);
            if (records == null) {
                records = new StringBuilder();
                cache.put(file, records);
            }
            records.append(content).append('\n');
            // For example, with the 65536 limit, records of 99 characters add 100 each, so the
            // 656th record reaches 65600 and triggers a flush.
            cached += content.length() + 1;
            if (sync || cached >= cacheSize) {
                flush();
            }
        }
    }

    @Override
    public String[] getFilePaths(String day, int cate) {
        if (directory == null) {
            return new String[0];
        }
        File file = fileOf(day, cate);
        // An empty file is treated the same as an absent one.
        if (file.isFile() && file.length() > 0) {
            return new String[]{file.getAbsolutePath()};
        }
        return new String[0];
    }

    private File fileOf(String day, int cate) {
        // cate becomes the folder name and the day string the file name, so cate 3 lands in folder
        // 3.
        return new File(new File(directory, String.valueOf(cate)), day);
    }

    private void append(File file, StringBuilder records) {
        // Empty buffers are skipped, so no empty file is created.
        if (records.length() == 0) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // Append mode keeps the records from earlier flushes of the same file.
            out = new FileOutputStream(file, true);
            out.write(records.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "write " + file + " failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    // A close failure is ignored, since the write has already been attempted.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
