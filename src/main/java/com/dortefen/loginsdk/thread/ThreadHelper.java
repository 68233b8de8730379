package com.dortefen.loginsdk.thread;

import android.os.HandlerThread;

import util.thread.MainThread2;
import util.thread.TaskScheduler;

/**
 * Static wrappers around TaskScheduler and MainThread2 that turn a null task or runnable into a
 * no-op.
 */
public final class ThreadHelper {

    /**
     * 添加后台任务
     * @param task 任务
     */
    public static int addTask(LazyTask task) {
        // A null task returns id 0, which isTaskRunning always reports as not running.
        if (null == task) {
            return 0;
        }
        return TaskScheduler.getInstance().addTask(task);
    }

    /**
     * 取消后台任务
     * @param task 任务
     */
    public static void removeTask(LazyTask task) {
        if (null == task) {
            return;
        }
        TaskScheduler.getInstance().removeTask(task);
    }

    /**
     * 后台任务是否处于运行中
     * @param taskId 任务id
     * @return 是否运行
     */
    public static boolean isTaskRunning(int taskId) {
        // 0 is the id addTask returns for a null task.
        if (0 == taskId) {
            return false;
        }
        return TaskScheduler.getInstance().isRunning(taskId);
    }

    /**
     * 后台任务是否处于等待队列
     * @param taskId 任务id
     * @return 是否任务存在等待队列中
     */
    public static boolean isTaskQueued(int taskId) {
        // Unlike isTaskRunning, this passes id 0 through to the scheduler unchecked.
        return TaskScheduler.getInstance().isQueued(taskId);
    }

    /**
     * 主线程延迟投递
     * @param runnable 任务
     * @param delayMills 延迟毫秒数
     */
    public static void postDelayed(Runnable runnable, long delayMills) {
        if (null == runnable) {
            return;
        }
        MainThread2.runDelayed(runnable, delayMills);
    }

    /**
     * 主线程移除投递
     * @param runnable 任务
     */
    public static void removeCallbacks(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        MainThread2.remove(runnable);
    }

    /**
     * 主线程投递
     * @param runnable 任务
     */
    public static void post(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        MainThread2.handler.post(runnable);
    }

    /**
     * 主线程执行：在主线程时立即执行，否则投递
     * @param runnable 任务
     */
    public static void runOnMainThread(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        MainThread2.runOnMainThread(runnable);
    }

    /**
     * 获取WorkerThread
     * @return WorkerThread
     */
    public static HandlerThread getWorkerThread() {
        return TaskScheduler.getInstance().getWorkerThread();
    }
}
