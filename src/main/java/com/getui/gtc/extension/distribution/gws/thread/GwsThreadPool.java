/*
 * Runs background work for the GWS module on three kinds of executor kept by one shared instance.
 * The first is a multi-thread pool built eagerly in the constructor. The second is a one-thread
 * scheduled executor built on first request. The third is one single-thread executor per tag,
 * cached by thread name. InstanceHolder's class initialization creates the instance once. Every
 * thread these executors create logs its uncaught exceptions through GwsLogger. Tasks refused by
 * the multi-thread or tagged executors are logged and dropped, and the caller gets no
 * RejectedExecutionException.
 */
package com.getui.gtc.extension.distribution.gws.thread;

import android.text.TextUtils;

import com.getui.gtc.extension.distribution.gws.core.AppContext;
import com.getui.gtc.extension.distribution.gws.util.GwsLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统一管理线程类
 *
 */
public final class GwsThreadPool {
    /**
     * Log tag.定义每条日志前的tag
     */
    private static final String TAG = "GWS-thread-pool | ";
    /**
     * 线程执行计数器，保证线程名不重复
     */
    final AtomicInteger threadCounter = new AtomicInteger(0);
    /**
     * 最长线程保留时间，秒数
     */
    private final int keepAliveSeconds = 30;
    /**
     * 调度线程池
     */
    private ScheduledThreadPoolExecutor scheduledExecutor;
    /**
     * 单线程线程池列表
     */
    private final ConcurrentHashMap<String, ThreadPoolExecutor> singleThreadExecutors = new ConcurrentHashMap<>();
    /**
     * 多线程线程池
     */
    public final ThreadPoolExecutor multiThreadExecutor;

    /**
     * 私有构造方法
     */
    private GwsThreadPool() {
        // 定义多线程线程池，核心线程数为1
        int corePoolSize = 1;
        // 最大线程数为cpu核心数*2
        int maximumPoolSize = Runtime.getRuntime().availableProcessors() * 2;
        // A SynchronousQueue holds no tasks, so each execute either hands the task straight to an
        // idle thread or starts a new one. Once maximumPoolSize threads are busy, the task goes to
        // the rejection handler. With 4 processors the limit is 8, so a ninth concurrent task is
        // dropped. Threads above the one core thread end after 30 idle seconds.
        multiThreadExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactory() {
            /**
             * 定义线程创建规则
             * @param r 任务runnable
             * @return 线程
             */
            @Override
            public Thread newThread(Runnable r) {
                // The counter gives each new thread a distinct suffix: gws-thread-multiple 0,
                // gws-thread-multiple 1, and so on.
                Thread t = new Thread(r, "gws-thread-multiple " + threadCounter.getAndIncrement());
                // 定义线程的异常处理UncaughtExceptionHandler
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    /**
                     * 当抛出异常的时候该方法会被执行
                     */
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        GwsLogger.logErrorWithCause(TAG + "| caught an exception from " + thread.getName(), ex);
                    }
                });
                return t;
            }
        }, new RejectedExecutionHandler() {
            /**
             * 定义线程执行拒绝策略，当任务被拒绝的时候该监听器会执行
             */
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // The task is not run and the caller gets no exception; getActiveCount is only an
                // estimate of busy threads.
                GwsLogger.logDebugWithTag(TAG, "|gws-multiple-thread rejected task tasknum = " + executor.getActiveCount());
            }
        });
    }

    /**
     * InstanceHolder builds the single instance through this constructor; the byte value is
     * ignored.
     */
    public GwsThreadPool(byte marker) {
        this();
    }

    /**
     * 单例模式获取线程池
     *
     * @return 线程池
     */
    private static GwsThreadPool getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 获取调度线程池
     *
     * @return 调度线程池
     */
    public synchronized ScheduledThreadPoolExecutor getScheduledExecutor() {
        // The method is synchronized, so callers racing on the first request still share one
        // executor. Its single core thread runs due tasks one at a time.
        if (scheduledExecutor == null) {
            // 定义调度线程池，核心线程数为1
            scheduledExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "gws-thread");
                    // 定义线程的异常处理UncaughtExceptionHandler
                    t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        /**
                         * 当抛出异常的时候该方法会被执行
                         */
                        @Override
                        public void uncaughtException(Thread thread, Throwable ex) {
                            GwsLogger.logErrorWithCause(TAG + "| caught an exception from " + thread.getName(), ex);
                        }
                    });
                    return t;
                }
            });
        }
        return scheduledExecutor;
    }

    /**
     * 获取多线程线程池
     *
     * @return 线程池
     */
    private ThreadPoolExecutor getMultiThreadExecutor() {
        return multiThreadExecutor;
    }

    /**
     * 获取单线程线程池
     *
     * @param threadTag 线程池标识
     * @return 线程池
     */
    private synchronized ThreadPoolExecutor getSingleThreadExecutor(String threadTag) {
        String threadName;
        // Null and empty tags both map to "gws-thread", while a tag "net" gives "gws-thread-net".
        // That name is both the map key and the thread name.
        if (TextUtils.isEmpty(threadTag)) {
            threadName = "gws-thread";
        } else {
            threadName = "gws-thread-" + threadTag;
        }
        // The check and the later put run under this method's lock, so two callers with the same
        // tag get the same executor.
        if (singleThreadExecutors.containsKey(threadName)) {
            return singleThreadExecutors.get(threadName);
        }
        // One thread with an unbounded queue runs a tag's tasks one at a time in submission order,
        // so rejection comes only after shutdown. Core and maximum sizes are both 1, so the
        // keep-alive time never ends that thread.
        ThreadPoolExecutor singleThreadExecutor = new ThreadPoolExecutor(1, 1, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, threadName);
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    /**
                     * 当抛出异常的时候该方法会被执行
                     */
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        GwsLogger.logErrorWithCause(TAG + "| caught an exception from " + thread.getName(), ex);
                    }
                });
                return t;
            }
        }, new RejectedExecutionHandler() {
            /**
             * 定义线程执行拒绝策略，当任务被拒绝的时候该监听器会执行
             */
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // Without an application context, the rejected task is dropped with no log.
                if (AppContext.context != null) {
                    GwsLogger.logDebugWithTag(TAG, "singleThread rejected task tasknum = " + executor.getActiveCount());
                }
            }
        });
        // Nothing in this class removes or shuts down cached executors, so each distinct tag keeps
        // its executor for the life of the instance.
        singleThreadExecutors.put(threadName, singleThreadExecutor);
        return singleThreadExecutor;
    }

    /**
     * 静态内部类，保持唯一实例
     */
    public static final class InstanceHolder {
        /**
         * Created on first use of InstanceHolder; class initialization makes this happen once even
         * under concurrent access.
         */
        private static final GwsThreadPool instance = new GwsThreadPool((byte) 0);

        private InstanceHolder() {
        }

        public static GwsThreadPool getInstance() {
            return instance;
        }
    }

}
