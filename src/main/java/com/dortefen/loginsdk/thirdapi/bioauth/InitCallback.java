package com.dortefen.loginsdk.thirdapi.bioauth;

/**
 * Told once the biometric module's start-up is over (whatever its outcome).
 */
public interface InitCallback {
    void onInited();
}
