/*
 * Lifecycle observer singleton that flushes pending events through EventDispatcher whenever the
 * observed owner pauses. It also keeps a foreground flag that is cleared on pause and set again on
 * resume.
 */
package com.dortefen.wmda.analysis.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class DataAnalysisLifeCycleHelper implements LifecycleObserver {
    public boolean enabled = false;

    private boolean foreground = true;

    public static final class LifeCycleHolder {
        private static final DataAnalysisLifeCycleHelper INSTANCE = new DataAnalysisLifeCycleHelper();

        public static DataAnalysisLifeCycleHelper getInstance() {
            return INSTANCE;
        }
    }

    private DataAnalysisLifeCycleHelper() {
    }

    public static DataAnalysisLifeCycleHelper getInstance() {
        return LifeCycleHolder.getInstance();
    }

    /**
     * Runs on each ON_PAUSE, so pending events are pushed out every time the owner leaves the
     * resumed state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackground() {
        foreground = false;
        EventDispatcher.flush();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onAppForeground() {
        foreground = true;
    }
}
