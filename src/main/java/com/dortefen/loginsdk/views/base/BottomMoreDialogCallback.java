package com.dortefen.loginsdk.views.base;

import androidx.annotation.NonNull;

/**
 * Entries of the login pages' "more" sheet.
 */
public interface BottomMoreDialogCallback {

    void onSkipLogin();

    void onShowRegisterPage();

    void onShowAppealPage();

    void onShowHelperCenter(@NonNull String helperCenterUrl);
}
