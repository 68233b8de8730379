/*
 * Reports a feedback action for a push task and message by reflectively calling the declared
 * sendFeedbackMessage(Context, String, String, int) method. The target is a PushManager instance
 * made through its no-argument constructor. Every failure, from parsing to reflection, is caught
 * and logged, so callers never see an exception.
 */
package com.getui.gtc.extension.distribution.gws.util;

import android.content.Context;

import com.getui.gtc.extension.distribution.gws.core.AppContext;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class FeedbackUtils {
    public static final String ACTION_ID = "20012";

    private static String TAG = "GWS-FeedbackUtils";

    public static void sendFeedback(String taskId, String messageId, String actionID) {
        GwsLogger.logDebugWithTag(TAG, "actionID = " + actionID);
        try {
            // Arguments are packed in the same order as parameterTypes below, because invoke
            // matches them by position and unboxes the Integer to int.
            final Object[] args = new Object[4];
            args[0] = AppContext.context;
            args[1] = taskId;
            args[2] = messageId;
            // ACTION_ID "20012" parses to 20012. A null or non-numeric id throws
            // NumberFormatException, which is caught below, so nothing is sent.
            args[3] = Integer.parseInt(actionID);

            Class<PushManager> pushManagerClass = PushManager.class;
            Constructor<PushManager> constructor = pushManagerClass.getDeclaredConstructor();
            boolean accessible = constructor.isAccessible();
            // This lets newInstance create the object even when the constructor is not public. The
            // earlier flag is put back only after the call succeeds.
            constructor.setAccessible(true);
            Class[] parameterTypes = {Context.class, String.class, String.class, int.class};
            Method method = PushManager.class.getDeclaredMethod("sendFeedbackMessage", parameterTypes);
            method.invoke(constructor.newInstance(), args);
            constructor.setAccessible(accessible);
        } catch (Throwable throwable) {
            GwsLogger.logErrorThrowable(throwable);
        }
    }

    /**
     * Runs the same reflective call as sendFeedback, without the debug log line.
     */
    private static void sendFeedbackFallback(String taskId, String messageId, String actionID) {
        try {
            final Object[] args = new Object[4];
            args[0] = AppContext.context;
            args[1] = taskId;
            args[2] = messageId;
            args[3] = Integer.parseInt(actionID);

            Class<PushManager> pushManagerClass = PushManager.class;
            Constructor<PushManager> constructor = pushManagerClass.getDeclaredConstructor();
            boolean accessible = constructor.isAccessible();
            constructor.setAccessible(true);
            Class[] parameterTypes = {Context.class, String.class, String.class, int.class};
            Method method = PushManager.class.getDeclaredMethod("sendFeedbackMessage", parameterTypes);
            method.invoke(constructor.newInstance(), args);
            constructor.setAccessible(accessible);
        } catch (Throwable throwable) {
            GwsLogger.logErrorThrowable(throwable);
        }
    }
}
