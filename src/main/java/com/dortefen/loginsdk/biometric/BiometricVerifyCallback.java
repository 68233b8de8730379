package com.dortefen.loginsdk.biometric;

import com.dortefen.loginsdk.thirdapi.bioauth.IBiometricAuthStateListener;

/**
 * What a page hears of a biometric verification while it runs (start, each failed touch, finish).
 */
public abstract class BiometricVerifyCallback implements IBiometricAuthStateListener {
}
