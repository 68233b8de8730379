package com.dortefen.vshow.app.push

/**
 * Push动作类型
 */
enum class ActionType(val type: String) {
    /**
     * 打开页面
     */
    Page("page");

    /**
     * Lookup is exact and case-sensitive; any unlisted value returns null.
     */
    companion object {
        /**
         * 根据type值获取对应的ActionType
         * @param type 字符串类型值
         * @return 对应的ActionType枚举值，如果未找到则返回null
         */
        fun fromType(type: String): ActionType? = ActionType.entries.find { it.type == type }
    }
}
