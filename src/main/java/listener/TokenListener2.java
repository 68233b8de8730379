package listener;

/**
 * A vendor channel's token (or its failure).
 */
public interface TokenListener2 {
    void onTokenArrive(String pushType, String token, boolean result);
}
