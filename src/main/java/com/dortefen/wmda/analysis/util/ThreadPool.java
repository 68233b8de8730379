/*
 * Two separate single-thread executors: one runs storing, reporting and deleting in order, and the
 * other runs uuid registration, so a slow registration request does not hold up the event queue.
 * Each has an unbounded queue and daemon threads, and lets its only thread exit after 30 idle
 * seconds. A new thread is created when work arrives again.
 */
package com.dortefen.wmda.analysis.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 轻量统计的线程：一个线程顺序执行入库、上报和删除，另一个线程注册 uuid
 */
public final class ThreadPool {

    private static final ExecutorService executor = newSingleThread("wmda-lite");
    private static final ExecutorService uuidExecutor = newSingleThread("wmda-lite-uuid");

    private ThreadPool() {
    }

    private static ExecutorService newSingleThread(final String name) {
        // A core and maximum size of 1 with a FIFO LinkedBlockingQueue runs tasks one at a time in
        // submission order; the queue has no bound, so a submission is not rejected for lack of
        // capacity.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService getUuidExecutor() {
        return uuidExecutor;
    }
}
