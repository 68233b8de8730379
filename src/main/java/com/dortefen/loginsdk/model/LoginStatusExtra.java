package com.dortefen.loginsdk.model;

/**
 * How a login ended, beyond its code.
 */
public class LoginStatusExtra {
    /**
     * True when the login went through the biometric guide dialog.
     */
    public boolean isLoginGuideBiometric;
}
