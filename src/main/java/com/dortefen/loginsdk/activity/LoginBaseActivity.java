/*
 * Activity base that applies DeviceUtils.setWindowSecure to its window, swallows touches while
 * paused, and forwards lifecycle calls to an ActivityLifecycleWrapper created in onCreate.
 */
package com.dortefen.loginsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import com.dortefen.loginsdk.utils.DeviceUtils;

@Keep
public class LoginBaseActivity extends BaseFragmentActivity {

    /**
     * 当前activity是否已暂停
     */
    private boolean isPause;

    /**
     * Assigned in onCreate; finish, onPause and the other forwarding overrides expect it to be
     * set.
     */
    private ActivityLifecycleWrapper mBaseActivityWrapper;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event consumed, so no view receives touches while paused.
        if (isPause) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void finish() {
        super.finish();
        mBaseActivityWrapper.onFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before the wrapper exists and before any subclass sets its content.
        DeviceUtils.setWindowSecure(getWindow());
        this.mBaseActivityWrapper = new ActivityLifecycleWrapper(this);
        this.mBaseActivityWrapper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Set before super.onPause and cleared before super.onResume, the reverse order of
        // LoginBaseFragmentActivity.
        this.isPause = true;
        super.onPause();
        this.mBaseActivityWrapper.onPause();
    }

    @Override
    public void onResume() {
        this.isPause = false;
        super.onResume();
        this.mBaseActivityWrapper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mBaseActivityWrapper.onSaveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mBaseActivityWrapper.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.mBaseActivityWrapper.onStartActivityForResult(intent, requestCode);
    }
}
