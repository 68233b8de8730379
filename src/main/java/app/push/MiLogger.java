/*
 * Adapts the Xiaomi push logger interface to PLog, sending all output at debug level with tag "d".
 * setTag ignores its tag.
 */
package app.push;

import com.dortefen.wbpush.PLog;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class MiLogger implements LoggerInterface {

    public final void setTag(final String tag) {}


    public final void log(final String message, final Throwable throwable) {
        // The throwable's toString is appended directly to the message.
        PLog.d("d", (message + throwable.toString()));
    }


    public final void log(final String message) {
        PLog.d("d", ("mi debug" + message));
    }
}
