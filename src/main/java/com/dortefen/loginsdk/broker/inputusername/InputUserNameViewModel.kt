/*
 * Wraps the two forgot-password network calls made by InputUserNameActivity and publishes each
 * outcome to its own LiveData. Each method builds a request through HttpHelper and runs it with
 * execute(). It then posts either the server bean or, on error, a bean with code -145 and the
 * message ErrorCode gives for that code, so observers get a value on both paths.
 */
package com.dortefen.loginsdk.broker.inputusername

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SliderCodeReqBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.ErrorCode

class InputUserNameViewModel : ViewModel() {
    /**
     * Each LiveData is created on first access; the activity touches both in initData to observe
     * them.
     */
    val forgetPwdConfirmAccountResult by lazy { MutableLiveData<PassportCommonBean>() }
    val forgetPwdInitResult by lazy { MutableLiveData<PassportCommonBean>() }

    fun forgetPwdConfirmAccount(
        account: String?, challengeToken: String?, sliderCodeReqBean: SliderCodeReqBean?
    ) {
        HttpHelper.forgetPwdConfirmAccount(account, challengeToken, sliderCodeReqBean, object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                // postValue can be called from any thread and delivers on the main thread; a null
                // result is posted as is.
                forgetPwdConfirmAccountResult.postValue(result)
            }

            override fun onError(e: Exception?) {
                val bean = PassportCommonBean()
                // The exception is discarded and replaced with a fixed code, so observers cannot
                // tell error causes apart.
                bean.code = -145
                bean.msg = ErrorCode.getErrorMsg(-145)
                forgetPwdConfirmAccountResult.postValue(bean)
            }
        })
            .execute()
    }

    /**
     * Step one of the flow; its result carries the challenge token that forgetPwdConfirmAccount
     * later sends.
     */
    fun forgetPwdInit() {
        HttpHelper.forgetPwdInit(object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                forgetPwdInitResult.postValue(result)
            }

            override fun onError(e: Exception?) {
                val bean = PassportCommonBean()
                bean.code = -145
                bean.msg = ErrorCode.getErrorMsg(-145)
                forgetPwdInitResult.postValue(bean)
            }
        })
            .execute()
    }
}
