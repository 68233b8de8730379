package com.dortefen.loginsdk.biometric;

/**
 * Buttons of the biometric verify dialog BiometricUIPresenter shows.
 */
public interface BiometricDialogListener {

    /**
     * The user closed the dialog; verification is cancelled.
     */
    void onBiometricDialogClose();

    /**
     * After repeated failures the user chose another way of logging in.
     */
    void onBiometricDialogSwitchLogin();

    /**
     * The user asked to verify again after a failure.
     */
    void onBiometricDialogTryAgain();

    /**
     * The dialog went away without a button (e.g. back).
     */
    void onBiometricDialogDismiss();
}
