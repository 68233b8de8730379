/*
 * Loads the native library and schedules the native loop on the main thread. Each send() cancels
 * any pending run and reposts it, so only the most recent delay applies.
 */
package com.dortefen.xxzl.wb;

import android.os.Handler;
import android.os.Looper;

public final class Encrypt {
    public static Handler handler;
    public static Runnable loopTask;
    
    static {
        System.loadLibrary("whitebox");
        handler = new Handler(Looper.getMainLooper());
        loopTask = new Runnable() {
            @Override
            public void run() {
                runLoop();
            }
        };
    }

    public static void runLoop() {
        native_loop();
    }

    public static void send(long second) {
        handler.removeCallbacks(loopTask);
        // The delay is in seconds, so send(3) runs the loop after 3000 ms.
        handler.postDelayed(loopTask, second * 1000);
    }

    private static native void native_loop();

}
