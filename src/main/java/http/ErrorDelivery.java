/*
 * Runnable that reports a request whose task threw. It passes the exception's message to the
 * callback's onFailure, then logs the exception through ErrorLogger under the HttpClientManager
 * tag.
 */
package http;

import com.dortefen.wbpush.ErrorLogger;

public final class ErrorDelivery implements Runnable {
    public final HttpRequest request;
    public final Exception exception;

    public ErrorDelivery(HttpRequest httpRequest, Exception exception) {
        this.request = httpRequest;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // getMessage may be null, and in that case onFailure receives null.
        this.request.callback.onFailure(this.exception.getMessage());
        StringBuilder sb = new StringBuilder();
        sb.append("Executor failed with the exception of ");
        ErrorLogger.logException(this.exception, sb, "HttpClientManager");
    }
}
