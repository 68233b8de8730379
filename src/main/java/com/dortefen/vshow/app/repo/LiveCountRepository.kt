/*
 * Keeps one shared LiveCount in a StateFlow: collectors observe stateFlow, callers read state as a
 * snapshot, and update merges new counts in.
 */
package com.dortefen.vshow.app.repo

import com.dortefen.vshow.app.data.LiveCount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object LiveCountRepository {
    private val mutableStateFlow = MutableStateFlow(LiveCount())
    val stateFlow = mutableStateFlow.asStateFlow()
    val state: LiveCount
        get() = mutableStateFlow.value

    fun update(liveCount: LiveCount?) {
        // A null argument is ignored, and only the three counts are copied, so other LiveCount
        // fields keep their current values.
        liveCount?.let { newCount ->
            mutableStateFlow.update {
                it.copy(
                    reservedNum = newCount.reservedNum,
                    ongoingNum = newCount.ongoingNum,
                    completedNum = newCount.completedNum
                )
            }
        }
    }
}
