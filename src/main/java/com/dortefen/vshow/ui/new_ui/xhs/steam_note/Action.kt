/*
 * Sealed set of inputs to handle: record the page origin, start an AI generation, or generate
 * images from a DTO.
 */
package com.dortefen.vshow.ui.new_ui.xhs.steam_note

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGen

sealed class Action {
  data class PageFrom(val pageFrom: String) : Action()
  data class DoAiGen(val aiGen: AiGen):Action()
  data class GenerateImage(val dto: GenerateImageDTO):Action()
}
