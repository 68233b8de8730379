/*
 * Callback with a single method that receives the message of a clicked notification.
 */
package listener;

import com.dortefen.wbpush.Push;

/**
 * A clicked notification.
 */
public interface MessageStoreListener {
    void onMessageClicked(Push.PushMessage message);
}
