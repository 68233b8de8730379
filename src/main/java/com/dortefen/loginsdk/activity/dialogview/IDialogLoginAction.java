package com.dortefen.loginsdk.activity.dialogview;

import android.os.Bundle;

import com.dortefen.loginsdk.activity.IPageAction;

/**
 * What a login view inside the login dialog asks of its host: loading state, switching to another
 * login way, and the agreement gate.
 */
public interface IDialogLoginAction extends IPageAction {

    void switchPhoneLogin();

    void switchAccountLogin();

    void switchBiometricLogin();

    void switchGatewayLogin();

    /**
     * @return true when the agreement is not accepted yet and the host took over (it runs
     * confirmRunnable once the user agrees)
     */
    boolean refuseDoLoginWithProtocol(Bundle bundle, int source, Runnable confirmRunnable);

    void updateProtocol(Bundle bundle, int source);
}
