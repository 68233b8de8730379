/*
 * Holds the reset-password screen's state. A companion routine turns a built-in JSON rule set into
 * CompositeRule objects and hands them to ConfigStore. Two request methods send password resets
 * through HttpHelper, and each reports to its own LiveData. On success the server bean is passed
 * through; on any error a bean with code -145 is built, so observers read one result type either
 * way. configDefault needs no instance and can run before any view model exists.
 */
package com.dortefen.loginsdk.broker.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.password.CompositeRule
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.ErrorCode

import java.util.ArrayList

import org.json.JSONObject

class ResetPasswordViewModel : ViewModel() {

    companion object {
        private const val TAG = "ResetPasswordViewModel"
        /**
         * Built-in rule set in the shape configDefault reads: two combos, each with a description,
         * a minRequiredMatches count and a list of regex rules flagged validatePass. The
         * whitespace and digit patterns are escaped twice because the Kotlin literal and the JSON
         * parser each remove one level, so the source text \\\\s becomes \\s in the JSON and \s in
         * the final regex.
         */
        private const val defaultRule = "{\n" +
                "                \"compositeRules\": [\n" +
                "                    {\n" +
                "                        \"comboId\": 1,\n" +
                "                        \"description\": \"密码长度必须为8-16位且不能包含空格\",\n" +
                "                        \"minRequiredMatches\": 2,\n" +
                "                        \"rules\": [\n" +
                "                            {\n" +
                "                                \"regular\": \"^.{8,16}$\",\n" +
                "                                \"ruleId\": 1,\n" +
                "                                \"validatePass\": true\n" +
                "                            },\n" +
                "                            {\n" +
                "                                \"regular\": \".*\\\\s.*\",\n" +
                "                                \"ruleId\": 9,\n" +
                "                                \"validatePass\": false\n" +
                "                            }\n" +
                "                        ],\n" +
                "                        \"validateByFrontend\": true\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"comboId\": 2,\n" +
                "                        \"description\": \"密码必须同时包含大写字母、小写字母、数字\",\n" +
                "                        \"minRequiredMatches\": 3,\n" +
                "                        \"rules\": [\n" +
                "                            {\n" +
                "                                \"regular\": \".*[A-Z].*\",\n" +
                "                                \"ruleId\": 2,\n" +
                "                                \"validatePass\": true\n" +
                "                            },\n" +
                "                            {\n" +
                "                                \"regular\": \".*[a-z].*\",\n" +
                "                                \"ruleId\": 3,\n" +
                "                                \"validatePass\": true\n" +
                "                            },\n" +
                "                            {\n" +
                "                                \"regular\": \".*\\\\d.*\",\n" +
                "                                \"ruleId\": 4,\n" +
                "                                \"validatePass\": true\n" +
                "                            }\n" +
                "                        ],\n" +
                "                        \"validateByFrontend\": true\n" +
                "                    }\n" +
                "                ]\n" +
                "        }"

        @JvmStatic
        fun configDefault() {
            try {
                val dataJson = JSONObject(defaultRule)
                if (dataJson.has("compositeRules")) {
                    val passwordRules = dataJson.optJSONArray("compositeRules")
                    if (passwordRules != null && passwordRules.length() > 0) {
                        val compositeRuleList = ArrayList<CompositeRule>()
                        val len = passwordRules.length()
                        try {
                            for (i in 0 until len) {
                                // optJSONObject returns null for entries that are not objects, so
                                // those are skipped without a log entry.
                                val rule = passwordRules.optJSONObject(i)
                                if (rule != null) {
                                    CompositeRule().apply {
                                        try {
                                            // A combo is added only after decode returns; if
                                            // decode throws, that combo is logged and dropped, and
                                            // the loop goes on with the next one.
                                            decode(rule)
                                            compositeRuleList.add(this)
                                        } catch (e: Exception) {
                                            LOGGER.d(
                                                ResetPasswordViewModel.TAG,
                                                "passwordRules e",
                                                e
                                            )
                                        }
                                    }
                                }
                            }
                            // Saved even when some or all combos were dropped, so the stored list
                            // can hold fewer than the two defaults or be empty.
                            ConfigStore.savePasswordRules(compositeRuleList)
                        } catch (e: Exception) {
                            LOGGER.d(ResetPasswordViewModel.TAG, "parseOtherConfig:", e)
                        }
                    }
                }
            } catch (e: Exception) {
                // an unparsable default rule set is ignored
            }

        }
    }

    /**
     * Created on first access. postValue is used for both LiveData because it may be called from
     * any thread and delivers to observers on the main thread.
     */
    val resetPasswordResult by lazy {
        MutableLiveData<PassportCommonBean>()
    }
    val forgetPwdResetPwdResult by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * Sends the new password with the token; the outcome arrives later through
     * forgetPwdResetPwdResult, not as a return value.
     */
    fun forgetPwdResetPwd(password: String?, token: String?) {
        HttpHelper.forgetPwdResetPwd(password, token, object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                // result is posted as is, including null.
                forgetPwdResetPwdResult.postValue(result)
            }

            override fun onError(e: Exception?) {
                // The exception is not forwarded. Observers get a bean with code -145 and the
                // message ErrorCode maps to it, the same shape retrieveUserResetPwd posts on
                // error.
                PassportCommonBean().apply {
                    code = -145
                    msg = ErrorCode.getErrorMsg(-145)
                    forgetPwdResetPwdResult.postValue(this)
                }
            }
        }).execute()
    }

    fun retrieveUserResetPwd(
        userName: String?,
        password: String?,
        challengeToken: String?,
        token: String?
    ) {
        // Same flow as forgetPwdResetPwd, but it also sends the user name and challenge token, and
        // the outcome goes to resetPasswordResult.
        HttpHelper.retrieveUserResetPwd(
            userName,
            password,
            challengeToken,
            token,
            object : RequestCallback<PassportCommonBean>() {
                override fun onSuccess(result: PassportCommonBean?) {

                    resetPasswordResult.postValue(result)
                }

                override fun onError(e: Exception?) {
                    PassportCommonBean().apply {
                        code = -145
                        msg = ErrorCode.getErrorMsg(-145)
                        resetPasswordResult.postValue(this)
                    }
                }
            }
        ).execute()
    }




}
