/*
 * Runs biometric enrollment, verification and biometric login for a login screen, and reports
 * every outcome as a PassportCommonBean rather than throwing. Each entry point first gates on
 * canDoBiometric, then calls BioAuth and turns its raw result into a bean with parseBean.
 * handleBiometricResult then inserts or updates the local UserBiometricBean through
 * AccountRepository before the caller's callback runs. Login chains biometricLogin,
 * biometricInitLogin (HTTP init), biometricVerify with operate 3 and doBiometricLogin.
 * doBiometricLogin registers biometricLoginListener with UserCenter, and detach and innerExitLogin
 * remove it again. Finished logins go both to the UI action under ACTION_KEY_LOGIN_FINISHED and to
 * LoginRouter.
 */
package com.dortefen.loginsdk.biometric

import android.app.Activity
import android.text.TextUtils
import android.util.Pair
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity
import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.data.AccountCountStore
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.login.LoginRxBasePresenter
import com.dortefen.loginsdk.model.BeanUtils
import com.dortefen.loginsdk.model.LoginSDKBeanParser
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.UserCenter
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.network.ResponseParser2
import com.dortefen.loginsdk.report.EventReportBuilder
import com.dortefen.loginsdk.report.WmdaReporter
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthBean
import com.dortefen.loginsdk.thirdapi.bioauth.IBiometricAuthStateListener
import com.dortefen.loginsdk.utils.BiometricErrorCode
import com.dortefen.loginsdk.utils.ErrorCode
import kotlin.jvm.JvmStatic

/**
 * Open so screens can override the open and verify entry points; the activity given here is what
 * activityValid() checks before any work or callback.
 */
open class BiometricPresenter(activity: Activity) : LoginRxBasePresenter() {
    
    init {
        // Set at construction so the first call to any entry point already passes the
        // activityValid() check.
        setActivity(activity)
    }
    
    companion object {
        const val TAG = "BiometricPresenter"
        
        @JvmStatic
        fun canDoBiometric(): Pair<Boolean, String> {
            // A config switch that defaults to true, so only an explicit false disables every
            // biometric entry point.
            if (!ConfigStore.getBoolean("biometric-status", true)) {
                LOGGER.d(TAG, "canDoBiometric:触发指纹降级")
                return Pair( /*enabled*/false, "当前生物指纹验证不可用，请稍候重试")
            }
            // Without BioAuth injected, none of the isReady calls below are made.
            if (!BioAuth.isInject()) {
                LOGGER.d(TAG, "canDoBiometric: isInject false")
                return Pair( /*enabled*/false, "请初始化生物指纹相关模块")
            }
            // Each isReady result is used as an int where 0 means the check failed; the four
            // values are kept under the names serverSupport, deviceSupport,
            // hasEnrolledFingerprints and frozen.
            val serverSupport = BioAuth.isReady(4)
            val deviceSupport = BioAuth.isReady(1)
            val hasEnrolledFingerprints = BioAuth.isReady(2)
            val frozen = BioAuth.isReady(3)
            LOGGER.d(TAG, "deviceSupport:" + deviceSupport + "frozen:" + frozen + "enrolled:" + hasEnrolledFingerprints + "serverSupport:" + serverSupport)
            if (serverSupport == 0) {
                LOGGER.d(TAG, "服务端不支持该设备进行生物特征校验")
                return Pair( /*enabled*/false, "暂不支持该设备")
            }
            // 逐项与运算，任意一项为 0 即不可用
            val deviceResult = serverSupport and deviceSupport
            // The checks use bitwise and, so a step passes only if the accumulated value shares a
            // set bit with the next one: 3 and 1 = 1 passes, but 2 and 1 = 0 fails even though
            // neither input is 0.
            if (deviceResult == 0) {
                LOGGER.d(TAG, "设备不支持生物特征校验")
                return Pair( /*enabled*/false, "当前设备不支持生物特征校验")
            }
            val enrolledResult = deviceResult and hasEnrolledFingerprints
            if (enrolledResult == 0) {
                LOGGER.d(TAG, "没有录入生物特征信息")
                return Pair( /*enabled*/false, "请在设备录入指纹或者人脸")
            }
            val result = enrolledResult and frozen
            if (result == 0) {
                LOGGER.d(TAG, "生物特征识别功能被冻结")
                return Pair( /*enabled*/false, "验证已达限额，系统已锁定，请稍后重试")
            }
            LOGGER.d(TAG, "状态检查通过，结果为：$result")
            // On success the combined value is returned as text, e.g. all four values 1 gives
            // (true, "1"); on failure the second element is the user-facing message that callers
            // copy into a -138 bean.
            return Pair(true, result.toString())
        }
        
        /**
         * 是否被锁定
         */
        @JvmStatic
        fun isBiometricLocked(code: Int?): Boolean {
            // A null code is never treated as locked; otherwise BiometricErrorCode decides.
            return if (code != null) {
                BiometricErrorCode.isLockoutCode(code)
            } else false
        }
        
        /**
         * Re-runs every check in canDoBiometric on each read and keeps only the boolean.
         */
        @JvmStatic
        val isCanDoBiometric: Boolean
            get() = canDoBiometric().first
    
        /**
         * 判断生物校验二次登录失败原因
         *
         * @param errorCode 错误码
         * @return 错误码为 2561 或 2562 时 = true，否则 = false
         */
        @JvmStatic
        fun isServerBiometricInvalid(errorCode: Int?): Boolean {
            LOGGER.d(TAG, "isServerBiometricInvalid:code$errorCode")
            // Comparing an Int? with == makes a null code give false rather than throw.
            val result = errorCode == 2562 || errorCode == 2561
            LOGGER.d(TAG, "isServerBiometricInvalid:code$errorCode result:$result")
            return result
        }
        
        /**
         * 带生物特征类型参数的打点
         */
        @JvmStatic
        fun report(eventId: Long, biometricType: Int) {
            // Sends the event with a bioType parameter; the overload below sends only the event id
            // through WmdaReporter.
            EventReportBuilder.create(eventId)
                .withParam("bioType", biometricType.toString())
                .send()
        }
    
        @JvmStatic
        fun report(eventID: Long) {
            WmdaReporter.trackEvent(eventID)
        }
    }
    
    // 进行生物特征认证
    open fun biometricOpen(
        biometricSceneId: Int,
        biometricType: Int,
        authStateListener: IBiometricAuthStateListener?,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        // With no valid activity the method returns without calling callback, so the caller never
        // gets a result.
        if (!activityValid()) {
            LOGGER.d(TAG, "openBiometric：Activity is null")
            return
        }
        LOGGER.d(TAG, "biometricOpen：biomericType:$biometricType biometricSceneId $biometricSceneId")
        // Only types 1 and 2 are accepted; any other value gets code -104 and its ErrorCode
        // message.
        if (biometricType != 1 && biometricType != 2) {
            // The return inside run leaves biometricOpen itself, because run is inline.
            run {
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -104
                    bean.msg = ErrorCode.getErrorMsg(-104)
                    callback.onResult(bean)
                }
                return
            }
        }
        // The server's create response supplies the challenge token; a non-empty token continues
        // into the overload below, while a null or token-less response goes to the callback
        // unchanged, possibly as null.
        val handler = object : RequestCallback<PassportCommonBean>() {
            // 远程请求成功
            override fun onSuccess(result: PassportCommonBean?) {
                if (result != null && !TextUtils.isEmpty(result.token)) {
                    val challengeToken = result.token
                    biometricOpen(biometricSceneId, biometricType, challengeToken, authStateListener, callback)
                } else {
                    run { callback?.onResult(result) }
                }
            }

            // A network failure reaches the caller as code -116 rather than as the exception.
            override fun onError(e: Exception) {
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -116
                    bean.msg = ErrorCode.getErrorMsg(-116)
                    callback.onResult(bean)
                }
            }
        }
        // A challenge for the scene is requested from the server before any device prompt appears.
        val loader = HttpHelper.requestBiometricCreate(biometricSceneId, handler)
        loader.execute()
    }
    
    /**
     * Skips the server step and uses a challenge token the caller already holds.
     */
    open fun biometricOpen(
        biometricSceneId: Int,
        biometricType: Int,
        challengeToken: String,
        authStateListener: IBiometricAuthStateListener?,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        if (!activityValid()) {
            LOGGER.d(TAG, "openBiometric：Activity is null")
            return
        }
        LOGGER.d(TAG, "openBiometric：biomericType:$biometricType")
        if (biometricType != 1 && biometricType != 2) {
            run {
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -104
                    bean.msg = ErrorCode.getErrorMsg(-104)
                    callback.onResult(bean)
                }
                return
            }
        }
        // The checks run again on each call; if they fail, their message reaches the caller under
        // code -138.
        val blockChainResult = canDoBiometric()
        if (blockChainResult.first) {
            LOGGER.d(TAG, "biometricOpen ")
            // The parsed bean is stored with operate 0 and a null user id, so
            // handleBiometricResult takes the uid from the parsed bean. callback then gets the
            // parsed bean, not the null that handleBiometricResult passes, and only after the
            // insert or update has finished.
            BioAuth.open(biometricSceneId, biometricType, challengeToken,
                { bioAuthBean: BioAuthBean? ->
                    val bean = parseBean(biometricType, bioAuthBean)
                    handleBiometricResult(biometricType, biometricSceneId, 0, null, bean) {
                        run {
                            callback?.onResult(bean)
                        }
                    }
                }, authStateListener)
        } else {
            run { // 缺少支持或者失败原因，直接返回。
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -138
                    bean.msg = blockChainResult.second
                    callback.onResult(bean)
                }
            }
        }
    }
    
    /**
     * Any exception from BioAuth is logged and swallowed, so cancelling never fails the caller.
     */
    fun cancelBiometricVerify() {
        LOGGER.d(TAG, "cancelBiometricVerify:")
        try {
            BioAuth.cancelCurrentBiometricTask()
        } catch (e: Exception) {
            LOGGER.d(TAG, "cancelBiometricVerify:", e)
        }
    }
    
    /**
     * Same as cancelBiometricVerify but stops every biometric task; exceptions are only logged.
     */
    fun removeBiometricAllTask() {
        LOGGER.d(TAG, "removeBiometricAllTask:")
        try {
            BioAuth.tryStopAllBiometricTask()
        } catch (e: Exception) {
            LOGGER.d(TAG, "removeBiometricAllTask:", e)
        }
    }
    
    /**
     * Verifies against a stored record: its type and biometricToken go to BioAuth along with the
     * server challenge, and its uid is used when the result is stored.
     */
    open fun biometricVerify(
        biometricSceneId: Int,
        operate: Int,
        challengeToken: String,
        userBiometricBean: UserBiometricBean?,
        uiAuthStateListener: IBiometricAuthStateListener?,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        
        if (!activityValid()) {
            LOGGER.d(TAG, "biometricVerify:activity is unable")
            return
        }
        LOGGER.d(TAG, "biometricVerify private: operate$operate")
        // A missing record or a type other than 1 or 2 gets code -104 before any device or server
        // call.
        if (userBiometricBean == null || (userBiometricBean.biometricType != 1 && userBiometricBean.biometricType != 2)) {
            run {
                LOGGER.d(TAG, "biometricVerify private : 参数校验失败")
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -104
                    bean.msg = ErrorCode.getErrorMsg(-104)
                    callback.onResult(bean)
                }
                return
            }
        }
        val blockChainResult = canDoBiometric()
        if (blockChainResult.first) {
            LOGGER.d(TAG, "biometricVerify this listener hashcode is ")
            // BioAuth is given the stored type and token plus challengeToken; the result is
            // parsed, then stored under the record's uid with the caller's operate before callback
            // receives the parsed bean.
            BioAuth.verify(biometricSceneId, userBiometricBean.biometricType, userBiometricBean.biometricToken, challengeToken,
                { bioAuthBean: BioAuthBean? ->
                    val bean: PassportCommonBean = parseBean(userBiometricBean.biometricType, bioAuthBean)
                    handleBiometricResult(userBiometricBean.biometricType, biometricSceneId,
                        operate, userBiometricBean.uid, bean) {
                        run {
                            callback?.onResult(bean)
                        }
                    }
                }, uiAuthStateListener)
        } else {
            run { // 缺少支持或者失败原因，直接返回。
                if (callback != null) {
                    val bean = PassportCommonBean()
                    bean.code = -138
                    bean.msg = blockChainResult.second
                    callback.onResult(bean)
                }
                // This server request is sent after callback has already received the -138 bean,
                // and its result is ignored because it is given a null callback.
                if (operate == 1) {
                    // 如果当前是有效校验，就需要对进行无效处理
                    LOGGER.d(TAG, "biometricVerify:canDoBiometric is false. call server")
                    BiometricServerRequest().requestBiometricOperate(2, biometricSceneId, userBiometricBean.uid, challengeToken, null)
                }
            }
        }
    }
    
    /**
     * Resolves openToken to a local record for the scene and then delegates to the overload above;
     * the lookup is asynchronous, so callback runs later.
     */
    open fun biometricVerify(
        biometricSceneId: Int,
        operate: Int,
        challengeToken: String,
        openToken: String,
        uiAuthStateListener: IBiometricAuthStateListener?,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        LOGGER.d(TAG, "biometricVerify: operate$operate")
        AccountRepository.getInstance().getUserBiometricByToken(openToken, biometricSceneId,  object : ICallback<UserBiometricBean?>() {
            override fun call(biometricBean: UserBiometricBean?) {
                // When no record matches, the caller gets code 2561, one of the two codes
                // isServerBiometricInvalid treats as invalid. When operate is 1, the server is
                // also asked to run operate 2 for openToken.
                if (biometricBean != null) {
                    biometricVerify(biometricSceneId, operate, challengeToken, biometricBean, uiAuthStateListener, callback)
                } else {
                    // 本地无数据，进行服务端的校验
                    if (operate == 1) {
                        // 对 openToken 和 场景直接进行无效请求
                        LOGGER.d(TAG, "biometricVerify: false. call server")
                        BiometricServerRequest().requestBiometricOperateWithTask(2, biometricSceneId, openToken, challengeToken, null)
                    }
                    if (callback != null) {
                        val passportBean = PassportCommonBean()
                        passportBean.code = 2561
                        passportBean.msg = "未开启相关生物指纹"
                        callback.onResult(passportBean)
                    }
                }
            }
        })
    }
    
    /**
     * Has no callback parameter: every failure goes through callbackLoginError, and success is
     * reported later by biometricLoginListener once doBiometricLogin has started the UserCenter
     * login.
     */
    fun biometricLogin(biometricBean: UserBiometricBean?, iBiometricAuthStateListener: IBiometricAuthStateListener) {
        if (biometricBean == null || (biometricBean.biometricType != 1
                    && biometricBean.biometricType != 2)
        ) {
            val bean = PassportCommonBean()
            bean.code = -104
            bean.msg = ErrorCode.getErrorMsg(-104)
            callbackLoginError(bean)
            return
        }
        LOGGER.d(TAG, "biometricLogin：biomericType:" + biometricBean.biometricType)
        val blockChainResult = canDoBiometric()
        if (blockChainResult.first) {
            // 获取到直接登录地址。
            biometricInitLogin(biometricBean, iBiometricAuthStateListener) { bean: PassportCommonBean? ->
                val directUrl = bean?.directUrl
                LOGGER.d(TAG, "biometricInitLogin:call :$directUrl")
                // Proceeds only for code 0 with a non-empty directUrl; the isEmpty check has
                // already rejected null, so directUrl!! cannot throw here.
                if (bean != null && bean.code == 0 && !TextUtils.isEmpty(directUrl)) {
                    doBiometricLogin(directUrl!!, biometricBean.biometricType)
                } else {
                    // 进行失败回调
                    callbackLoginError(bean)
                }
            }
        } else {
            // 失败信息。
            val bean = PassportCommonBean()
            // The message from canDoBiometric is passed as-is under code -138.
            bean.code = -138
            bean.msg = blockChainResult.second
            // 进行失败回调
            callbackLoginError(bean)
        }
    }
    
    /**
     * 登录参数初始化
     */
    private fun biometricInitLogin(
        biometricBean: UserBiometricBean,
        iBiometricAuthStateListener: IBiometricAuthStateListener,
        callback: ILoginCallback<PassportCommonBean?>?,
    ) {
        // 请求 init
        val requestCallback: RequestCallback<PassportCommonBean?> =
            object : RequestCallback<PassportCommonBean?>() {
                // A challenge token is taken only when actionBean.action is 2 and challengeId is
                // 4. For example, action 2 with challengeId 3 leaves the token empty, so the else
                // branch passes result on as a failure.
                override fun onSuccess(result: PassportCommonBean?) {
                    // 分别处理成功逻辑逻辑。
                    var biometricToken = ""
                    if (result != null && result.actionBean != null) {
                        val actionBean = result.actionBean
                        // 请求授权成功
                        if (actionBean!!.action == 2) {
                            biometricToken = if (actionBean.challengeId == 4) result.challengeToken else ""
                        }
                    }
                    if (!TextUtils.isEmpty(biometricToken)) {
                        val sceneId = biometricBean.biometricSceneId
                        // The verify runs with operate 3 in the record's own scene. On code 0
                        // event 10248 is reported and callback gets the bean; on any other result
                        // callbackLoginError runs directly and callback is never called.
                        biometricVerify(sceneId, 3, biometricToken, biometricBean, iBiometricAuthStateListener)
                        { joyBean: PassportCommonBean? ->
                            if (joyBean != null && joyBean.code == 0) {
                                report(10248L, biometricBean.biometricType)
                                callback?.onResult(joyBean)
                            } else {
                                callbackLoginError(joyBean)
                            }
                        }
                    } else {
                        // 判断接口异常
                        if (isServerBiometricInvalid(result?.code)) {
                            // 判断结果，如果是已无效
                            LOGGER.d(TAG, "biometricLogin:biometricLoginInit start delete uid:" + biometricBean.uid)
                            // For 2561 or 2562 the local record is deleted first, and callback
                            // then gets the original result whatever the delete returned. Because
                            // that code is not 0, biometricLogin reports it as a login error.
                            AccountRepository.getInstance().deleteUserBiometric(biometricBean.uid, biometricBean.biometricSceneId, object : ICallback<Boolean>() {
                                override fun call(deleteResult: Boolean?) {
                                    callback?.onResult(result)
                                }
                            })
                        } else {
                            callback?.onResult(result)
                        }
                    }
                }

                // A null result makes callbackLoginError build a -113 bean.
                override fun onError(e: Exception) {
                    LOGGER.d(TAG, "biometricInitLogin:", e)
                    callback?.onResult(null)
                }
            }
        val loader = HttpHelper.requestBiometricLoginInit(biometricBean, requestCallback)
        loader.execute()
    }
    
    /**
     * 收到请求失败时，进行相关的 错误回调
     */
    private fun callbackLoginError(passportCommonBean: PassportCommonBean?) {
        // Turns a failed step of biometricLogin into a finished-login event. Without a valid
        // activity nothing is reported.
        LOGGER.d(TAG, "callbackLoginError:")
        if (!activityValid()) {
            return
        }
        var request = loginRequest
        if (request == null) {
            // A mock request with operate 44 stands in when no login request is set, so
            // LoginRouter always gets a request object.
            request = mockRequest(44)
        }
        // 进行处理
        val errorMsg: String
        var joyPassportBean = passportCommonBean
        // A null bean is replaced with code -113 and its ErrorCode message, so listeners never see
        // a null failure.
        if (passportCommonBean != null) {
            errorMsg = passportCommonBean.msg
        } else {
            joyPassportBean = PassportCommonBean()
            errorMsg = ErrorCode.getErrorMsg(-113)
            joyPassportBean.code = -113
            joyPassportBean.msg = errorMsg
        }
        if (activityValid()) {
            // The UI action and LoginRouter both get the failure, with false marking an
            // unsuccessful login.
            callActionWith<Pair<Boolean, PassportCommonBean>?>(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, joyPassportBean))
            LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN,false, errorMsg,LoginSDKBeanParser.getLoginSDKBean(joyPassportBean, request))
        }
    }
    
    private fun doBiometricLogin(loginRedirectUrl: String, biometricType: Int) {
        // 进行登录流程
        UserCenter.getUserInstance().addLoginRequestListener(biometricLoginListener)
        // The listener is added before the login starts so that a fast response is not missed;
        // detach and innerExitLogin remove it.
        UserCenter.getUserInstance().biometricLogin(loginRedirectUrl, biometricType)
    }
    
    /**
     * 保存生物特征认证结果到本地，本地已有记录时更新
     */
    private fun handleBiometricResult(
        biometricType: Int,
        biometricSceneId: Int,
        operate: Int,
        userId: String?,
        bean: PassportCommonBean,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        // Only code 0 is stored. Every path, including a null conversion or a failed bean, ends by
        // calling callback with null, and the caller's lambdas ignore that argument.
        if (bean.code == 0) {
            val userBiometricBean = BeanUtils.convertBean(bean)
            if (userBiometricBean != null) {
                userBiometricBean.biometricType = biometricType
                userBiometricBean.biometricSceneId = biometricSceneId
                LOGGER.d(TAG, "onResult: mUserId :$userId")
                var uid = userId
                // Verify passes the stored record's uid, while open passes null, so the uid then
                // comes from the converted server bean.
                if (TextUtils.isEmpty(uid)) {
                    uid = userBiometricBean.uid
                }
                LOGGER.d(TAG, "onResult: uid :$uid")
                // The event carries the biometric count read before the insert or update below.
                val bioCount = AccountCountStore.getBiometricCount()
                EventReportBuilder.create(10226L).withParam("bioCount", bioCount.toString()).send()
                // Looks up an existing record by uid and scene: none means insert the converted
                // bean, otherwise update the stored one in place.
                AccountRepository.getInstance().getUserBiometricByUid(uid, biometricSceneId, object : ICallback<UserBiometricBean?>() {
                    override fun call(result: UserBiometricBean?) {
                        if (result == null) {
                            LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is null, start insert")
                            AccountRepository.getInstance().insertUserBiometric(userBiometricBean) {
                                callback?.onResult(null)
                            }
                        } else {
                            LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is not null")
                            // Operate 0 (open) also replaces biometricToken when the new one is
                            // non-empty. Other operates keep the stored token and refresh only
                            // mobile and userName, and mobile is always overwritten, with "" when
                            // the new value is empty.
                            if (operate == 0) {
                                val mobile = userBiometricBean.mobile
                                result.mobile = if (!TextUtils.isEmpty(mobile)) mobile else ""
                                if (!TextUtils.isEmpty(userBiometricBean.userName)) {
                                    result.userName = userBiometricBean.userName
                                }
                                if (!TextUtils.isEmpty(userBiometricBean.biometricToken)) {
                                    result.biometricToken = userBiometricBean.biometricToken
                                }
                            } else {
                                val mobile = userBiometricBean.mobile
                                result.mobile = if (!TextUtils.isEmpty(mobile)) mobile else ""
                                if (!TextUtils.isEmpty(userBiometricBean.userName)) {
                                    result.userName = userBiometricBean.userName
                                }
                            }
                            LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is not null, start update")
                            AccountRepository.getInstance().updateUserBiometric(result) {
                                callback?.onResult(null)
                            }
                        }
                    }
                })
            } else {
                LOGGER.d(TAG, "onResult:")
                callback?.onResult(null)
            }
        } else {
            LOGGER.d(TAG, "onResult:parseBean is null or is not ok")
            callback?.onResult(null)
        }
    }
    
    /**
     * A single instance shared by doBiometricLogin, detach and innerExitLogin, so the same object
     * that was added is the one removed.
     */
    private val biometricLoginListener: UserCenter.DoRequestListener = object : UserCenter.DoRequestListener {
        override fun doRequestSuccess(bean: PassportCommonBean?) {
            LOGGER.d(TAG, "doRequestSuccess")
            var request = loginRequest
            // Any request whose operate is not 44 is replaced by a mock with 44, so recordOperate
            // below always records 44.
            if (request == null || request.operate != 44) {
                request = mockRequest(44)
            }
            AccountCountStore.recordOperate(request.operate)
            val fMsg: String = if (bean != null) {
                // A null success bean still reports a message, taken from code -114.
                bean.msg
            } else ErrorCode.getErrorMsg(-114)
            if (activityValid()) {
                callActionWith<Pair<Boolean, PassportCommonBean>?>(ACTION_KEY_LOGIN_FINISHED, mapLoginData(true, bean))
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true, fMsg, LoginSDKBeanParser.getLoginSDKBean(bean, request))
            }
        }
        
        override fun doRequestWrong(passportCommonBean: PassportCommonBean) {
            // checkCode runs before the activity check, so it runs even when the result is not
            // delivered. Unlike the success path, an existing request is kept whatever its
            // operate.
            checkCode(passportCommonBean)
            var request = loginRequest
            if (request == null) {
                request = mockRequest(44)
            }
            val resultMsg = passportCommonBean.msg
            if (activityValid()) {
                callActionWith<Pair<Boolean, PassportCommonBean>?>(ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, passportCommonBean))
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, resultMsg, LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request))
            }
        }
        
        override fun doRequestWithException(exception: Exception?) {
            if (null != exception) {
                LOGGER.d(TAG, "doRequestWithException:" + exception.message)
            }
            // The exception is only logged; listeners get a fresh bean with code -113 and its
            // message.
            val passportCommonBean = PassportCommonBean()
            val errorMsg = ErrorCode.getErrorMsg(-113)
            passportCommonBean.code = -113
            passportCommonBean.msg = errorMsg
            if (activityValid()) {
                callActionWith<Pair<Boolean, PassportCommonBean>?>(
                    ACTION_KEY_LOGIN_FINISHED, mapLoginData(false, passportCommonBean)
                )
                val request = loginRequest
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, false, errorMsg, LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, (request) ?: mockRequest(44)))
            }
        }
    }
    
    override fun detach() {
        super.detach()
        // Removing the listener stops UserCenter results from reaching a presenter that has been
        // detached.
        UserCenter.getUserInstance().removeLoginRequestListener(biometricLoginListener)
    }
    
    fun onSkipLogin() {
        // 102 marks a skip; onExit uses 101.
        innerExitLogin(102)
    }
    
    override fun onExit() {
        super.onExit()
        innerExitLogin(101)
    }
    
    /**
     * The listener is removed first so that a late login result cannot report success after the
     * exit notice.
     */
    private fun innerExitLogin(errorCode: Int) {
        UserCenter.getUserInstance().removeLoginRequestListener(biometricLoginListener)
        var request: Request? = null
        // The request is taken only while the activity is valid; otherwise the operate-44 mock is
        // used.
        if (activityValid()) {
            request = loginRequest
        }
        if (request == null) {
            request = mockRequest(44)
        }
        val tip = ErrorCode.getErrorMsg(-115)
        val act = activity
        if (act is UserLoginBaseActivity) {
            // && binds tighter than ||, so a skip (102) is always reported, while an exit (101) is
            // reported only if canCallbackCancelLogin() is true. Activities of other types always
            // get the notice.
            if (act != null && act.canCallbackCancelLogin() || errorCode == 102) {
                LoginRouter.notifyExit(request, errorCode, tip)
            }
        } else {
            LoginRouter.notifyExit(request, errorCode, tip)
        }
    }
    
    /**
     * 处理生物特征数据回调
     *
     * @param biometricType 生物特征组件类型
     * @param bioAuthBean    组件回调原始数据
     */
    private fun parseBean(biometricType: Int, bioAuthBean: BioAuthBean?): PassportCommonBean {
        // Has three outcomes: JSON data is parsed, a missing payload is mapped to an error code
        // and message, and a null bean becomes -116 with the type's default message.
        LOGGER.d(TAG, "parseBean：开始解析数据")
        var commonBean = PassportCommonBean()
        var defaultMsg = ""
        // The default message depends on the type: 2 is face, 1 is fingerprint, and anything else
        // is generic.
        when (biometricType) {
            2 -> {
                defaultMsg = "人脸验证失败"
            }
    
            1 -> {
                defaultMsg = "指纹验证失败"
            }
            else -> {
                defaultMsg = "生物特征验证失败"
            }
        }
        if (bioAuthBean != null) {
            if (!TextUtils.isEmpty(bioAuthBean.dataJson)) {
                // 返回值正常，进行解析。
                val jsonData = bioAuthBean.dataJson
                LOGGER.d(TAG, "parseBean:jsonData:$jsonData")
                try {
                    // If parsing throws, the error is logged and the fresh PassportCommonBean is
                    // returned as is, without defaultMsg.
                    commonBean = ResponseParser2.parsePassportCommonBean(jsonData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LOGGER.d(TAG, "parseBean:", e)
                } // 解析数据成JOY的数据
            } else {
                // 无数据。
                if (bioAuthBean.code == 0) {
                    LOGGER.d(TAG, "parseBean:因为没有Data数据，而且Code 为 0，需要构造假数据")
                    // A code of 0 with no data would otherwise pass the code-0 check in
                    // handleBiometricResult as a success. Changing it to -116 also changes the
                    // caller's bioAuthBean.
                    bioAuthBean.code = -116
                }
                commonBean.code = bioAuthBean.code
                // 按传入的错误码取文案，取不到时走默认的错误文案。
                val errorMsg = BiometricErrorCode.getBiometricMessage(commonBean.code, biometricType)
                // The message is looked up by code and type; an empty lookup falls back to the
                // type's default message.
                if (!TextUtils.isEmpty(errorMsg)) {
                    commonBean.msg = errorMsg
                } else {
                    commonBean.msg = defaultMsg
                }
            }
        } else {
            // 无数据。直接返回-116 的错误码分数据。
            commonBean.code = -116
            // A null BioAuth result still yields a failed bean, so callers never get null from
            // parseBean.
            commonBean.msg = defaultMsg
        }
        return commonBean
    }
    
    open fun addLoginActionWith(action: UIAction<Pair<Boolean, PassportCommonBean>?>) {
        // Registers the UI action that callbackLoginError and biometricLoginListener fire with
        // mapLoginData under ACTION_KEY_LOGIN_FINISHED.
        super.addActionWith(ACTION_KEY_LOGIN_FINISHED, action)
    }
    
}
