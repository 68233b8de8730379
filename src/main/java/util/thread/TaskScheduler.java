package util.thread;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs background tasks on a small pool and hands out ids to ask about them; also owns one shared
 * looper thread for handlers that need a background looper.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Future<?>> futures = new HashMap<>();
    private final Map<Integer, Runnable> tasks = new HashMap<>();
    private final Map<Integer, Boolean> running = new HashMap<>();
    private HandlerThread workerThread;

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the task and returns its id (never 0).
     */
    public int addTask(final Runnable task) {
        final int id = nextId.getAndIncrement();
        synchronized (this) {
            tasks.put(id, task);
            futures.put(id, executor.submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (TaskScheduler.this) {
                        running.put(id, Boolean.TRUE);
                    }
                    try {
                        task.run();
                    } finally {
                        synchronized (TaskScheduler.this) {
                            running.remove(id);
                            futures.remove(id);
                            tasks.remove(id);
                        }
                    }
                }
            }));
        }
        return id;
    }

    /**
     * Drops every queued or running entry of this task; a running one is interrupted.
     */
    public synchronized void removeTask(Runnable task) {
        Integer[] ids = tasks.keySet().toArray(new Integer[0]);
        for (Integer id : ids) {
            if (tasks.get(id) == task) {
                Future<?> future = futures.remove(id);
                if (future != null) {
                    future.cancel(true);
                }
                tasks.remove(id);
                running.remove(id);
            }
        }
    }

    public synchronized boolean isRunning(int taskId) {
        return running.containsKey(taskId);
    }

    public synchronized boolean isQueued(int taskId) {
        return futures.containsKey(taskId) && !running.containsKey(taskId);
    }

    /**
     * The shared background looper thread, started on first use.
     */
    public synchronized HandlerThread getWorkerThread() {
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("task-scheduler-worker");
            workerThread.start();
        }
        return workerThread;
    }
}
