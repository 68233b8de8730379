/*
 * Runs the retrieve-user-list request and publishes its outcome through userListResult, which the
 * activity observes. A success posts the response bean as given, and it may be null. An error
 * discards the exception and posts a new bean with code -145 and the message ErrorCode gives for
 * that code. Because postValue is used, results can be delivered from any thread.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.ErrorCode

/**
 * 用户名列表ViewModel
 */
class RetrieveUserListViewModel : ViewModel() {

    /**
     * The LiveData is created on first access and keeps the last result for observers that attach
     * later.
     */
    val userListResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * Each call starts a new request, and results are posted in the order their callbacks run.
     */
    fun getUserList(token: String?) {
        HttpHelper.requestRetrieveUserList(token,  object : RequestCallback<PassportCommonBean>() {

                override fun onSuccess(responseBean: PassportCommonBean?) {
                    userListResult.postValue(responseBean)
                }

                override fun onError(exception: Exception?) {
                    val responseBean = PassportCommonBean()
                    responseBean.code = -145
                    responseBean.msg = ErrorCode.getErrorMsg(-145)
                    userListResult.postValue(responseBean)
                }
            }).execute()
    }
}
