/*
 * Handler bound to the looper it is given, which delivers queued LogEvent messages to the
 * ILoginAction that ActionLogManager holds.
 */
package com.dortefen.loginsdk.actionlog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.loginsdk.external.ILoginAction;
import com.dortefen.loginsdk.log.LOGGER;

/**
 * 埋点日志处理类
 */
public class ActionLogHandler extends Handler {

    public ActionLogHandler(Looper looper) {
        super(looper);
    }

    private void dispatchLog(LogEvent event) {
        ILoginAction loginAction = ActionLogManager
                .getInstance().getLoginAction();
        // The action is read when the message is handled, not when it was sent; if no action is
        // set, the event is dropped.
        if (null != loginAction) {
            try {
                loginAction.writeActionLog(event.pageName, event.actionName,
                        event.params);
            } catch (Exception e) {
                LOGGER.d("LoginActionLogHandler", "writeClientLog-error", e);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages whose payload is not a LogEvent are ignored.
        if (null != msg && null != msg.obj && msg.obj instanceof LogEvent) {
            LogEvent logEvent = (LogEvent) msg.obj;
            dispatchLog(logEvent);
        }
    }
}
