/*
 * Holds the publish screen's generated text and image list, and changes them only through
 * dispatchAction. Each image action first replaces the state's list and then sends an event
 * carrying the same urls, position or list, which a listener can replay on its own copy of the
 * images.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish

import com.dortefen.vshow.app.core.VShowViewModel
import kotlinx.coroutines.flow.update

class XhsNotePublishViewModel :
    VShowViewModel<State, Event, Action>(
        State()
    ) {

    /**
     * Reads the list from the current state, so it reflects the most recent update.
     */
    val images: List<String>
        get() = state.images

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SyncTxtGen -> {
                mutableStateFlow.update {
                    it.copy(
                        txtGen = action.txtGen
                    )
                }
            }

            is Action.ImagesAdd -> {
                addImages(action.urls)
                sendEvent(Event.ImageAdd(action.urls))
            }

            is Action.ImagesDelete -> {
                deleteImage(action.position)
                sendEvent(Event.ImageDelete(action.position))
            }

            is Action.SyncImage -> {
                syncImages(action.images)
                sendEvent(Event.ImageSync(action.images))
            }
        }
    }

    private fun addImages(urls: List<String>) {
        val combined = images.toMutableList()
        combined.addAll(urls)
        mutableStateFlow.update { it.copy(images = combined) }
    }

    /**
     * An out-of-range position throws from removeAt before the state changes or any event is sent.
     */
    private fun deleteImage(position: Int) {
        val updated = images.toMutableList()
        updated.removeAt(position)
        mutableStateFlow.update { it.copy(images = updated) }
    }

    private fun syncImages(images: List<String>) {
        mutableStateFlow.update { it.copy(images = images) }
    }
}
