package com.dortefen.loginsdk.alert;

/**
 * Outcome of an AlertBusiness dialog: one of the two buttons, or back.
 */
public interface IDialogCallback {

    void onPositiveBtnClick();

    void onNegativeBtnClick();

    void onBackClick();
}
