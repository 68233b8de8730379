/*
 * Inputs sent to a view model, each wrapping its payload: a page-from string, an image-generation
 * DTO or an AiGenV2 value.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v2

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGenV2

sealed class Action {

    data class PageFrom(val pageFrom: String) : Action()

    data class GenerateImage(val dto: GenerateImageDTO) : Action()

    data class DoAiGen(val aiGen: AiGenV2) : Action()
}
