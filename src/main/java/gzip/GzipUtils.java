/*
 * Reads the whole gzip stream into memory in 4 KB chunks and returns the inflated bytes.
 */
package gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the gzip-compressed message content some channels deliver.
 */
public final class GzipUtils {

    public static byte[] decompress(byte[] data) throws IOException {
        // Data that is not gzip fails with an IOException from the stream. Try-with-resources
        // closes both streams on every path.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
