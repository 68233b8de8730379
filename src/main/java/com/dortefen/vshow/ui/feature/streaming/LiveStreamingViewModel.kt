/*
 * Holds LiveStreamingState for LiveStreamingActivity; actions are typed as Unit and dispatchAction
 * ignores them.
 */
package com.dortefen.vshow.ui.feature.streaming

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.ui.feature.streaming.pages.reserved.LiveStreamingState

/**
 * 正在直播管理 - Activity的ViewModel
 */
internal class LiveStreamingViewModel : VShowViewModel<LiveStreamingState, Unit, Unit>(
    initialState = LiveStreamingState()
) {
    override fun dispatchAction(action: Unit) {

    }
}
