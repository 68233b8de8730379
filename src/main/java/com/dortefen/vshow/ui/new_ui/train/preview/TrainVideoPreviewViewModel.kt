package com.dortefen.vshow.ui.new_ui.train.preview

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.net.Net

/**
 * Keeps the watched position of one training video and reports it: the position on PAUSE, and
 * the video as watched on Done.
 */
class TrainVideoPreviewViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SetVideoId -> setState { copy(id = action.id) }
            is Action.Sync -> setState { copy(position = action.position) }
            Action.PAUSE -> {
                if (state.id.isEmpty()) return
                val id = state.id
                val position = state.position
                viewModelScope.doRequest(onCall = { Net.apiService.syncTrainVideoProgress(id, position) })
            }
            Action.Done -> {
                if (state.id.isEmpty()) return
                val id = state.id
                viewModelScope.doRequest(onCall = { Net.apiService.doneTrainVideo(id) })
            }
        }
    }
}
