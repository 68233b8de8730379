package com.dortefen.loginsdk.log;

import android.util.Log;

import androidx.annotation.Keep;

import com.dortefen.loginsdk.external.ILogger;

/**
 * The type Logger.
 */
@Keep
public class LOGGER {
    /**
     * Is output android log boolean.
     */
    public static boolean IS_OUTPUT_ANDROID_LOG = false;

    /**
     * This external sink stays null until setLogger is called. sWLog is always present.
     */
    private static ILogger sLogger;

    /**
     * Built with a null delegate, so output goes only to WLog until a delegate is set.
     */
    private static DefaultLogger sWLog = new DefaultLogger(null);

    /**
     * The constant TAG.
     */
    public static final String TAG = "LOGIN_SDK";

    /**
     * Throwable is caught so a failing external logger cannot crash the caller. The failure is
     * written to WLog instead.
     */
    private static void internalLog(String msg) {
        if (needLog()) {
            try {
                sLogger.log(msg);
            } catch (Throwable e) {
                sWLog.error(TAG, "internalLog log failed" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Log.
     *
     * @param msg the msg
     * @param e   the e
     */
    public static void log(String msg, Throwable e) {
        // Writes to WLog regardless of IS_OUTPUT_ANDROID_LOG. Only the external sink is gated.
        sWLog.info(TAG, msg + "\n" + Log.getStackTraceString(e));
        internalLog(msg, e);
    }

    /**
     * Log.
     *
     * @param msg the msg
     */
    public static void log(String msg) {
        sWLog.info(TAG, msg);
        internalLog(msg);
    }

    /**
     * D.
     *
     * @param tag    the tag
     * @param method the method
     */
    public static void d(String tag, String method) {
        internalLog(tag + "#" + method);
        sWLog.debug(TAG, tag + "#" + method);
    }

    /**
     * D.
     *
     * @param tag      the tag
     * @param method   the method
     * @param moreInfo the more info
     * @param objs     the objs
     */
    public static void d(String tag, String method, String moreInfo, String... objs) {
        // Each extra value is followed by "|\t". For example, d("A","m","x","1","2") logs "A#m|
        // x|\t1|\t2|\t". Null objs adds nothing.
        StringBuilder sb = new StringBuilder();
        if (objs == null) {
            sb.append("");
        } else {
            for (int i = 0; i < objs.length; i++) {
                sb.append(objs[i]);
                sb.append("|\t");
            }
        }
        sb.trimToSize();
        internalLog(tag + "#" + method + "| " + moreInfo + "|\t" + sb);
        sWLog.debug(TAG, tag + "#" + method + "| " + moreInfo + "|\t" + sb);
    }

    /**
     * D.
     *
     * @param tag    the tag
     * @param method the method
     * @param e      the e
     */
    public static void d(String tag, String method, Throwable e) {
        sWLog.debug(TAG, tag + "#" + method + "\n" + Log.getStackTraceString(e));
        internalLog(tag + "#" + method, e);
    }

    /**
     * E.
     *
     * @param tag    the tag
     * @param method the method
     */
    public static void e(String tag, String method) {
        internalLog(tag + "#" + method);
        sWLog.error(TAG, tag + "#" + method);
    }

    /**
     * E.
     *
     * @param tag    the tag
     * @param method the method
     * @param e      the e
     */
    public static void e(String tag, String method, Throwable e) {
        internalLog(tag + "#" + method, e);
        sWLog.error(TAG, tag + "#" + method + "\n" + Log.getStackTraceString(e));
    }

    /**
     * I.
     *
     * @param tag    the tag
     * @param method the method
     * @deprecated 不建议使用
     */
    @Deprecated
    public static void i(String tag, String method) {
        internalLog(tag + "#" + method);
        sWLog.info(TAG, tag + "#" + method);
    }

    /**
     * I.
     *
     * @param tag    the tag
     * @param method the method
     * @param e      the e
     * @deprecated 不建议使用
     */
    @Deprecated
    public static void i(String tag, String method, Throwable e) {
        internalLog(tag + "#" + method, e);
        sWLog.info(TAG, tag + "#" + method + "\n" + Log.getStackTraceString(e));
    }

    /**
     * W.
     *
     * @param msg the msg
     */
    public static void w(String msg) {
        internalLog(msg);
        sWLog.warn(TAG, msg);
    }

    /**
     * W.
     *
     * @param tag    the tag
     * @param method the method
     */
    public static void w(String tag, String method) {
        internalLog(tag + "#" + method);
        sWLog.warn(TAG, tag + "#" + method);
    }

    /**
     * W.
     *
     * @param msg the msg
     * @param e   the e
     */
    public static void w(String msg, Throwable e) {
        internalLog(msg, e);
        sWLog.warn(TAG, msg + "\n" + Log.getStackTraceString(e));
    }

    /**
     * W.
     *
     * @param tag    the tag
     * @param method the method
     * @param e      the e
     */
    public static void w(String tag, String method, Throwable e) {
        internalLog(tag + "#" + method, e);
        sWLog.warn(TAG, tag + "#" + method + "\n" + Log.getStackTraceString(e));
    }

    /**
     * Unlike the single-argument form, this catches Exception only, so an Error from the sink
     * propagates.
     */
    private static void internalLog(String msg, Throwable e) {
        if (needLog()) {
            try {
                sLogger.log(msg, e);
            } catch (Exception ex) {
                sWLog.error(TAG, "internalLog log failed execption :" + Log.getStackTraceString(ex)
                        + "Throwable +" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 清除缓存日志
     */
    public static void clearLog() {
        // Read once, so the instanceof check and the cast see the same logger.
        ILogger logger = sLogger;
        if(logger instanceof CacheLogger) {
            ((CacheLogger) logger).clear();
        }
    }

    /**
     * 是否需要打印日志
     *
     * @return true-需要  false-不需要
     */
    private static boolean needLog() {
        // Both conditions are required: the flag alone never reaches a null sink.
        return IS_OUTPUT_ANDROID_LOG && sLogger != null;
    }

    /**
     * Sets logger.
     *
     * @param logger the logger
     */
    public static void setLogger(ILogger logger) {
        // Passing null throws on setTag. The tag is always forced to TAG.
        sLogger = logger;
        sLogger.setTag((TAG));
    }

    /**
     * auto upload log .
     *
     * @param log warn pattern
     */
    public static void uploadLog(String log) {
        // The upload goes through WLog whatever IS_OUTPUT_ANDROID_LOG says.
        DefaultLogger logSink = sWLog;
        if (logSink != null) {
            logSink.uploadLog(log);
        }
    }

}
