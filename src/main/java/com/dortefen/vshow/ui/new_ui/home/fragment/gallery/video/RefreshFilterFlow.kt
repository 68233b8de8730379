/*
 * A cold Flow that passes on only the CombinedLoadStates whose refresh state is NotLoading.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义 Flow，只发射 LoadStates.refresh 为 NotLoading 的状态
 */
class RefreshFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Each collect starts a fresh upstream collection, filtered by a new wrapping collector.
        upstream.collect(RefreshFilterFlowCollector(collector))
    }
}
