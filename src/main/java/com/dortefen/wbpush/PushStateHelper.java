package com.dortefen.wbpush;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells the app, once the SDK has a device id, whether it may show notifications, with the values
 * the OPPO channel reports too: 0 when notifications are on for the app, 1 when the user turned
 * them off.
 */
public final class PushStateHelper {

    public static void notifyStateChanged() {
        Push push = Push.getInstance();
        if (push.context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) push.context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean enabled = manager == null || manager.areNotificationsEnabled();
        push.onNotificationStatus(enabled ? 0 : 1);
    }
}
