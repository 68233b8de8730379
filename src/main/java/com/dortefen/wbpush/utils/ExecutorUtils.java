package com.dortefen.wbpush.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the push SDK: a pool for the tasks, one thread for the HTTP calls (so requests go out
 * one at a time, in order) and the main thread for the callbacks.
 */
public final class ExecutorUtils {
    private static volatile ExecutorUtils instance;

    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ExecutorUtils getInstance() {
        if (instance == null) {
            synchronized (ExecutorUtils.class) {
                if (instance == null) {
                    instance = new ExecutorUtils();
                }
            }
        }
        return instance;
    }

    public void runOnBackgroundThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnUIThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public ExecutorService getSingleThreadExecutor() {
        return singleThreadExecutor;
    }
}
