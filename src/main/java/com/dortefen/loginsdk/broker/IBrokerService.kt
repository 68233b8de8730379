package com.dortefen.loginsdk.broker

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * Broker (agent) account flows offered by LoginClient.getBrokerService().
 */
interface IBrokerService {

    /**
     * Finds the accounts registered with the broker's phone and lets the user pick one.
     */
    fun retrieveUser(iLoginCallback: ILoginCallback<PassportCommonBean>?)

    /**
     * Binds another account to the logged-in broker.
     */
    fun bindAccount(isPilotCity: Boolean, bindAccountProductId: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?)

    /**
     * Resets a forgotten password, starting from the user name.
     */
    fun forgetPassword(iLoginCallback: ILoginCallback<PassportCommonBean>?)
}
