package com.dortefen.loginsdk.network;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.loginsdk.log.LOGGER;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One passport request built by a RequestBuilder. execute() sends it once on a worker thread;
 * the parsed result or the failure reaches the callback on the main thread, unless the request was
 * cancelled first.
 */
public class WuBaRequest<R> {

    private static final String TAG = "WuBaRequest";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RequestBuilder<R> builder;
    private volatile boolean started;
    private volatile boolean canceled;
    private volatile boolean delivered;

    public WuBaRequest(RequestBuilder<R> builder) {
        this.builder = builder;
    }

    /**
     * Sends the request; a second call does nothing. Returns this request, so it can be kept for
     * cancel().
     */
    public WuBaRequest<R> execute() {
        synchronized (this) {
            if (started) {
                return this;
            }
            started = true;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                try {
                    NetworkResult result = builder.execute();
                    if (!result.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + result.getStatusCode() + " " + builder.getUrl());
                    }
                    ResponseParser<R> parser = builder.getParser();
                    @SuppressWarnings("unchecked")
                    R parsed = parser != null ? parser.parse(result.getBody()) : (R) result.getBody();
                    a(parsed, null);
                } catch (Exception e) {
                    LOGGER.d(TAG, "request failed: " + builder.getUrl(), e);
                    a(null, e);
                }
            }
        });
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Hands a result (exception == null) or a failure to the callback on the main thread, once.
     * Also used to answer this request with a result made elsewhere (ThirdConflictHandler).
     */
    public void a(final R result, final Exception exception) {
        synchronized (this) {
            if (delivered || canceled) {
                return;
            }
            delivered = true;
        }
        final RequestCallback<R> callback = builder.getCallback();
        if (callback == null) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                if (exception == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(exception);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            MAIN.post(deliver);
        }
    }
}
