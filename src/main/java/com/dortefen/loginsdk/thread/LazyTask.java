package com.dortefen.loginsdk.thread;

/**
 * A background task for ThreadHelper. threadName names the task (its class by default) so that
 * queues can spot the same task added twice.
 */
public abstract class LazyTask implements Runnable {

    public String threadName;

    public LazyTask() {
        threadName = getClass().getName();
    }

    @Override
    public abstract void run();
}
