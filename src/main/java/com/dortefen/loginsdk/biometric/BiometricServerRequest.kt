/*
 * Asks the passport to change a biometric login record. When the passport accepts a call made with
 * a uid, the record for that user and scene is also removed from AccountRepository before the
 * result is reported. Both public entry points funnel into request: the uid form runs on the
 * caller's thread, and the open-token form is queued on ThreadHelper. The caller hears a
 * PassportCommonBean, or a -145 one built here on error.
 */
package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.loginsdk.thread.LazyTask
import com.dortefen.loginsdk.thread.ThreadHelper
import com.dortefen.loginsdk.utils.ErrorCode

/**
 * Changes a biometric login record on the passport: operate 1 deletes it (the user removed it),
 * operate 2 marks it invalid (this device can no longer verify). When the passport accepts, the
 * record on this device is deleted too.
 */
class BiometricServerRequest {

    fun requestBiometricOperate(operate: Int, sceneId: Int, uid: String?, challenge: String?,
                                callback: ILoginCallback<PassportCommonBean>?) {
        send(operate, sceneId, uid, challenge) { bean -> callback?.onResult(bean) }
    }

    /**
     * The same with the record known only by its open token; the request is made from a
     * background task.
     */
    fun requestBiometricOperateWithTask(operate: Int, sceneId: Int, openToken: String?, challenge: String?,
                                        callback: ILoginCallback<PassportCommonBean>?) {
        ThreadHelper.addTask(object : LazyTask() {
            override fun run() {
                // uid is passed as null, so a success on this path never deletes the local record.
                request(operate, sceneId, null, openToken, challenge) { bean -> callback?.onResult(bean) }
            }
        })
    }

    fun send(operate: Int, sceneId: Int, uid: String?, challenge: String?, callback: (PassportCommonBean?) -> Unit) {
        request(operate, sceneId, uid, null, challenge, callback)
    }

    private fun request(operate: Int, sceneId: Int, uid: String?, openToken: String?, challenge: String?,
                        callback: (PassportCommonBean?) -> Unit) {
        HttpHelper.requestBiometricOperate(operate, sceneId, uid, openToken, challenge,
            object : RequestCallback<PassportCommonBean>() {
                override fun onSuccess(result: PassportCommonBean?) {
                    // Local deletion needs code 0 and a non-empty uid. For example, code 0 with a
                    // null uid, as from the open-token path, reports the result without touching
                    // local data.
                    if (result != null && result.code == 0 && !uid.isNullOrEmpty()) {
                        AccountRepository.getInstance().deleteUserBiometric(uid, sceneId, object : ICallback<Boolean>() {
                            override fun call(data: Boolean?) {
                                // The result is reported whatever the deletion returned, so a
                                // failed local delete still looks like success to the caller.
                                callback(result)
                            }
                        })
                    } else {
                        callback(result)
                    }
                }

                override fun onError(e: Exception) {
                    LOGGER.d(TAG, "request:", e)
                    val bean = PassportCommonBean()
                    // Transport failures reach the caller as code -145 with its ErrorCode message
                    // rather than as an exception.
                    bean.code = -145
                    bean.msg = ErrorCode.getErrorMsg(-145)
                    callback(bean)
                }
            }).execute()
    }

    companion object {
        private const val TAG = "BiometricServerRequest"
    }
}
