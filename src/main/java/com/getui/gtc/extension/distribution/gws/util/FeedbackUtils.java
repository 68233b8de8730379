package com.getui.gtc.extension.distribution.gws.util;

import android.content.Context;

import com.getui.gtc.extension.distribution.gws.core.AppContext;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class FeedbackUtils {
    public static final String ACTION_ID = "20012";

    private static String TAG = "GWS-FeedbackUtils";

    /**
     * Calls PushManager.sendFeedbackMessage(Context, String, String, int) by reflection on a new
     * instance made with its no-arg constructor. Every Throwable, including a bad actionID, is
     * caught and logged, so nothing reaches the caller.
     */
    public static void sendFeedback(String taskId, String messageId, String actionID) {
        GwsLogger.logDebugWithTag(TAG, "actionID = " + actionID);
        try {
            final Object[] objarr = new Object[4];
            objarr[0] = AppContext.context;
            objarr[1] = taskId;
            objarr[2] = messageId;
            // actionID must parse as an int, as ACTION_ID does. Otherwise NumberFormatException
            // skips the call.
            objarr[3] = Integer.parseInt(actionID);

            Class<PushManager> clsArr = PushManager.class;
            Constructor<PushManager> constructor = clsArr.getDeclaredConstructor();
            boolean accessible = constructor.isAccessible();
            constructor.setAccessible(true);
            Class[] clazzArr = {Context.class, String.class, String.class, int.class};
            Method method = PushManager.class.getDeclaredMethod("sendFeedbackMessage", clazzArr);
            method.invoke(constructor.newInstance(), objarr);
            // Restores the constructor's previous accessibility. This line runs only when the call
            // succeeded.
            constructor.setAccessible(accessible);
        } catch (Throwable throwable) {
            GwsLogger.logErrorThrowable(throwable);
        }
    }

    /**
     * Same reflective call as sendFeedback, minus the debug log.
     */
    private static void sendFeedbackFallback(String taskId, String messageId, String actionID) {
        try {
            final Object[] objarr = new Object[4];
            objarr[0] = AppContext.context;
            objarr[1] = taskId;
            objarr[2] = messageId;
            objarr[3] = Integer.parseInt(actionID);

            Class<PushManager> clsArr = PushManager.class;
            Constructor<PushManager> constructor = clsArr.getDeclaredConstructor();
            boolean accessible = constructor.isAccessible();
            constructor.setAccessible(true);
            Class[] clazzArr = {Context.class, String.class, String.class, int.class};
            Method method = PushManager.class.getDeclaredMethod("sendFeedbackMessage", clazzArr);
            method.invoke(constructor.newInstance(), objarr);
            constructor.setAccessible(accessible);
        } catch (Throwable throwable) {
            GwsLogger.logErrorThrowable(throwable);
        }
    }
}
