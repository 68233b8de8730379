/*
 * One-off signals a view model sends to its UI: loading toggles, generated photos paired with
 * their request for publishing, tag and title text, messages, and streamed text or a stream
 * failure.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v2

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.PhoGen

sealed class Event {

    data object ShowLoading : Event()

    data object HideLoading : Event()

    data object GenLoadingHide: Event()

    data object TitleLoadingHide : Event()

    data class LaunchPublish(
        val phoGen: List<PhoGen>,
        val dto: GenerateImageDTO,
    ) : Event()

    data class SetTags(val tags: String) : Event()

    data class SetTitle(val title: String) : Event()

    data class Message(val message: String) : Event()

    data object CheckIfTagAlreadyAdd : Event()

    data object StreamError : Event()

    data class StreamResponse(val message: String) : Event()
}
