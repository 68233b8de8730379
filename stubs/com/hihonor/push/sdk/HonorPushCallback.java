/*
 * Stand-in for Honor Push (com.hihonor.mcs:push, Honor's own repository, not served here).
 * HonorPushCallback: the answer to one HonorPushClient request.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
