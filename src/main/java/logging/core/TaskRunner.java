package logging.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Threads of the log module: one background worker for file and network work, and the main
 * thread for callbacks to the caller.
 */
public class TaskRunner {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WLogWorker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
