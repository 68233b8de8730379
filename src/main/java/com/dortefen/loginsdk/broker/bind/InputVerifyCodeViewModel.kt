/*
 * Runs the two network steps behind the verify screen, register and then bind, and publishes each
 * result through its own LiveData. Errors are turned into a bean with code -145 and the matching
 * message from ErrorCode, so observers receive a bean on failure rather than nothing.
 */
package com.dortefen.loginsdk.broker.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.ErrorCode

class InputVerifyCodeViewModel : ViewModel() {
    /**
     * Created on first access; postValue lets the request callbacks publish from any thread.
     */
    val doRegisterResult by lazy {
        MutableLiveData<PassportCommonBean>()
    }
    val bindResult by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * mobileCode is the entered verification code; the channel sent is the product id with
     * "-android" appended.
     */
    fun doBindRegister(bindAccountProductId: String?, isPilotCity: Boolean, mobileCode: String?, mobile: String?, tokenCode: String?) {
        HttpHelper.bindRegister(
            "$bindAccountProductId-android",  // channel（根据平台，业务线拼接）
            mobileCode,
            isPilotCity,  // 城市
            mobile,
            tokenCode,
            object : RequestCallback<PassportCommonBean?>() {
                override fun onSuccess(data: PassportCommonBean?) {
                    // A null data is posted as is, and the observer treats it as a failure.
                    doRegisterResult.postValue(data)
                }

                override fun onError(exception: Exception?) {
                    val bean = PassportCommonBean().apply {
                        code = -145
                        msg = ErrorCode.getErrorMsg(-145)
                    }
                    doRegisterResult.postValue(bean)
                }
            }
        ).execute()
    }

    /**
     * Takes the authToken returned by a successful register.
     */
    fun doBind(authToken: String?) {
        HttpHelper.bindAccount(authToken, object : RequestCallback<PassportCommonBean?>() {
            override fun onSuccess(data: PassportCommonBean?) {
                bindResult.postValue(data)
            }

            override fun onError(exception: Exception?) {
                val bean = PassportCommonBean().apply {
                    code = -145
                    msg = ErrorCode.getErrorMsg(-145)
                }
                bindResult.postValue(bean)
            }
        }).execute()
    }
}
