/*
 * Process-wide entry point for action logs. writeActionLog wraps each call in a LogEvent and posts
 * it to an ActionLogHandler on the shared worker thread. That handler forwards it to the host's
 * ILoginAction, set through setLoginAction, so the host is never called on the caller's thread.
 */
package com.dortefen.loginsdk.actionlog;

import android.os.HandlerThread;
import android.os.Message;

import com.dortefen.loginsdk.external.ILoginAction;
import com.dortefen.loginsdk.thread.ThreadHelper;

public class ActionLogManager implements ILoginAction {

    /**
     * Guards loginAction, which is written from caller threads and read on the worker thread.
     */
    private final Object lock = new Object();

    private ActionLogHandler handler;
    private ILoginAction loginAction;

    /**
     * Holder idiom: INSTANCE is built on first access to this class, and JVM class initialization
     * makes that happen once.
     */
    public static class InstanceHolder {
        public static final ActionLogManager INSTANCE = new ActionLogManager();

        public static ActionLogManager getInstance() {
            return INSTANCE;
        }
    }

    private ActionLogManager() {
        HandlerThread worker = ThreadHelper.getWorkerThread();
        // Without a worker thread, handler stays null and writeActionLog drops every event.
        if (worker != null) {
            handler = new ActionLogHandler(worker.getLooper());
        }
    }

    public void setLoginAction(ILoginAction loginAction) {
        synchronized (lock) {
            this.loginAction = loginAction;
        }
    }

    public ILoginAction getLoginAction() {
        synchronized (lock) {
            return loginAction;
        }
    }

    /**
     * 获取登录日志处理类的实例
     *
     * @return 返回日志处理类实例
     */
    public static ActionLogManager getInstance() {
        return ActionLogManager.InstanceHolder.getInstance();
    }

    /**
     * 记录登录日志
     *
     * @param fragment 页面名称
     * @param action   行为名称
     * @param params   可变参数（如同携带几组键值对参数  key,value,key,value）
     */
    @Override
    public void writeActionLog(String fragment, String action, String... params) {
        LogEvent logEvent = new LogEvent();
        logEvent.pageName = fragment;
        logEvent.actionName = action;
        logEvent.params = params;
        Message message = Message.obtain();
        message.obj = logEvent;
        if (null != handler) {
            handler.sendMessage(message);
        }
    }
}
