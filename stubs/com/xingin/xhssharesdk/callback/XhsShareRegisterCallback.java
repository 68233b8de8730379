/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsShareRegisterCallback: the answer to XhsShareSdk.registerApp.
 */
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
