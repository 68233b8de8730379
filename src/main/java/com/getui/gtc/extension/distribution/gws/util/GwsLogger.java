/*
 * Wraps one Logger configured for the GWS module and created once when InstanceHolder is first
 * used. Each static method forwards a message or throwable to that logger at a given level. It
 * skips the call when the logger could not be built and swallows any error, so logging never
 * throws into the caller. Logcat output is turned off, and file logging is tied to the
 * "gws.fileLog" property.
 */
package com.getui.gtc.extension.distribution.gws.util;

import android.util.Log;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.Logger;

/**
 * logger的二次封装，以适应GWS模块的使用
 */
public final class GwsLogger {

    public Logger logger;

    private GwsLogger() {
        // If the Logger constructor throws, logger stays null and every method becomes a no-op. If
        // a later setter throws, the logger is kept with only the settings applied so far.
        try {
            logger = new Logger(GtcProvider.context());
            logger.setGlobalTag("gws");
            logger.setFileEnableProperty("gws.fileLog");
            logger.setLogcatEnable(false);
            logger.setLogFileNameSuffix("gws");
            logger.setStackOffset(1);
        } catch (Throwable ignored) {
        }
    }

    /**
     * InstanceHolder creates the instance through this constructor; the byte value is ignored.
     */
    public GwsLogger(byte marker) {
        this();
    }

    private static Logger getLogger() {
        return InstanceHolder.getInstance().logger;
    }

    public static void logError(String msg) {
        try {
            // The null check covers a failed construction in the private constructor.
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.e(msg);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void logWarn(String msg) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.w(msg);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void writeFileLog(String log) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.filelog(Log.VERBOSE, null, log, null);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logDebug(final String log) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.d(log);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void writeFileLogWithTag(final String tag, final String log) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                // Tag and text are joined with "|", so tag "A" and log "b" write "A|b" at VERBOSE
                // level to the file log.
                InstanceHolder.getInstance().logger.filelog(Log.VERBOSE, null, tag + "|" + log, null);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void logDebugThrowable(Throwable throwable) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.d(throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void writeFileLogThrowable(Throwable throwable) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.filelog(Log.VERBOSE, null, null, throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logDebugWithTag(final String message, final String log) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                // The first argument is used as the tag with "|" appended, so GwsThreadPool's TAG
                // "GWS-thread-pool | " becomes "GWS-thread-pool | |".
                InstanceHolder.getInstance().logger.d(message + "|", log);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logErrorThrowable(Throwable throwable) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.e(throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logErrorWithCause(final String msg, final Throwable throwable) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.e(msg, throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logWarnThrowable(Throwable throwable) {
        try {
            if (InstanceHolder.getInstance().logger != null) {
                InstanceHolder.getInstance().logger.w(throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    public static final class InstanceHolder {
        /**
         * Assigned once here, on first access to InstanceHolder, through class initialization.
         */
        private static GwsLogger instance = new GwsLogger((byte) 0);

        private InstanceHolder() {
        }

        public static GwsLogger getInstance() {
            return instance;
        }
    }
}
