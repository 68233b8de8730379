/*
 * User intents for the clue radar settings screen: saving under a category name with an optional
 * id, or picking a category, city or province.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings

import com.dortefen.vshow.app.data.model.ChildCate
import com.dortefen.vshow.app.data.model.City
import com.dortefen.vshow.app.data.model.Province

sealed class Action {
    data class Save(val cateName: String, val id: String?) : Action()
    data class SetSelectionCate(val childCate: ChildCate) : Action()
    data class SetSelectionCity(val city: City) : Action()
    data class SetSelectionProvince(val province: Province) : Action()
}
