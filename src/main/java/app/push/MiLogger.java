package app.push;

import com.dortefen.wbpush.PLog;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class MiLogger implements LoggerInterface {

    public final void setTag(final String str) {}


    public final void log(final String str, final Throwable th) {
        PLog.d("d", (str + th.toString()));
    }


    public final void log(final String str) {
        PLog.d("d", ("mi debug" + str));
    }
}
