package com.dortefen.loginsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the SDK's cache directory and the files behind picked image Uris.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Kinds of cached files; each has its own sub directory and extension.
     */
    public enum CACHE_TYPE {
        CACHE_TYPE_IMG("image", ".jpg");

        final String dir;
        final String extension;

        CACHE_TYPE(String dir, String extension) {
            this.dir = dir;
            this.extension = extension;
        }
    }

    private FileUtils() {
    }

    /**
     * A directory under the app's cache dir (falls back to the working directory without a
     * context). The directory is not created here.
     */
    public static File getDirectory(Context context, String name) {
        File root = context != null ? context.getCacheDir() : new File(".");
        return new File(new File(root, "loginsdk"), name);
    }

    /**
     * file: Uris map to their path. content: Uris are copied into the cache, so callers always get
     * a readable file. Null when the Uri cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        File dir = getDirectory(context, "uri");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "uri_" + Integer.toHexString(uri.toString().hashCode()));
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            copy(in, out);
            return out;
        } catch (Exception e) {
            LOGGER.d(TAG, "getFileFromUri", e);
            return null;
        } finally {
            CursorUtils.closeQuietly(in);
        }
    }

    /**
     * Copies the file into the cache under fileId (its name then contains fileId, which the upload
     * cleanup relies on). Returns the copy's path, or null when it could not be copied.
     */
    public static String copyToCache(String path, String fileId, CACHE_TYPE type) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileId)) {
            return null;
        }
        File src = new File(path);
        if (!src.exists()) {
            return null;
        }
        File dir = getDirectory(LoginConfig.getAppContext(), type.dir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, fileId + type.extension);
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            copy(in, out);
            return out.getAbsolutePath();
        } catch (Exception e) {
            LOGGER.d(TAG, "copyToCache", e);
            return null;
        } finally {
            CursorUtils.closeQuietly(in);
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    private static void copy(InputStream in, File out) throws Exception {
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            CursorUtils.closeQuietly(os);
        }
    }
}
