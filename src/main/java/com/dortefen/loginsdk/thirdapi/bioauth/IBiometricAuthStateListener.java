package com.dortefen.loginsdk.thirdapi.bioauth;

/**
 * States of one biometric verification on the device.
 */
public interface IBiometricAuthStateListener {

    void onVerifyStart();

    /**
     * One attempt failed; the sensor keeps listening unless the error ends the verification.
     */
    void onVerifyFail(int errorCode, CharSequence message);

    /**
     * @param status 0 when the user was verified, else the error code that ended it
     */
    void onVerifyFinish(int status);
}
