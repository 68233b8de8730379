/*
 * Reacts to server-pushed command strings. handleCommandInfo parses the JSON, and only when
 * operationType equals KICKTICKET does kickOffTicket run. That method deletes the current
 * account's stored records, logs out and tells LoginRouter the ticket was invalidated. Parse and
 * runtime exceptions are logged and swallowed, so a bad command never reaches the caller.
 */
package com.dortefen.loginsdk.command

import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.LoginSDKBeanParser
import com.dortefen.loginsdk.model.PassportCommonBean
import org.json.JSONObject

object CommandServiceImpl : ICommandService {

    private const val TAG = "CommandServiceImpl"

    private fun kickOffTicket() {
        // The user ID is read before logoutAccount, so the deletion and the biometric and
        // input-account clearing act on the account being signed out. With no user ID the cleanup
        // is skipped, but logout and the notification still happen.
        val userID = LoginClient.getUserID()
        if (userID != null) {
            AccountRepository.getInstance().delete(userID)
            AccountRepository.getInstance().clearAccountData(userID, AccountRepository.DATA_BIOMETRIC)
            AccountRepository.getInstance().clearAccountData(userID, AccountRepository.DATA_INPUT_ACCOUNT)
        }
        LoginClient.logoutAccount()
        val passportCommonBean = PassportCommonBean()
        passportCommonBean.code = 3152
        passportCommonBean.msg = "登录态已经失效了"
        val bean = LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, null)
        LoginRouter.notifyResult(
            LoginRouter.TYPE_TICKET_INVALIDATED,
            true,
            passportCommonBean.msg,
            bean
        )
    }

    override fun handleCommandInfo(commandInfo: String) {
        LOGGER.d(TAG, "handleCommandInfo:commandInfo$commandInfo")
        try {
            val jsonObject = JSONObject(commandInfo)
            if (jsonObject.has("operationType")) {
                val operationType = jsonObject.optString("operationType")
                if (!operationType.isNullOrEmpty() && operationType == "KICKTICKET") {
                    kickOffTicket()
                }
            }
        } catch (e: Exception) {
            LOGGER.e(TAG, "handleCommandInfo:exception", e)
        }
    }
}
