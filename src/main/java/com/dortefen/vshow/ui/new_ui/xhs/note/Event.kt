/*
 * Closed set of outputs: show or hide loading, pass a message, or launch publishing.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.PhoGen

sealed class Event {

    data object ShowLoading : Event()

    data object HideLoading : Event()

    data class Message(val message: String) : Event()

    /**
     * Pairs the generated photos with the request that produced them.
     */
    data class LaunchPublish(val phoGen: List<PhoGen>, val dto: GenerateImageDTO) : Event()

}
