/*
 * Base activity for the SDK's screens. On create it sets a white status bar, calls
 * setLightStatusBar, and registers a callback that finishes the screen once the login process
 * exits with a true result. On destroy it unregisters that callback. Touch-up events that no child
 * view consumed hide the soft keyboard.
 */
package com.dortefen.loginsdk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.statusbar.WindowStyleUtils;

@Keep
public class BaseFragmentActivity extends AppCompatActivity {

    /**
     * An anonymous inner class, so it holds a reference to this activity; keeping it in a field
     * lets onDestroy pass the same instance to unregister.
     */
    private LoginEventCallback mExitLoginCallback = new LoginEventCallback() {
        @Override
        public void onExitLoginProcess(boolean result, String cause, PassportCommonBean bean) {
            if (result && !isFinishing()){
                finish();
            }
        }
    };

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        DeviceUtils.hideSoftInputFromWindow(this);
    }

    public boolean isAvailable() {
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyleUtils.setStatusBarColor(this, Color.WHITE);
        WindowStyleUtils.setLightStatusBar(this);
        LoginCallbackRegistry.register(mExitLoginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginCallbackRegistry.unregister(mExitLoginCallback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }
}
