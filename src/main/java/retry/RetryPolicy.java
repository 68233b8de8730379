package retry;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Retries a registration after each of the given delays (ms), until it is marked finished.
 * Each RetryTask run on the executor waits the next delay and runs the task once.
 */
public final class RetryPolicy {
    public final int[] delays;
    public final Runnable task;
    public final int maxRetries;
    public final Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    public volatile boolean finished = false;
    public volatile int retryCount = 0;

    public RetryPolicy(int[] delays, Runnable task) {
        this.delays = delays;
        this.task = task;
        this.maxRetries = delays.length;
    }
}
