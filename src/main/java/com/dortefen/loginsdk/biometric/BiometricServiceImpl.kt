/*
 * Implements the biometric service by delegating to three places: BiometricPresenter for device
 * capability, AccountRepository for stored per-user biometric records, and BiometricServerRequest
 * for server-side deletion. Repository lookups wrap their result in a LazyTask and post it through
 * ThreadHelper before calling the caller's callback, so the callback runs where ThreadHelper.post
 * runs it rather than in the repository's callback. Deletion results are forwarded directly. A
 * null callback is accepted in every method and simply skipped.
 */
package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.loginsdk.thread.LazyTask
import com.dortefen.loginsdk.thread.ThreadHelper

class BiometricServiceImpl : IBiometricService {

    override fun isSupportBiometric(): Boolean {
        return BiometricPresenter.isCanDoBiometric
    }

    /**
     * Returns 0 when biometrics are unsupported. Otherwise it returns the second value of the
     * presenter's pair, converted with toInt.
     */
    override fun getBiometricSupportType(): Int {
        return if (isSupportBiometric()) {
            val canDoBiometric = BiometricPresenter.canDoBiometric()
            canDoBiometric.second.toInt()
        } else {
            0
        }
    }

    override fun isBiometricLocked(code: Int?): Boolean {
        return BiometricPresenter.isBiometricLocked(code)
    }

    override fun getAllUserBiometricInfo(biometricSceneId: Int, callback: ILoginCallback<List<UserBiometricBean>>?) {
        LOGGER.d(TAG, "getAllUserBiometricInfo")
        AccountRepository.getInstance()
                .getAllBiometricInfo(biometricSceneId, object : ICallback<List<UserBiometricBean>>() {
                    override fun call(result: List<UserBiometricBean>?) {
                        ThreadHelper.post(object : LazyTask() {
                            override fun run() {
                                callback?.onResult(result)
                            }
                        })
                    }
                })
    }

    override fun getUserBiometricByUid(userId: String?, biometricSceneId: Int, callback: ILoginCallback<UserBiometricBean>?) {
        LOGGER.d(TAG, "getUserBiometricByUid: uid = ", userId)
        AccountRepository.getInstance()
                .getUserBiometricByUid(userId, biometricSceneId, object : ICallback<UserBiometricBean>() {
                    override fun call(result: UserBiometricBean?) {
                        ThreadHelper.post(object : LazyTask() {
                            override fun run() {
                                callback?.onResult(result)
                            }
                        })
                    }
                })
    }

    override fun deleteUserBiometricInfo(userId: String, biometricSceneId: Int, callback: ILoginCallback<PassportCommonBean>?) {
        // Only the uid and scene id vary between calls. The bean returned by the request is passed
        // straight to the callback without reposting.
        BiometricServerRequest().send(1, biometricSceneId, userId, null) { bean -> callback?.onResult(bean) }
    }

    override fun deleteUserBiometricInfo(userBiometricBean: UserBiometricBean?, callback: ILoginCallback<PassportCommonBean>?) {
        // A null bean only logs and returns, and the callback is never called, so a caller waiting
        // on it gets no result.
        if (userBiometricBean == null) {
            LOGGER.d(TAG, "deleteUserBiometricInfo: bean is null")
            return
        }
        // Any exception raised while reading the bean or starting the request is logged and not
        // rethrown.
        try {
            val uid = userBiometricBean.uid
            deleteUserBiometricInfo(uid, userBiometricBean.biometricSceneId, callback)
        } catch (e: Exception) {
            LOGGER.d(TAG, "deleteUserBiometricInfo:", e)
        }
    }

    companion object {
        const val TAG = "BiometricBusinessImpl"
    }
}
