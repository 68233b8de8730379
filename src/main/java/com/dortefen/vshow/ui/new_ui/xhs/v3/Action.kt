/*
 * Closed set of requests to handle: run an AI generation, generate an image from a DTO, or record
 * the originating page.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v3

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGenV3

sealed class Action {
    data class DoAiGen(val aiGen: AiGenV3) : Action()
    data class GenerateImage(val dto: GenerateImageDTO) : Action()

    data class PageFrom(val pageFrom: String): Action()
}
