/*
 * Keeps one process-wide set of extra request header pairs. addHeaderParam(s) filter pairs and
 * merge them into one ordered map, getHeaderParams hands out copies, and removeHeader drops a key.
 * Every access to the shared map is synchronized on that map.
 */
package com.dortefen.loginsdk.data

import com.dortefen.loginsdk.external.IReqExtendParamsService
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.report.WmdaReporter

object ReqExtendParamsServiceImpl : IReqExtendParamsService {

    const val TAG = "ReqExtendParamsServiceImpl";

    private val reqExtParams = LinkedHashMap<String, String>() //有序LinkedHashMap

    override fun addHeaderParam(key: String?, value: String?) {
        addHeaderParams(mapOf(key to value))
    }

    override fun addHeaderParams(params: Map<String?, String?>?) {
        try {
            LOGGER.d(TAG, "setReqExtendParams, params:$params")
            // Pairs are filtered into a local map first, so the lock is held only for putAll. A
            // pair with a null key or value is skipped. A key already present takes the new value
            // but keeps its original position.
            val reqExtentParams = LinkedHashMap<String, String>()
            if (params == null || params.isEmpty()) { //所有的参数不能为空
                LOGGER.d(TAG, "setReqExtendParams params is null or size <= 0")
                return
            }
            for ((key, value) in params) {
                if (key == null || value == null) {
                    continue
                }
                reqExtentParams[key] = value
            }
            synchronized(reqExtParams) {
                reqExtParams.putAll(reqExtentParams)
            }
            // Only the accepted pairs are reported, as event 10196; if every pair had a null key
            // or value, an empty map is still reported.
            WmdaReporter.trackEventWithParams(10196L,
                HashMap(reqExtentParams)
            )
        } catch (e: Exception) {
            LOGGER.d(TAG, "setReqExtendParams:", e)
        }
    }

    //获取额外参数
    override fun getHeaderParams(): HashMap<String, String> {
        synchronized(reqExtParams) {
            // Returns a snapshot copy, so callers can change it without touching the shared map or
            // holding the lock.
            return HashMap(reqExtParams)
        }
    }

    override fun removeHeader(key: String?) {
        LOGGER.d(TAG, "setReqExtendParams:$key")
        synchronized(reqExtParams) {
            reqExtParams.remove(key)
        }
    }
}
