/*
 * Stand-in for Xiaomi MiPush (MiPush_SDK_Client jar, Xiaomi's own download, not served here).
 * LoggerInterface: a log sink the SDK can be given.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
