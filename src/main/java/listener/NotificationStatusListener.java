package listener;

/**
 * Whether the app's notifications are switched on.
 */
public interface NotificationStatusListener {
    void onNotificationStatus(int status);
}
