/*
 * Closes a Closeable without throwing. A null argument is ignored and a failed close is only
 * logged as a warning.
 */
package util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            UploadLogger.warn("[WUpload]", "close failed: " + e.getMessage());
        }
    }
}
