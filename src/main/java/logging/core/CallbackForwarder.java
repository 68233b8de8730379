/*
 * Wraps a WLog callback so its result is delivered through TaskRunner.post rather than on the
 * thread that reports it; if the wrapped callback is null, the posted task does nothing.
 */
package logging.core;

import com.dortefen.wblog.WLog;

public class CallbackForwarder implements WLog.CallBack {

    public final WLog.CallBack callback;

    public CallbackForwarder(WLog.CallBack callback) {
        this.callback = callback;
    }

    @Override
    public void done(final int resCode, final String message) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(resCode, message);
                }
            }
        });
    }
}
