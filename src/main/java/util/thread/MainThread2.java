/*
 * Runs or schedules Runnables on the main thread through one shared Handler.
 */
package util.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThread2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void runDelayed(Runnable runnable, long msec) {
        handler.postDelayed(runnable, msec);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline and finishes before this returns, and a null
        // is skipped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            handler.post(runnable);
        }
    }
}
