/*
 * Fragment activity base with the same touch blocking and lifecycle forwarding as
 * LoginBaseActivity. It also keeps its own destroyed flag, which replaces isDestroyed, and its
 * startActivityForResult logs launch failures instead of throwing them.
 */
package com.dortefen.loginsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.DeviceUtils;

/**
 * fragmentactivity基类
 */
@Keep
public class LoginBaseFragmentActivity extends BaseFragmentActivity {
    /**
     * True between onPause and onResume; while true, dispatchTouchEvent consumes every touch.
     */
    private boolean isPause;
    private ActivityLifecycleWrapper mBaseActivityWrapper;
    /**
     * activity是否已销毁
     */
    private boolean isDestroy = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isPause) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.mBaseActivityWrapper.onFinish();
    }

    /**
     * Reports isDestroy instead of the framework state, so it turns true only after
     * super.onDestroy returns; isAvailable and the web activity's checks read this value.
     */
    @Override
    public boolean isDestroyed() {
        return isDestroy;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceUtils.setWindowSecure(getWindow());
        this.mBaseActivityWrapper = new ActivityLifecycleWrapper(this);
        this.mBaseActivityWrapper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    @Override
    public void onPause() {
        // Set after super.onPause, the reverse of LoginBaseActivity's order.
        super.onPause();
        isPause = true;
        this.mBaseActivityWrapper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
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
        // A failed launch, such as no activity matching the intent, is only logged, and the
        // wrapper is not told of it.
        try {
            super.startActivityForResult(intent, requestCode);
            this.mBaseActivityWrapper.onStartActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LOGGER.d("LoginBaseFragmentActivity", "startActivityForResult", e);
        }
    }
}
