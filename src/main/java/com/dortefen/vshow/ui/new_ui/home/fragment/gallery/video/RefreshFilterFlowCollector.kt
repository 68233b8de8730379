/*
 * Sits between the upstream load states and the real collector, forwarding a value only when its
 * refresh is NotLoading.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤 LoadStates.refresh，只发射 NotLoading 状态，跳过加载和错误状态
 */
class RefreshFilterFlowCollector(
    private val downstream: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Loading and Error values return at once without reaching downstream. The downstream
        // collector therefore never sees them.
        if (value.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
