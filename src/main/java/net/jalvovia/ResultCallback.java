/*
 * Receives the final error or result, posted on the main thread.
 */
package net.jalvovia;

import app.http.HttpError;

public interface ResultCallback {
    void onResult(HttpConnection connection, HttpError error, Object result);
}
