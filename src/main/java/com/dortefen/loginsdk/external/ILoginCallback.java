package com.dortefen.loginsdk.external;

/**
 * Single-result callback of the SDK's public services.
 */
public interface ILoginCallback<T> {
    void onResult(T result);
}
