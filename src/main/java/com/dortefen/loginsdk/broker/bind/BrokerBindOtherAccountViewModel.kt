/*
 * Runs two independent requests for the bind-other-account screen and publishes each outcome to
 * its own LiveData for the UI to observe. Failures become a bean with code -145 and ErrorCode's
 * message, so observers always get a value. A successful reply is posted as received, possibly
 * null. postValue lets the request callbacks set results from a background thread.
 */
package com.dortefen.loginsdk.broker.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.BrokerPhoneInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.ErrorCode

/**
 * <p/> 类描述: 绑定其他账号界面的逻辑
 */
class BrokerBindOtherAccountViewModel : ViewModel() {
    /**
     * Built on first access; the screen observes this for the phone-info result of init.
     */
    val initResult by lazy { MutableLiveData<BrokerPhoneInfoBean>() }
    val openMobileResult by lazy { MutableLiveData<PassportCommonBean>() }

    /**
     * Each call sends a new request; if several results are posted before the main thread runs,
     * observers see only the last.
     */
    fun init(bindAccountProductId: String?) {
        HttpHelper.requestBrokerPhoneInfo(bindAccountProductId, object : RequestCallback<BrokerPhoneInfoBean>() {
            override fun onSuccess(bean: BrokerPhoneInfoBean?) {
                initResult.postValue(bean)
            }

            // Uses a BrokerPhoneInfoBean, not a PassportCommonBean, so initResult keeps a single
            // type for success and failure.
            override fun onError(e: Exception?) {
                val commonBean = BrokerPhoneInfoBean()
                commonBean.code = -145
                commonBean.msg = ErrorCode.getErrorMsg(-145)
                initResult.postValue(commonBean)
            }
        }).execute()
    }

    /**
     * The result lands in openMobileResult, mirroring init's error handling.
     */
    fun openMobile() {
        HttpHelper.requestOpenMobile(object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(bean: PassportCommonBean?) {
                openMobileResult.postValue(bean)
            }

            override fun onError(e: Exception?) {
                val bean = PassportCommonBean()
                bean.code = -145
                bean.msg = ErrorCode.getErrorMsg(-145)
                openMobileResult.postValue(bean)
            }
        }).execute()
    }
}
