package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans the SDK's internal events out to the registered pages and presenters. Each event has a
 * code that names the LoginEventCallback method it calls.
 */
public final class LoginCallbackRegistry {

    private static final String TAG = "LoginCallbackRegistry";

    public static final int EVENT_EXIT_LOGIN_PROCESS = -1;
    /**
     * A verify step (safe guard, tel verify) completed the login.
     */
    public static final int EVENT_LOGIN_FINISHED = -5;
    public static final int EVENT_AUTH_TOKEN_FINISHED = -7;
    public static final int EVENT_WEB_AUTH_FINISHED = -8;
    public static final int EVENT_WEB_PAGE_CLOSE = -9;
    public static final int EVENT_JUMP_ACTIVITY_BACK = -11;

    private static final List<LoginEventCallback> CALLBACKS = new ArrayList<>();

    private LoginCallbackRegistry() {
    }

    public static void register(LoginEventCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (CALLBACKS) {
            if (!CALLBACKS.contains(callback)) {
                CALLBACKS.add(callback);
            }
        }
    }

    public static void unregister(LoginEventCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }

    /**
     * Calls the method of the event on every registered callback (a copy of the list, so a
     * callback may unregister itself). An unknown code is only logged.
     */
    public static void notifyCallbacks(int event, boolean result, String msg, PassportCommonBean bean) {
        List<LoginEventCallback> copy;
        synchronized (CALLBACKS) {
            copy = new ArrayList<>(CALLBACKS);
        }
        for (LoginEventCallback callback : copy) {
            switch (event) {
                case EVENT_EXIT_LOGIN_PROCESS:
                    callback.onExitLoginProcess(result, msg, bean);
                    break;
                case EVENT_LOGIN_FINISHED:
                    callback.onLoginFinished(result, msg, bean);
                    break;
                case EVENT_AUTH_TOKEN_FINISHED:
                    callback.onReceiveAuthTokenFinished(result, msg, bean);
                    break;
                case EVENT_WEB_AUTH_FINISHED:
                    callback.onWebAuthFinished(result, msg, bean);
                    break;
                case EVENT_WEB_PAGE_CLOSE:
                    callback.onWebPageClose(result, msg, bean);
                    break;
                case EVENT_JUMP_ACTIVITY_BACK:
                    callback.onJumpActivityBack(result, msg, bean);
                    break;
                default:
                    LOGGER.d(TAG, "notifyCallbacks: unknown event " + event);
                    return;
            }
        }
    }
}
