/*
 * Closed set of requests: generate an image from a GenerateImageDTO, or set the current TxtGen.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.TxtGen

sealed class Action {

    data class GenerateImage(val dto: GenerateImageDTO) : Action()

    data class SetTxtGen(val txtGen: TxtGen) : Action()

}
