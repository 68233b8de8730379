/*
 * Posts a company account's token to the passport's saas/login endpoint and passes the parsed
 * passport answer to the caller's callback. A network error and an answer that fails to parse both
 * reach the callback as null, so the caller cannot tell them apart.
 */
package com.dortefen.loginsdk.saas.service

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.network.ResponseParser2

object SaasServiceImpl : ISaasService {

    private const val TAG = "SaasServiceImpl"

    override fun saasAccountLogin(token: String?, callback: ILoginCallback<PassportCommonBean>?) {
        val params = HashMap<String, String>()
        // A null token is posted as an empty value rather than left out.
        params["token"] = token ?: ""
        HttpHelper.createRequest("saas/login", "POST", null, params, object : RequestCallback<String>() {
            override fun onSuccess(result: String?) {
                var bean: PassportCommonBean? = null
                try {
                    bean = ResponseParser2.parsePassportCommonBean(result)
                } catch (e: Exception) {
                    LOGGER.d(TAG, "saasAccountLogin:parse", e)
                }
                callback?.onResult(bean)
            }

            override fun onError(e: Exception?) {
                LOGGER.d(TAG, "saasAccountLogin:", e)
                callback?.onResult(null)
            }
        }).execute()
    }
}
