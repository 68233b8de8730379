/*
 * Closed set of one-off signals: show or hide loading indicators, pass streamed text or a stream
 * failure, set title and tags, or show a message.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v3

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.PhoGen

sealed class Event {
    data object ShowLoading : Event()
    data object StreamError : Event()
    data object HideLoading : Event()
    data class SetTitle(val title: String) : Event()
    data class SetTags(val tags: String) : Event()
    data class StreamResponse(val message: String) : Event()
    data object GenLoadingHide : Event()
    data object CheckIfTagAlreadyAdd : Event()
    data object TitleLoadingHide : Event()

    /**
     * Pairs the generated results with the request that produced them, so the publish step
     * receives both together.
     */
    data class LaunchPublish(val phoGen: List<PhoGen>, val dto: GenerateImageDTO) : Event()

    data class Message(val message: String) : Event()
}
