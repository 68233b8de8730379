package callback;

/**
 * Told of each captcha image download: HTTP status (0 when none), time taken in ms and url.
 */
public interface ImageLoadListener {
    void reportImageLoad(int code, long costMs, String url);
}
