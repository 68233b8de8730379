/*
 * Shows an AlertBusiness dialog for a caller that has no activity. onCreate looks up the callback
 * kept under the Intent's id, shows the dialog over this page, and on dismiss drops that entry and
 * finishes.
 */
package com.dortefen.loginsdk.alert;

import android.content.Intent;
import android.os.Bundle;

import com.dortefen.loginsdk.activity.LoginBaseActivity;

/**
 * Host page of an AlertBusiness dialog asked for without an activity; it closes with the dialog.
 */
public class AlertActivity extends LoginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        IDialogCallback callback;
        synchronized (AlertBusiness.PENDING) {
            // Ids start at 1, so a missing id extra reads 0, finds no entry, and the dialog runs
            // without a callback.
            callback = AlertBusiness.PENDING.get(intent.getIntExtra("id", 0));
        }
        AlertBusiness.show(this, intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("positive"), intent.getStringExtra("negative"), callback,
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AlertBusiness.PENDING) {
                            AlertBusiness.PENDING.remove(intent.getIntExtra("id", 0));
                        }
                        finish();
                    }
                });
    }
}
