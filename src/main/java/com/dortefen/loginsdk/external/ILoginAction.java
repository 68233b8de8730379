package com.dortefen.loginsdk.external;

/**
 * Receives the SDK's client action log (page, action and extra params).
 */
public interface ILoginAction {
    void writeActionLog(String page, String action, String... params);
}
