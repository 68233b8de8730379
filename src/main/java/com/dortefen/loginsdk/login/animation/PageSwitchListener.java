package com.dortefen.loginsdk.login.animation;

/**
 * Steps of the flip between the login and the register page: *Start when the flip begins, the
 * other call at its middle, where the page is swapped.
 */
public interface PageSwitchListener {

    void onSwitchToRegisterStart();

    void onSwitchToRegister();

    void onSwitchToLoginStart();

    void onSwitchToLogin();
}
