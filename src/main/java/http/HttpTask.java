/*
 * Callable that runs doConnect when the executor runs the task. Its HttpResponse, or the exception
 * it throws, reaches the waiting code through the Future.
 */
package http;

import java.util.concurrent.Callable;

public final class HttpTask implements Callable {
    public final HttpClientManager manager;
    public final HttpRequest request;

    public HttpTask(HttpClientManager httpClientManager, HttpRequest httpRequest) {
        this.manager = httpClientManager;
        this.request = httpRequest;
    }

    @Override
    public final Object call() throws Exception {
        return this.manager.doConnect(this.request);
    }
}
