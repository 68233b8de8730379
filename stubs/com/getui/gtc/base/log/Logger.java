/*
 * Stand-in for Getui's GTC base (com.getui:gtc, Getui's own repository, not served here).
 * Logger: the logger the repo's GWS copy wraps. Writes to logcat (unless turned off) under the
 * global tag, and appends to files/gtc_log/<suffix>.log when the system property named by
 * setFileEnableProperty is "true". filelog writes to the file only. Written from the calls in
 * GwsLogger, not from the library.
 */
package com.getui.gtc.base.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    private final Context context;
    private String globalTag = "gtc";
    private String fileEnableProperty;
    private boolean logcatEnable = true;
    private String logFileNameSuffix = "gtc";
    private int stackOffset;

    public Logger(Context context) {
        this.context = context;
    }

    public void setGlobalTag(String tag) {
        this.globalTag = tag;
    }

    public void setFileEnableProperty(String property) {
        this.fileEnableProperty = property;
    }

    public void setLogcatEnable(boolean enable) {
        this.logcatEnable = enable;
    }

    public void setLogFileNameSuffix(String suffix) {
        this.logFileNameSuffix = suffix;
    }

    /** Kept for the caller: how many stack frames above the logger the caller sits. */
    public void setStackOffset(int offset) {
        this.stackOffset = offset;
    }

    public void d(String msg) {
        log(Log.DEBUG, null, msg, null);
    }

    public void d(Throwable tr) {
        log(Log.DEBUG, null, null, tr);
    }

    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public void e(String msg) {
        log(Log.ERROR, null, msg, null);
    }

    public void e(Throwable tr) {
        log(Log.ERROR, null, null, tr);
    }

    public void e(String msg, Throwable tr) {
        log(Log.ERROR, null, msg, tr);
    }

    public void w(String msg) {
        log(Log.WARN, null, msg, null);
    }

    public void w(Throwable tr) {
        log(Log.WARN, null, null, tr);
    }

    /** Writes to the log file only (when file logging is on). */
    public void filelog(int priority, String tag, String msg, Throwable tr) {
        writeFile(priority, tag, msg, tr);
    }

    private void log(int priority, String tag, String msg, Throwable tr) {
        if (logcatEnable) {
            Log.println(priority, globalTag, text(tag, msg, tr));
        }
        writeFile(priority, tag, msg, tr);
    }

    private void writeFile(int priority, String tag, String msg, Throwable tr) {
        if (context == null || fileEnableProperty == null
                || !Boolean.parseBoolean(System.getProperty(fileEnableProperty))) {
            return;
        }
        File dir = new File(context.getFilesDir(), "gtc_log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        try (Writer writer = new FileWriter(new File(dir, logFileNameSuffix + ".log"), true)) {
            writer.write(time + " " + priority + " " + globalTag + " " + text(tag, msg, tr) + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        }
    }

    private static String text(String tag, String msg, Throwable tr) {
        StringBuilder sb = new StringBuilder();
        if (tag != null) {
            sb.append(tag).append(' ');
        }
        if (msg != null) {
            sb.append(msg);
        }
        if (tr != null) {
            sb.append(sb.length() > 0 ? "\n" : "").append(Log.getStackTraceString(tr));
        }
        return sb.toString();
    }
}
