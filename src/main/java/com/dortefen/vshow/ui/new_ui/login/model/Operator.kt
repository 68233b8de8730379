/*
 * Maps carrier identifiers from several sources onto four constants, each holding a code, a
 * display name, and the agreement title and URL shown for that carrier. The companion offers four
 * converters, for string names or codes, integer values, the code field and gateway constant
 * names. Each converter falls back to UNKNOWN for null or unmatched input, and UNKNOWN reuses the
 * China Mobile agreement.
 */
package com.dortefen.vshow.ui.new_ui.login.model

/**
 * 运营商枚举
 */
enum class Operator(
    val code: String,
    val displayName: String,
    val protocolTitle: String,
    val protocolUrl: String
) {
    /**
     * 中国移动
     */
    CHINA_MOBILE(
        code = "1",
        displayName = "中国移动",
        protocolTitle = "《中国移动认证服务协议》",
        protocolUrl = "https://wap.cmpassport.com/resources/html/contract.html"
    ),

    /**
     * 中国联通
     */
    CHINA_UNICOM(
        code = "2",
        displayName = "中国联通",
        protocolTitle = "《中国联通认证服务协议》",
        protocolUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html"
    ),

    /**
     * 中国电信
     */
    CHINA_TELECOM(
        code = "3",
        displayName = "中国电信",
        protocolTitle = "《中国电信认证服务协议》",
        protocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
    ),

    /**
     * 未知运营商
     */
    UNKNOWN(
        code = "0",
        displayName = "未知运营商",
        protocolTitle = "《中国移动认证服务协议》",
        protocolUrl = "https://wap.cmpassport.com/resources/html/contract.html"
    );

    companion object {
        /**
         * 从SDK的Operator值转换（String类型）
         */
        fun fromSdkOperator(operator: String?): Operator {
            // Accepts either the enum name or the numeric code string, so "1" and "CHINA_MOBILE"
            // both map to CHINA_MOBILE.
            return when (operator) {
                "CHINA_MOBILE", "1" -> CHINA_MOBILE
                "CHINA_UNICOM", "2" -> CHINA_UNICOM
                "CHINA_TELECOM", "3" -> CHINA_TELECOM
                else -> UNKNOWN
            }
        }

        /**
         * 从SDK的Operator值转换（Int类型）
         * 2=移动, 3=联通, 1=电信
         */
        fun fromSdkOperator(operator: Int?): Operator {
            // The integer numbering differs from the code field: integer 1 maps to CHINA_TELECOM,
            // while code "1" is CHINA_MOBILE.
            return when (operator) {
                2 -> CHINA_MOBILE    // 移动
                3 -> CHINA_UNICOM    // 联通
                1 -> CHINA_TELECOM   // 电信
                else -> UNKNOWN
            }
        }

        /**
         * 从运营商代码转换
         */
        fun fromCode(code: String?): Operator {
            // Scans every constant in order, so "0" matches UNKNOWN directly.
            return values().find { it.code == code } ?: UNKNOWN
        }

        /**
         * 从SDK网关常量转换
         */
        fun fromSdkGatewayConstant(gatewayConstant: String?): Operator {
            // Matching is exact and case-sensitive, so "chinamobile" yields UNKNOWN.
            return when (gatewayConstant) {
                "ChinaMobile" -> CHINA_MOBILE
                "ChinaUnicom" -> CHINA_UNICOM
                "ChinaTelecom" -> CHINA_TELECOM
                else -> UNKNOWN
            }
        }
    }
}
