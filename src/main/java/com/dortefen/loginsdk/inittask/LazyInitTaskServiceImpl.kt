/*
 * Delays biometric SDK setup until a login config exists. startInitBiometricTask either calls
 * BiometricInitTask.lazyInit at once or queues a LazyTask, and runAllLazyTask later drains and
 * runs that queue. Both queue operations lock on the class object, and the single instance is
 * reached through instance.
 */
package com.dortefen.loginsdk.inittask

import android.util.SparseArray
import com.dortefen.loginsdk.data.LoginEnvironment
import com.dortefen.loginsdk.external.ILazyInitTaskService
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.thread.LazyTask

class LazyInitTaskServiceImpl private constructor() : ILazyInitTaskService {
    /**
     * Keyed by each task's hashCode, but a task whose threadName matches one already queued is
     * dropped.
     */
    private val lazyInitTaskArray = SparseArray<LazyTask>()

    private fun addLazyTask(task: LazyTask?) {
        if (task == null) {
            LOGGER.d(TAG, "addLazyTask task is null")
            return
        }
        synchronized(LazyInitTaskServiceImpl::class) {
            val hashCode = task.hashCode()
            val size = lazyInitTaskArray.size()
            for (i in 0 until size) {
                val keyAt = lazyInitTaskArray.keyAt(i)
                if (lazyInitTaskArray.get(keyAt) != null
                    && lazyInitTaskArray.get(keyAt).threadName == task.threadName
                ) {
                    LOGGER.d(TAG, "addLazyTask 已经存在LazyTask，此Task被丢弃")
                    return
                }
            }
            lazyInitTaskArray.put(hashCode, task)
        }
    }

    /**
     * 运行被延迟执行的加载任务
     */
    fun runAllLazyTask() {
        val lazyInitTaskList: ArrayList<LazyTask> = ArrayList()
        synchronized(LazyInitTaskServiceImpl::class) {
            val size = lazyInitTaskArray.size()
            for (i in 0 until size) {
                val keyAt = lazyInitTaskArray.keyAt(i)
                if (lazyInitTaskArray.get(keyAt) != null) {
                    val task = lazyInitTaskArray.get(keyAt)
                    lazyInitTaskList.add(task)
                }
            }
            // The tasks are copied and the array cleared under the lock, then run after it is
            // released; tasks queued during the run wait for the next call.
            lazyInitTaskArray.clear()
        }
        for (task in lazyInitTaskList) {
            task.run()
        }
    }

    /**
     * 初始化生物认证SDK，配置尚未就绪时延迟到runAllLazyTask中执行
     */
    override fun startInitBiometricTask() {
        if (LoginEnvironment.getLoginConfig() == null) {
            LOGGER.d(TAG, "startInitBiometricTask:nameRunnable name " + "javaClass")
            addLazyTask(object : LazyTask() {
                override fun run() {
                    // The config is read when the task runs, not when it is queued. This path
                    // builds a new BiometricInitTask instead of going through the companion, so it
                    // bypasses the shared task and the early isAlreadyInit return.
                    BiometricInitTask(LoginEnvironment.getLoginConfig()).execute()
                }
            })
        } else {
            LOGGER.d(TAG, "startInitBiometricTask:BiometricInitTask lazyInit")
            BiometricInitTask.lazyInit(LoginEnvironment.getLoginConfig())
        }
    }

    object SingletonHolder {
        /**
         * Created on first access to instance, which makes the singleton lazily, once.
         */
        val mInstance = LazyInitTaskServiceImpl()
    }

    companion object {
        private const val TAG = "LazyInitTaskServiceImpl"

        @JvmStatic
        val instance: LazyInitTaskServiceImpl
            get() = SingletonHolder.mInstance
    }
}
