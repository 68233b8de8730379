/*
 * Declares the biometric login operations: checks of device support, and lookup and deletion of
 * the per-user biometric records of a scene. Results go to ILoginCallback instead of being
 * returned.
 */
package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * Biometric login service of LoginClient.getBiometricService().
 */
interface IBiometricService {

    fun isSupportBiometric(): Boolean

    /**
     * 1 fingerprint, 2 face, 0 when not supported.
     */
    fun getBiometricSupportType(): Int

    fun isBiometricLocked(code: Int?): Boolean

    fun getAllUserBiometricInfo(biometricSceneId: Int, callback: ILoginCallback<List<UserBiometricBean>>?)

    fun getUserBiometricByUid(userId: String?, biometricSceneId: Int, callback: ILoginCallback<UserBiometricBean>?)

    fun deleteUserBiometricInfo(userId: String, biometricSceneId: Int, callback: ILoginCallback<PassportCommonBean>?)

    /**
     * Same deletion as the userId form, but it takes the record itself, which may be null.
     */
    fun deleteUserBiometricInfo(userBiometricBean: UserBiometricBean?, callback: ILoginCallback<PassportCommonBean>?)
}
