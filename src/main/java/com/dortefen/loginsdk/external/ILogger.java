package com.dortefen.loginsdk.external;

/**
 * Log sink the host app may hand to the SDK (LOGGER.setLogger).
 */
public interface ILogger {
    void setTag(String tag);

    void log(String msg);

    void log(String msg, Throwable e);
}
