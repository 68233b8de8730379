package com.dortefen.wbpush.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity the Getui SDK starts to keep its service up; it shows nothing and closes.
 */
public class WPushGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
