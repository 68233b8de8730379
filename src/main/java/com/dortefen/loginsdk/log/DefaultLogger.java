/*
 * Each log level goes first to an optional delegate sink and then always to WLog under the
 * passport category, so messages reach WLog even when no delegate is set.
 */
package com.dortefen.loginsdk.log;

import com.dortefen.wblog.WLog;

/**
 * 默认日志写入WLog
 */

public class DefaultLogger implements LogSink {
    /**
     * This can be replaced at any time through setDelegate and may be null, in which case only
     * WLog receives messages.
     */
    private LogSink delegate;

    public DefaultLogger(LogSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void error(String tag, String text) {
        // The field is copied into a local so that a setDelegate(null) between the check and the
        // call cannot cause a NullPointerException.
        LogSink sink = delegate;
        if (sink != null) {
            sink.error(tag, text);
        }
        WLog.e(tag, WLog.WLOG_CATE_PASSPORT, text);
    }

    @Override
    public void warn(String tag, String text) {
        LogSink sink = delegate;
        if (sink != null) {
            sink.warn(tag, text);
        }
        WLog.w(tag, WLog.WLOG_CATE_PASSPORT, text);
    }

    @Override
    public void info(String tag, String text) {
        LogSink sink = delegate;
        if (sink != null) {
            sink.info(tag, text);
        }
        WLog.i(tag, WLog.WLOG_CATE_PASSPORT, text);
    }

    @Override
    public void debug(String tag, String text) {
        LogSink sink = delegate;
        if (sink != null) {
            sink.debug(tag, text);
        }
        WLog.d(tag, WLog.WLOG_CATE_PASSPORT, text);
    }

    @Override
    public void verbose(String tag, String text) {
        LogSink sink = delegate;
        if (sink != null) {
            sink.verbose(tag, text);
        }
        WLog.v(tag, WLog.WLOG_CATE_PASSPORT, text);
    }

    @Override
    public void uploadLog(String pattern) {
        // Only WLog is involved in uploads; the delegate is not called.
        WLog.uploadLog(WLog.WLOG_CATE_PASSPORT, pattern);
    }
}
