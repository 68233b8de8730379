/*
 * Immutable screen state with a single tag, passed as the reserved view model's initial state.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.reserved

data class LiveStreamingState(
    val tag: String = "live_streaming"
)
