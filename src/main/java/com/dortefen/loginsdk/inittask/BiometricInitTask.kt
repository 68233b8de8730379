/*
 * Runs one-time setup of the BioAuth SDK on a shared worker thread. The companion's init and
 * lazyInit reuse a single task instance and return early once the shared isAlreadyInit flag is
 * set. init posts the setup at once and answers through an InitCallback, while process sends a
 * delayed message to InitSoterHandler. Both skip setup in guest mode, without a config or context,
 * or when BioAuth is not injected or biometric-status is false.
 */
package com.dortefen.loginsdk.inittask

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.data.LoginEnvironment
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth
import com.dortefen.loginsdk.thirdapi.bioauth.InitCallback
import com.dortefen.loginsdk.thread.ThreadHelper

class BiometricInitTask(config: LoginSdk.LoginConfig?) : InitTask(config, true) {
    /**
     * Built once from ThreadHelper's worker looper and reused by later calls on this instance; it
     * stays null if no worker thread exists, and then nothing is posted.
     */
    private var mInitSoterHandler: InitSoterHandler? = null

    /**
     * Handles queued setup messages on the worker looper; init_prepare_ask passes prepareAsk true
     * to BioAuth.init, any other what passes false.
     */
    class InitSoterHandler(looper: Looper) : Handler(looper) {
        companion object {
            const val TAG = "InitSoterHandler"
            const val init_prepare_ask = 0
            const val init_default = 1
            const val DELAY_MILLIS = 2500L
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val prepareAsk = msg.what == init_prepare_ask
            LOGGER.d(TAG, "handleMessage init soter : prepareAsk:$prepareAsk")
            try {
                // Checking the shared flag drops a delayed message that arrives after another path
                // has already set up BioAuth.
                if (!isAlreadyInit) {
                    BioAuth.init(prepareAsk, null)
                    isAlreadyInit = true
                } else {
                    LOGGER.d(TAG, "handleMessage init soter alreadyInit")
                }
            } catch (e: Exception) {
                LOGGER.d(TAG, "handleMessage:", e)
            }
        }
    }

    /**
     * 主动初始化生物认证SDK，无需或无法初始化时直接回调callback
     */
    fun init(callback: InitCallback?) {
        //Step1
        if (LoginEnvironment.isGuestMode()) {
            LOGGER.d(TAG, "BiometricInitTask: 游客模式，不需要进行初始化三方SDK")
            // These early exits still call onInited, so a caller is not left waiting for a setup
            // that will not run.
            callback?.onInited()
            return  //游客模式不需要进行初始化
        }
        if (config == null) {
            LOGGER.d(TAG, "BiometricInitTask: 当前config is null 不需要初始化")
            callback?.onInited()
            return
        }

        //step2
        if (LoginEnvironment.context == null) {
            LOGGER.d(TAG, "BiometricInitTask:  context is null")
            callback?.onInited()
            return
        }

        //step3
        if (mInitSoterHandler == null) {
            val workerThread = ThreadHelper.getWorkerThread()
            if (workerThread != null) {
                val looper = workerThread.looper
                mInitSoterHandler = InitSoterHandler(looper)
            }
        }

        //step4
        val isInject = BioAuth.isInject()
        // biometric-status decides whether setup runs at all, and biometric-load-ask becomes
        // BioAuth.init's prepareAsk argument; true is passed as the fallback for both.
        val isAllowInit =
            ConfigStore.getBoolean("biometric-status", true)
        val isAllowInitKey: Boolean =
            ConfigStore.getBoolean("biometric-load-ask", true)
        LOGGER.d(
            TAG,
            "BioAuth:isInject:" + isInject + "  isAllowInit:" + isAllowInit + "  isAllowInitKey:" + isAllowInitKey
        )

        //step5
        if (isInject && isAllowInit) {
            val delayTime: Long = ConfigStore.getLong(
                "biometric-load-delay-time",
                InitSoterHandler.DELAY_MILLIS
            )
            LOGGER.d(TAG, "BioAuth:init delayTime:$delayTime")
            // Posted with no delay, unlike process. On success the callback goes to BioAuth.init
            // and the runnable returns. If BioAuth was already set up or init threw, onInited is
            // called here so the caller is still answered.
            mInitSoterHandler?.post(Runnable {
                try {
                    if (!isAlreadyInit) {
                        BioAuth.init(isAllowInitKey, callback)
                        isAlreadyInit = true
                        return@Runnable
                    }
                } catch (e: Exception) {
                    LOGGER.d(InitSoterHandler.TAG, "handleMessage:", e)
                }
                callback?.onInited()
            })
        } else {
            LOGGER.d(TAG, "BioAuth:init false")
            callback?.onInited()
        }
    }

    override fun process() {
        //step1
        if (LoginEnvironment.isGuestMode()) {
            LOGGER.d(TAG, "BiometricInitTask: 游客模式，不需要进行初始化三方SDK")
            return  //游客模式不需要进行初始化
        }

        if (config == null) {
            LOGGER.d(TAG, "BiometricInitTask: 当前config is null 不需要初始化")
            return
        }

        //step2
        if (LoginEnvironment.context == null) {
            LOGGER.d(TAG, "BiometricInitTask:  context is null")
            return
        }

        //step3
        if (mInitSoterHandler == null) {
            val workerThread: HandlerThread? = ThreadHelper.getWorkerThread()
            if (workerThread != null) {
                val looper: Looper = workerThread.looper
                mInitSoterHandler = InitSoterHandler(looper)
            }
        }

        //step4
        val isInject: Boolean = BioAuth.isInject()
        val isAllowInit: Boolean =
            ConfigStore.getBoolean("biometric-status", true)
        val isAllowInitKey: Boolean =
            ConfigStore.getBoolean("biometric-load-ask", true)
        LOGGER.d(
            TAG,
            "BioAuth:isInject:" + isInject + "  isAllowInit:" + isAllowInit + "  isAllowInitKey:" + isAllowInitKey
        )

        //step5
        if (isInject && isAllowInit) {
            // With no biometric-load-delay-time override the delay is 2500 ms. If
            // biometric-load-ask is also true, init_prepare_ask is delivered 2.5 s later and
            // BioAuth.init(true, null) runs then.
            val delayTime: Long = ConfigStore.getLong(
                "biometric-load-delay-time",
                InitSoterHandler.DELAY_MILLIS
            )
            LOGGER.d(TAG, "BioAuth:init delayTime:$delayTime")
            //初始化SOTER
            mInitSoterHandler?.apply {
                if (isAllowInitKey) {
                    sendEmptyMessageDelayed(
                        InitSoterHandler.init_prepare_ask,
                        delayTime
                    )
                } else {
                    sendEmptyMessageDelayed(
                        InitSoterHandler.init_default,
                        delayTime
                    )
                }
            }
        } else {
            LOGGER.d(TAG, "BioAuth:init false")
        }
    }

    companion object {
        const val TAG = "BiometricInitTask"
        /**
         * Shared by init and lazyInit, so both reuse the first instance and its handler; a config
         * passed in later calls is ignored once it exists.
         */
        var task: BiometricInitTask? = null
        /**
         * Volatile, so the write made on the worker thread is seen by companion calls on other
         * threads.
         */
        @Volatile
        var isAlreadyInit = false

        fun init(config: LoginSdk.LoginConfig?, callback: InitCallback?) {
            if (isAlreadyInit) {
                LOGGER.d(TAG, "lazyInit 该Task已经被初始化过，丢弃Task")
                callback?.onInited()
                return
            }
            if (task == null) {
                task = BiometricInitTask(config)
            }
            task?.init(callback)
        }

        fun lazyInit(config: LoginSdk.LoginConfig?) {
            if (isAlreadyInit) {
                LOGGER.d(TAG, "lazyInit 该Task已经被初始化过，丢弃Task")
                return
            }
            if (task == null) {
                task = BiometricInitTask(config)
            }
            task?.execute()
        }
    }
}
