package com.dortefen.loginsdk.saas.service

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * Company (SaaS) accounts of a login that answered with a company list.
 */
interface ISaasService {

    /**
     * Logs in with the company account of the token; the callback gets the passport's answer, or
     * null when the request failed.
     */
    fun saasAccountLogin(token: String?, callback: ILoginCallback<PassportCommonBean>?)
}
