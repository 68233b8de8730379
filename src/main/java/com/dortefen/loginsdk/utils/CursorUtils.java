/*
 * Closes cursors and streams and swallows any exception, so a close inside a finally block cannot
 * replace the result or exception already on its way out.
 */
package com.dortefen.loginsdk.utils;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Closing without throwing.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static void close(Cursor cursor) {
        // A null or already closed cursor is left alone.
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception ignored) {
                // closing only
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // closing only
            }
        }
    }
}
