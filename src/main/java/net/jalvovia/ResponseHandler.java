/*
 * Receives streamed response bytes and lifecycle events, then exposes the result or error.
 */
package net.jalvovia;

import app.http.HttpError;

public interface ResponseHandler<T> {
    void onStart();

    T getResult();

    HttpError getError();

    void onData(byte[] data, int len);

    void onComplete();

    void onFinish();

}
