/*
 * Runs one HTTP request with retries and delivers the outcome to a callback. start calls dispatch,
 * which hands the work to a shared cached thread pool when called on the main thread and otherwise
 * runs executeSync in place. executeSync checks network and cancellation, opens the connection,
 * writes the body and checks the status. It then streams the body into the ResponseReceiver,
 * parses it and calls onSuccess. Failures go through handleError, which retries on the same thread
 * after a delay or delivers the error once attempts run out. A cancelled request only finishes the
 * receiver and delivers nothing.
 */
package app.http2;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import aa.Logger2;

public class HttpConnection {
    // Shared executor for requests started from the main thread
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Connect and read timeout in milliseconds
     */
    public int timeoutMillis = 15 * 1000;
    /**
     * Remaining connection attempts
     */
    public int retryCount = 3;
    /**
     * Delay between retries
     */
    public int retryDelay = 3000;
    /**
     * Cancellation flag
     */
    public AtomicBoolean cancelled;
    public HttpRequest request;
    /**
     * The same receiver serves every retry, because readResponse resets it before reading.
     */
    public ResponseReceiver responseHandler;
    // Receives the parsed result or the final error
    public ResultCallback callback;
    /**
     * Applied only when the opened connection is HTTPS; while it is null, the default factory is
     * kept.
     */
    public SSLSocketFactory sslSocketFactory;

    public HttpConnection(HttpRequest request, ResponseReceiver responseHandler) {
        cancelled = new AtomicBoolean(false);
        this.request = request;
        this.responseHandler = responseHandler;
    }

    public boolean shouldRetry() {

        retryCount--;
        return (retryCount > 0);
    }

    public final HttpError statusToError(int responseCode) {
        // Any status outside 200–299 becomes error -2, which goes through handleError and is
        // retried like a network failure.
        return (responseCode >= 200 && responseCode < 300) ? null : HttpError.create(-2, "啊哦！似乎网络出问题了");
    }

    public void onServerError() {
        // Integer.MIN_VALUE marks unexpected exceptions, as distinct from -1 for no network and -2
        // for network failures.
        handleError(HttpError.create(Integer.MIN_VALUE, "服务器说她有点累"));
    }

    /**
     * Network status is abnormal, or there is a connection exception such as timeout
     *
     * @param reason The reason.
     */
    public void onNetError(String reason) {
        Logger2.debug("ADHttpConnection", "on net error");
        HttpError err = HttpError.create(-2, reason);
        handleError(err);
    }

    public void onNoNetwork() {

        // No network is retried with the same count and delay as other failures.
        handleError(HttpError.create(-1, "您的手机似乎断网了"));
    }

    public void onTimeout() {
        onNetError("网络慢的像蜗牛呢");
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public void onCancelled() {
        // No callback is made for a cancelled request; only the receiver's onFinish runs.
        onFinished();
    }

    public final void onBeforeRequest() {
    }

    public void start() {
        onBeforeRequest();
        dispatch();
    }

    public final void dispatch() {

        // From the main thread the work is queued on the executor. From any other thread it runs
        // and blocks the caller, and the retry path in handleError uses this branch too.
        boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
        if (isUiThread) {

            enqueueFromUi();

        } else {

            executeSync();
        }
    }

    /**
     * Must be called on the main thread; runs the request on the executor.
     */
    public void enqueueFromUi() {

        if (Looper.myLooper() != Looper.getMainLooper()) {

            throw new RuntimeException("This thread(non_ui) forbids invoke.");

        }

        submitAsync();

    }

    public void executeSync() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }
        // The network check comes before the cancellation check, so with no network the no-network
        // path runs even for a cancelled request.
        if (!NetUtils.isNetworkAvailable()) {
            onNoNetwork();
            return;
        }

        if (isCancelled()) {
            onCancelled();
            return;
        }

        HttpURLConnection conn = null;
        try {

            conn = openConnection();
            addHeaders(conn);

            writeBody(conn);

            Logger2.debug("ADHttpConnection", "------------------------ connection starting -- " + Logger2.describe(request));

            // getResponseCode sends the request and waits for the headers, so connect and read
            // timeouts surface here as IOException.
            HttpError err = statusToError(conn.getResponseCode());
            if (err != null) {
                Logger2.debug("ADHttpConnection", "error " + err.description);
                handleError(err);
                return;
            }

            if (isCancelled()) {
                onCancelled();
                return;
            }

            // A false result means cancellation was seen during the read and onCancelled has
            // already run.
            if (!readResponse(conn)) {
                return;
            }
            // Parsing happens after readResponse has called onFinish and disconnected.
            responseHandler.parseResponse();
            onSuccess();

        } catch (IOException e) {
            // Handling timeout exceptions
            Logger2.error(e);
            // Every IOException, not only a timeout, is reported as the -2 slow-network error and
            // retried.
            onTimeout();
        } catch (Exception e) {
            Logger2.error(e);
            // Other exceptions, including those thrown while parsing or from the callback, become
            // the MIN_VALUE server error.
            onServerError();
        } finally {
            // This block runs after any nested retry or callback has returned, so onFinish can be
            // called more than once per attempt.
            disconnectQuietly(conn);
            onFinished();
        }
    }

    public final void addHeaders(HttpURLConnection conn) {
        // Each header value is sent in its String.valueOf form. A null map, as SignedPostRequest
        // returns, adds no headers.
        HashMap headers = request.getHeaders();

        if (headers != null) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                Object value = headers.get(key);
                conn.addRequestProperty(key, String.valueOf(value));
            }
        }
    }

    public final HttpURLConnection openConnection() throws IOException {
        // Opening goes through NetUtils, so the system's default proxy is used when one is set.
        HttpURLConnection conn = (HttpURLConnection) NetUtils.openUrlConnection(new URL(request.getUrl()));
        if (sslSocketFactory != null) {
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
        }
        conn.setRequestMethod(request.getMethod());
        conn.setConnectTimeout(timeoutMillis);
        conn.setReadTimeout(timeoutMillis);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);

        return conn;
    }

    public final void writeBody(HttpURLConnection conn) throws IOException {
        // Only POST writes a body; the stream is flushed but not closed here.
        boolean isPost = request.getMethod().equals("POST");
        if (isPost) {
            OutputStream os = conn.getOutputStream();
            os.write(request.getBody());
            os.flush();
        }
    }

    public final boolean readResponse(HttpURLConnection conn) throws IOException {

        Logger2.debug("ADHttpConnection", "executeThread read data in thread id " + Thread.currentThread().getId());

        // reset clears any bytes left from an earlier attempt before the new body is read.
        responseHandler.reset();
        byte[] buffer = new byte[512];

        InputStream in = conn.getInputStream();

        while (true) {
            // Reads 512-byte chunks, and each chunk reaches the receiver with its valid length n.
            int n = in.read(buffer);
            if (n == -1) {
                break;
            }
            responseHandler.write(buffer, n);
            // Cancellation is checked after every chunk, so a cancel takes effect at the next
            // chunk boundary.
            if (isCancelled()) {
                onCancelled();
                return false;
            }
        }

        responseHandler.onFinish();

        disconnectQuietly(conn);

        return true;
    }


    public void onSuccess() {
        onFinished();
        // The parser sets an error object for any JSON body that has a code. Callbacks therefore
        // get a non-null error whose code is 0 on success.
        deliverResult(responseHandler.getError(), responseHandler.getResult());
    }

    public void deliverResult(HttpError error, Object result) {
        // Without a callback, the result is only logged.
        if (callback != null) {

            Logger2.debug("ADHttpConnection", "------------ connection finished -- \n" + Logger2.describe(request) + Logger2.describe(responseHandler));
            callback.onResult(this, error, result);

        } else {

            Logger2.debug("ADHttpConnection", "------------ connection finished (no callback) -- \n" + Logger2.describe(request) + Logger2.describe(responseHandler));

        }
    }
    public final void onFinished() {

        if (responseHandler != null) {
            responseHandler.onFinish();
        }

    }

    public final void disconnectQuietly(HttpURLConnection conn) {

        if (conn != null) {
            try {

                conn.disconnect();

            } catch (Exception ignored) {
                Logger2.error(ignored);
            }
        }
    }

    public void handleError(HttpError err) {

        onFinished();

        if (shouldRetry()) {

            Logger2.debug("ADHttpConnection", "should retry to execute");


            try {
                // The sleep blocks a pool thread or the caller's own non-main thread, and an
                // interrupt only ends the wait early.
                Thread.sleep(retryDelay);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            Logger2.debug("ADHttpConnection", "retry connection " + retryCount);
            // From a worker thread, the next attempt runs synchronously inside this call, so
            // retries nest on the stack.
            dispatch();

        } else {
            Logger2.debug("ADHttpConnection", "on call back error = " + err.toString());
            // Attempts are used up, so the last error is delivered with a null result.
            deliverResult(err, null);
        }
    }

    public final void submitAsync() {
        executor.submit(new Runnable() {

            @Override
            public void run() {

                try {
                    // Exceptions that escape executeSync become the server error here and pass
                    // through the retry count again.
                    executeSync();

                } catch (Exception innerE) {
                    onServerError();
                }
            }
        });
    }
}
