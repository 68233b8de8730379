/*
 * Keeps the preview's image list, selected index and selected URL in the base-class state flow,
 * changed only through dispatchAction. SyncData loads the list and starting index, UpdatePosition
 * follows paging, ReplaceImage swaps the selected entry, and CoverSet moves the selected image to
 * the front before emitting a CoverSet event.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

import com.dortefen.vshow.app.core.VShowViewModel
import kotlinx.coroutines.flow.update

class ImagePreviewViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SyncData -> syncData(action.images, action.position)
            is Action.UpdatePosition -> updatePosition(action.position)
            Action.CoverSet -> coverSet()
            is Action.ReplaceImage -> replaceImage(action.image)
        }
    }

    private fun coverSet() {
        val images = state.images.toMutableList()
        // For example, [a,b,c] at position 2 becomes [c,a,b] with position 0 and preview c.
        moveToFirst(images, state.position)
        mutableStateFlow.update {
            it.copy(
                images = images.toMutableList(),
                position = 0,
                preview = images[0]
            )
        }
        sendEvent(Event.CoverSet)
    }

    private fun moveToFirst(images: MutableList<String>, index: Int) {
        // Index 0 is already first, and an out-of-range index leaves the list untouched.
        if (index in 1 until images.size) {
            val imageToMove = images.removeAt(index)
            images.add(0, imageToMove)
        }
    }

    private fun replaceImage(image: String) {
        val images = state.images.toMutableList()
        val size = images.size

        // An out-of-range position leaves the state unchanged, and the position itself never
        // changes here.
        if (state.position in 0 until size) {
            images[state.position] = image

            mutableStateFlow.update {
                it.copy(images = images, preview = image)
            }
        }
    }

    private fun syncData(images: List<String>, position: Int) {
        mutableStateFlow.update {
            // The position is stored as given, even when it is out of range.
            it.copy(images = images, position = position, preview = if (images.isNotEmpty() && position in images.indices) images[position] else "")
        }
    }

    private fun updatePosition(position: Int) {
        val images = state.images
        if (position in images.indices) {
            mutableStateFlow.update {
                it.copy(preview = images[position], position = position)
            }
        }
    }
    fun getCurrentImageUrl(): String {
        return state.preview
    }

    fun canSetAsCover(): Boolean {
        // Index 0 is already the cover.
        return state.position > 0
    }

}
