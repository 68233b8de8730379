/*
 * Wraps a caller-supplied ILogger so that any Throwable from its methods is caught and written to
 * the Android log instead of reaching the caller.
 */
package com.dortefen.loginsdk.log;

import android.util.Log;

import com.dortefen.loginsdk.external.ILogger;

/**
 * 内置自定义Logger,降低上层调用崩溃的风险
 */
public class SafeLogger implements ILogger {
    /**
     * This is not checked for null; a null delegate makes each call throw an exception that is
     * caught and logged like any other failure.
     */
    private ILogger delegate;

    public SafeLogger(ILogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setTag(String tag) {
        try {
            delegate.setTag(tag);
        } catch (Throwable e) {
            Log.e("Log","custom log failed",e);
        }
    }

    @Override
    public void log(String msg, Throwable e) {
        try {
            delegate.log(msg,e);
        } catch (Throwable e1) {
            Log.e("Log","custom log failed",e1);
        }
    }

    @Override
    public void log(String msg) {
        try {
            delegate.log(msg);
        } catch (Throwable e) {
            Log.e("Log","custom log failed",e);
        }
    }
}
