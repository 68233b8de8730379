/*
 * TextWatcher that forwards each change to its listener and reports completion when the text
 * length equals the configured length.
 */
package com.dortefen.loginsdk.views.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a code input: every change is passed on, and onInputComplete fires when the text
 * reaches the expected length.
 */
public class VerifyCodeWatcher implements TextWatcher {

    public interface Listener {
        void onInputComplete(CharSequence text);

        void onVerifyCodeChanged(CharSequence s, int start, int before, int count);
    }

    private Listener listener;
    /**
     * Expected code length. setLength can change it after construction.
     */
    private int length;

    public VerifyCodeWatcher(int length) {
        this.length = length;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onVerifyCodeChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check is for equality, so completion fires on any change that leaves the text at
        // full length, including replacing one digit. A length of 0 or less never completes.
        if (listener != null && s != null && length > 0 && s.length() == length) {
            listener.onInputComplete(s);
        }
    }
}
