/*
 * Base class for asynchronous result callbacks: subclasses implement call for the result, while
 * error by default only logs the throwable under the tag ICallback.
 */
package com.dortefen.loginsdk.task.callback;

import androidx.annotation.Keep;

import com.dortefen.loginsdk.log.LOGGER;

/**
 * 回调接口
 */
@Keep
public abstract class ICallback<T> {

    private final String TAG = "ICallback";

    /**
     * @param data 执行结果
     */
    public abstract void call(T data);

    /**
     * 处理执行过程中的错误，默认只记录日志
     *
     * @param e 异常信息
     */
    public void error(Throwable e) {
        LOGGER.d(TAG, "error:", e);
    }
}
