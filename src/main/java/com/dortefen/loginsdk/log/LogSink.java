package com.dortefen.loginsdk.log;

/**
 * Where the SDK's log lines go, per level, plus the upload of what was written.
 */
public interface LogSink {

    void setDelegate(LogSink delegate);

    void error(String tag, String text);

    void warn(String tag, String text);

    void info(String tag, String text);

    void debug(String tag, String text);

    void verbose(String tag, String text);

    void uploadLog(String pattern);
}
