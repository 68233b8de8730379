/*
 * Both log methods prefix the current tag and hand the line to add; add and clear lock on this
 * logger, so lines written from different threads are appended and trimmed one at a time.
 */
package com.dortefen.loginsdk.log;

import android.util.Log;

import com.dortefen.loginsdk.external.ILogger;

import java.util.LinkedList;

/**
 * An ILogger that keeps the latest lines in memory (at most MAX_LINES); LOGGER.clearLog empties
 * it.
 */
public class CacheLogger implements ILogger {

    private static final int MAX_LINES = 500;

    private final LinkedList<String> lines = new LinkedList<>();
    private String tag = LOGGER.TAG;

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String msg) {
        add(tag + ": " + msg);
    }

    @Override
    public void log(String msg, Throwable e) {
        add(tag + ": " + msg + "\n" + Log.getStackTraceString(e));
    }

    private synchronized void add(String line) {
        lines.addLast(line);
        // Trims from the head, so the 501st line pushes out the oldest one.
        while (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    public synchronized void clear() {
        lines.clear();
    }
}
