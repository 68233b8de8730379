/*
 * Wraps a carrier gateway phone lookup result for the business layer, built either from an SDK
 * bean with fromSdkBean or as a failure with createFailure. Each instance records its creation
 * time, which isExpired compares with a caller-given cache window, while isValid requires code 0
 * and a non-blank phone.
 */
package com.dortefen.vshow.ui.new_ui.login.model

import com.dortefen.loginsdk.model.GatewayInfoBean

/**
 * 网关手机号信息数据类
 *
 * 从SDK的GatewayInfoBean转换而来，方便在业务层使用
 *
 * @param phone 手机号
 * @param code 错误码（0为成功，其他为失败）
 * @param operator 运营商
 * @param message 错误信息
 * @param timestamp 获取时间戳
 */
data class GatewayInfo(
    val phone: String?,
    val code: Int,
    val operator: Operator = Operator.UNKNOWN,
    val message: String? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * 判断是否有效
     * code == 0 且 phone 不为空
     */
    val isValid: Boolean
        get() = code == 0 && !phone.isNullOrBlank()

    /**
     * 是否已过期
     * @param cacheTimeMs 缓存时间（毫秒）
     */
    fun isExpired(cacheTimeMs: Long): Boolean {
        // The comparison is strict: with timestamp 1000 and a window of 500, the result is expired
        // only from time 1501 on.
        return System.currentTimeMillis() - timestamp > cacheTimeMs
    }

    companion object {
        /**
         * 从SDK的GatewayInfoBean转换
         */
        fun fromSdkBean(sdkBean: GatewayInfoBean?): GatewayInfo {
            // A null bean still produces a failure object with code -1, so this method never
            // returns null.
            return if (sdkBean != null) {
                // The message stays null and the timestamp is set to the current time, not taken
                // from the bean.
                GatewayInfo(
                    phone = sdkBean.phone,
                    code = sdkBean.code,
                    operator = Operator.fromSdkOperator(sdkBean.operator)
                )
            } else {
                GatewayInfo(
                    phone = null,
                    code = -1,
                    operator = Operator.UNKNOWN,
                    message = "SDK返回空数据"
                )
            }
        }

        /**
         * 创建失败状态
         */
        fun createFailure(code: Int = -1, message: String = "获取网关信息失败"): GatewayInfo {
            return GatewayInfo(
                phone = null,
                code = code,
                operator = Operator.UNKNOWN,
                message = message
            )
        }
    }
}
