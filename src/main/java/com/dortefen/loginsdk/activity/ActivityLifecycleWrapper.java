/*
 * Receives lifecycle calls forwarded by the login base activities; only onPause and onResume
 * change state, and the remaining hooks do nothing.
 */
package com.dortefen.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLifecycleWrapper {
    /**
     * True from onPause until the next onResume.
     */
    private boolean paused;
    private Activity activity;

    public ActivityLifecycleWrapper(Activity act) {
        this.activity = act;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        if (paused) {
            paused = false;
        }
    }

    public void onStop() {

    }

    public void onFinish() {
    }

    public void onSaveState(Bundle outState) {
    }

    public void onStartActivityForResult(Intent intent, int requestCode) {
    }
}
