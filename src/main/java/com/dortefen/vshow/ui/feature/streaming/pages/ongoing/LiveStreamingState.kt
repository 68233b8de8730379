package com.dortefen.vshow.ui.feature.streaming.pages.ongoing

// 直播状态
data class LiveStreamingState(
    val tag: String="live_streaming"
)
