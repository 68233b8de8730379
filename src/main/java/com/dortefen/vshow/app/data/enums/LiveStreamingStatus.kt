package com.dortefen.vshow.app.data.enums

/**
 * 直播状态
 */
enum class LiveStreamingStatus(val value: Int) {
    /**
     * Value is the status code. It equals the ordinal now, so reordering entries would split them.
     */
    reserved(value = 0),   // 预约
    ongoing(value = 1),    // 进行中
    completed(value = 2)   // 已结束
}
