/*
 * Turns flow actions into room start and stop requests and into state updates. SetFlowVideoAction
 * stores its url and id in the state. The start and stop actions then read that stored id, which
 * stays FlowState's default until a set action arrives. A reply with a nonzero status, or a failed
 * call, becomes a message event, and only a successful stop emits StopFlowEvent.
 */
package com.dortefen.vshow.ui.feature.flow

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net

import kotlinx.coroutines.flow.update

class FlowViewModel : VShowViewModel<FlowState, FlowEvent, FlowAction>(FlowState()) {
    override fun dispatchAction(action: FlowAction) {
        when (action) {
            FlowAction.Internal.StartFlowAction -> start(state.id)

            FlowAction.Internal.StopFlowAction -> stop(state.id)

            is FlowAction.SetFlowVideoAction -> {
                mutableStateFlow.update {
                    // Arguments are positional, so url and id fill FlowState's first two
                    // constructor parameters in that order.
                    it.copy(
                        action.url,
                        action.id
                    )
                }
            }
        }
    }

    private fun start(id: Int) {
        viewModelScope.fetch({
            Net.apiService.startByRoomId(id)
        }, {
            if (it.status != 0) {
                sendEvent(FlowEvent.ContentMessageEvent(it.msg))
            }
        }, {
            // A failure without a message falls back to the fixed network-error text.
            sendEvent(FlowEvent.ContentMessageEvent(it.message ?: "网络异常,请重试"))
        })
    }

    private fun stop(id: Int) {
        viewModelScope.fetch({
            Net.apiService.closeByRoomId(id)
        }, {
            if (it.status == 0) {
                sendEvent(FlowEvent.StopFlowEvent)
            } else {
                sendEvent(FlowEvent.ContentMessageEvent(it.msg))
            }
        }, {
            sendEvent(FlowEvent.ContentMessageEvent(it.message ?: "网络异常,请重试"))
        })
    }
}
