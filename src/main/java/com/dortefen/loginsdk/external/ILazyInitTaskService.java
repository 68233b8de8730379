package com.dortefen.loginsdk.external;

/**
 * Start-up work that may wait until the SDK has its config.
 */
public interface ILazyInitTaskService {
    void startInitBiometricTask();
}
