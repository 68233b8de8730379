package com.dortefen.wbpush.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dortefen.wbpush.receiver.NotificationClickedReceiver;

/**
 * Click target of a local notification when it is shown with useActivityToMonitor: handles the
 * click as NotificationClickedReceiver does and closes.
 */
public class NotificationClickedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotificationClickedReceiver().onReceive(this, getIntent());
        finish();
    }
}
