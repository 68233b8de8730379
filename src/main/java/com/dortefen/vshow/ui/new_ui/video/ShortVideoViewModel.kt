/*
 * Holds the state shared by the short video pages and turns each action into either a state update
 * or a one-shot event. Setter actions build a new State with copy inside update, so each change
 * replaces the whole snapshot at once. Navigate and Finish go out as events that the activity
 * handles. Incoming lists are copied with toMutableList, so later changes to the caller's list do
 * not reach the state. Read-only getters return fields of the current snapshot.
 */
package com.dortefen.vshow.ui.new_ui.video

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Drama
import kotlinx.coroutines.flow.update

/**
 *  短视频管理 VM
 */
class ShortVideoViewModel : VShowViewModel<State, Event, ShortVideoAction>(State()) {

    override fun dispatchAction(action: ShortVideoAction) {
        when (action){
            is ShortVideoAction.SetVideoIds -> {
                // The list is copied, so the stored videoIds are separate from the list in the
                // action.
                mutableStateFlow.update { it.copy(videoIds = action.videoIds.toMutableList()) }
            }
            is ShortVideoAction.Navigate -> { sendEvent(Event.Navigate(action.page)) }
            ShortVideoAction.Finish -> { sendEvent(Event.Finish) }
            is ShortVideoAction.SetStatusBarAppearance -> {
                mutableStateFlow.update { it.copy(isLightStatusBar = action.isLightStatusBar) }
            }
            is ShortVideoAction.SetNeedMaterial -> {
                mutableStateFlow.update { it.copy(isNeedMaterial = action.isNeedMaterial) }
            }

            is ShortVideoAction.SetDrama -> {
                mutableStateFlow.update { it.copy(drama = action.drama.toMutableList()) }
            }

            is ShortVideoAction.SetCreateDramaDTO -> {
                mutableStateFlow.update { it.copy(createDramaDTO = action.createDramaDTO) }
            }
            is ShortVideoAction.UpdateSetting -> {
                // All three setting fields change in one copy, so an observer never sees only some
                // of them updated.
                mutableStateFlow.update {
                    it.copy(serviceType = action.serviceType,
                        sellPoints = action.sellPoints,
                        cityName = action.cityName)
                }
            }
            is ShortVideoAction.UpdateServiceType -> {
                // Only serviceType changes here; sellPoints and cityName keep their values.
                mutableStateFlow.update { it.copy(serviceType = action.serviceType) }
            }
        }
    }

    /**
     * These getters read the state at the moment of the call; to get changes over time, collect
     * stateFlow.
     */
    val videoIds: List<String> get() {
        return state.videoIds
    }

    val drams: List<Drama> get() {
        return state.drama
    }

    val createDramaDTO: CreateDramaDTO? get() {
        return state.createDramaDTO
    }

    val sellPoints: String get() {
        return state.sellPoints
    }

    val cityName: String get() {
        return state.cityName
    }

    val serviceType: String get() {
        return state.serviceType
    }


}
