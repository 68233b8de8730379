/*
 * View model state holding only a fixed tag string.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.completed

data class LiveStreamingState(
    val tag: String = "live_streaming"
)
