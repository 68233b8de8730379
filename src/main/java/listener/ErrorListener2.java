package listener;

/**
 * An error code raised by a vendor channel.
 */
public interface ErrorListener2 {
    void onError(int errorId, String pushType);
}
