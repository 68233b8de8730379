package util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and stream helpers of the upload SDK.
 */
public class FileUtils2 {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Length in bytes, or -1 when there is no such file.
     */
    public static long getFileSize(String path) {
        return exists(path) ? new File(path).length() : -1;
    }

    /**
     * Reads the stream to its end as UTF-8; "" for a null stream.
     */
    public static String readString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readStream(InputStream in) throws IOException {
        return readString(in);
    }

    /**
     * Like readString, for an error stream: a failed read gives "".
     */
    public static String readErrorString(InputStream in) {
        try {
            return readString(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readErrorStream(InputStream in) {
        return readErrorString(in);
    }
}
