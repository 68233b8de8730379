/*
 * Replies to the settings screen: sell points given as spots, or cleared.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.setting

import com.dortefen.vshow.app.data.model.Spot

sealed class Event {
    data class UpdateSellPoint(val spots: List<Spot>) : Event()
    object ClearSellPoint : Event()
}
