/*
 * Runs one HTTP request described by HttpRequest, streams the response body into a
 * ResponseHandler, and posts the final error or result to a ResultCallback on the main thread. A
 * call from the main thread is handed to the shared executor, and a call from any other thread
 * runs the request in place, because performRequest refuses the UI thread. Network check,
 * connection setup, headers, body, status check and chunked reading happen in that order. The
 * failure paths inside performRequest go through onError, which sleeps and restarts the request
 * until retriesLeft runs out. The cancelled flag is polled between steps, and a cancelled request
 * delivers nothing to the callback.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpError;
import app.http.Logger2;
import app.http.NetUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnection {

    /**
     * Static cached pool shared by every HttpConnection; it is used only for requests started from
     * the main thread.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public HttpRequest request;
    public ResponseHandler listener;
    public ResultCallback callback;

    public SSLSocketFactory sslSocketFactory;
    /**
     * Used for both the connect and read timeouts, so a stalled read fails after 15 s as an
     * IOException and is reported through onTimeout.
     */
    public int timeoutMillis = 15 * 1000;
    /**
     * Decremented before each retry check, so 3 gives three attempts in all: failures leave it at
     * 2 (retry), 1 (retry), then 0 (deliver error). It is never reset, so a reused object starts
     * with whatever is left.
     */
    public int retriesLeft = 3;
    public int retryDelayMillis = 3 * 1000;

    /**
     * Can be set from any thread; it is polled before connecting, after the status code and after
     * each chunk, so a cancel takes effect at the next poll and does not interrupt a blocked read.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public HttpConnection(HttpRequest request, ResponseHandler listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * prepare does nothing, so this behaves like start; deliverResult reads callback when the
     * result is ready, so it must be set by then.
     */
    public void execute() {
        prepare();
        start();
    }


    /**
     * Only 200–299 pass, so 304 and 404 both return the same -2 error; null means the body may be
     * read.
     */
    public final HttpError validateResponseCode(int responseCode) {
        // == validation Response-code ==
        if (responseCode < 200 || responseCode >= 300) {
            return HttpError.of(-2, "啊哦！似乎网络出问题了");
        }
        return null;
    }

    /**
     * From the main thread the work goes to the executor; on any other thread performRequest
     * blocks the caller until the request and all of its retries finish.
     */
    public final void start() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchAsync();
        } else {
            performRequest();
        }
    }

    public final void prepare() {
    }

    public void onError(HttpError error) {
        notifyFinished();
        if (shouldRetry()) {
            Logger2.logMessage("ADHttpConnection", "should retry to execute");
            try {
                // The sleep runs on the worker thread; an interrupt is only printed, so the retry
                // starts at once.
                Thread.sleep(retryDelayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.logMessage("ADHttpConnection", "retry connection " + retriesLeft);
            // On a worker thread this calls performRequest again inside the current call, so each
            // retry nests inside the failed attempt, and that attempt's finally block runs only
            // after the retry returns.
            start();
        } else {
            Logger2.logMessage("ADHttpConnection", "on call back error = " + error.toString());
            deliverResult(error, null);
        }
    }

    public void deliverResult(final HttpError error, final Object result) {
        // Copied to a local so the posted Runnable uses the callback set at this moment, even if
        // the field changes before the main thread runs it.
        final ResultCallback cb = callback;
        if (cb != null) {
            // The result is posted even when already on the main thread, so onResult runs after
            // this method returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onResult(HttpConnection.this, error, result);
                }
            });
            Logger2.logMessage("ADHttpConnection", "------------ connection finished -- \n" + Logger2.stringify(request) + Logger2.stringify(listener));
        } else {
            Logger2.logMessage("ADHttpConnection", "------------ connection finished (no callback) -- \n" + Logger2.stringify(request) + Logger2.stringify(listener));
        }
    }


    public void onNetworkError(String error) {
        Logger2.logMessage("ADHttpConnection", "on net error");
        onError(HttpError.of(-2, error));
    }

    public final void addHeaders(HttpURLConnection connection) {
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                // addRequestProperty appends rather than replaces, and String.valueOf turns a null
                // value into the text null.
                connection.addRequestProperty(key, String.valueOf(headers.get(key)));
            }
        }
    }

    public void onServerError() {
        onError(HttpError.of(Integer.MIN_VALUE, "服务器说她有点累"));
    }

    public final void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public void dispatchAsync() {
        boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
        if (isUiThread) {
            submitAsync();
        } else {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }
    }

    public final boolean readResponse(HttpURLConnection connection) throws IOException {
        // == read data ==

        Logger2.logMessage("ADHttpConnection", "executeThread read data in thread id " + Thread.currentThread().getId());
        listener.onStart();
        // One 512-byte buffer is reused for every read, so only the first len bytes are valid in
        // each onData call, and the listener must copy them before returning.
        byte[] data = new byte[512];
        int len = -1;
        InputStream inputStream = connection.getInputStream();
        while ((len = inputStream.read(data)) != -1) {
            listener.onData(data, len);
            // The check comes after each chunk is handed over, so some data may reach the listener
            // before the cancel takes effect; returning false skips onComplete and onSuccess.
            if (isCancelled()) {
                onCancelled();
                return false;
            }
        }
        // onFinish also runs through notifyFinished in onSuccess and in performRequest's finally
        // block, so a successful attempt reaches it more than once.
        listener.onFinish();
        closeConnection(connection);
        return true;
    }

    public void performRequest() {
        boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
        if (isUiThread) {
            // Blocking I/O is refused on the UI thread; start and dispatchAsync send main-thread
            // calls to the executor instead.
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }

        // == validation Network ==
        if (!NetUtils.hasNetworkAccess()) {
            // No network also goes through onError, so it is retried with the same delay.
            onNoNetwork();
            return;
        }

        if (isCancelled()) {
            onCancelled();
            return;
        }

        HttpURLConnection connection = null;
        try {
            connection = openConnection();
            addHeaders(connection);
            writeBody(connection);
            Logger2.logMessage("ADHttpConnection", "------------------------ connection starting -- " + Logger2.stringify(request));

            // getResponseCode blocks until the status line arrives, and it is read only after the
            // body has been written.
            HttpError error = validateResponseCode(connection.getResponseCode());
            if (error != null) {
                Logger2.logMessage("ADHttpConnection", "error " + error.description);
                onError(error);
                return;

            }
            if (isCancelled()) {
                onCancelled();
                return;
            }

            if (!readResponse(connection)) {
                return;
            }
            listener.onComplete();

            onSuccess();
        } catch (IOException e) {
            Logger2.logException(e);
            // Every IOException, whether a timeout, a refused connection or a failed read, becomes
            // the same slow-network error.
            onTimeout();
        } catch (Exception e) {
            Logger2.logException(e);
            // Any other exception, including runtime ones thrown by the listener or the request,
            // becomes the Integer.MIN_VALUE server error.
            onServerError();
        } finally {
            // This runs after any nested retries and closes the connection again even if
            // readResponse already did; closeConnection checks for null and logs any exception.
            notifyFinished();
            closeConnection(connection);
        }
    }

    public final void writeBody(HttpURLConnection connection) throws IOException {
        // == send data ==
        OutputStream outputStream = connection.getOutputStream();
        // The body is written for every method, because openConnection always enables output.
        outputStream.write(request.getBody());
        outputStream.flush();
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public void onTimeout() {
        onNetworkError("网络慢的像蜗牛呢");
    }


    public void onNoNetwork() {
        onError(HttpError.of(-1, "您的手机似乎断网了"));
    }

    public void onCancelled() {
        notifyFinished();
    }

    public void onSuccess() {
        notifyFinished();
        deliverResult(listener.getError(), listener.getResult());
    }

    /**
     * Each call uses up one attempt, so calling it anywhere other than onError shortens the retry
     * budget.
     */
    public boolean shouldRetry() {
        retriesLeft--;
        return retriesLeft > 0;
    }

    public final void notifyFinished() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public final HttpURLConnection openConnection() throws Exception {

        final URL url = new URL(request.getUrl());

        final HttpURLConnection connection = (HttpURLConnection) NetUtils.openWithProxy(url);
        final SSLSocketFactory factory = sslSocketFactory;
        // A custom SSL factory is applied only to HTTPS connections; plain HTTP connections ignore
        // it.
        if (factory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
        }

        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        return connection;
    }


    public final void submitAsync() {
        // async thread
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    performRequest();
                } catch (Exception e) {
                    // This catches exceptions thrown outside performRequest's own try block, such
                    // as the UI-thread check or NetUtils errors, and sends them into the retry
                    // path on this worker thread.
                    onServerError();
                }
            }
        });
    }


}
