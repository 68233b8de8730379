/*
 * A sealed set of event types, each either carrying a payload (style, theme or spot lists, created
 * dramas, a text message, an enable flag) or being a payload-free object for loading and clearing,
 * so a `when` over Event can be exhaustive.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.create

import com.dortefen.vshow.app.data.model.Drama
import com.dortefen.vshow.app.data.model.DramaStyle
import com.dortefen.vshow.app.data.model.Spot
import com.dortefen.vshow.app.data.model.Theme

sealed class Event {
    data class UpdateDramaStyles(val dramaStyles: List<DramaStyle>): Event()

    data class UpdateBusinessDirection(val businessDirection: List<Theme>): Event()

    data class UpdateSellPoint(val spots: List<Spot>): Event()

    /**
     * Has no payload, so the single object instance stands for every clear request, unlike
     * UpdateSellPoint's list.
     */
    data object ClearSellPoint: Event()

    data object LoadingShow: Event()

    data object LoadingHide: Event()

    data class CreateDramaButtonEnable(val isEnable: Boolean): Event()

    data class DramaCreated(val dramas: List<Drama>): Event()

    data class Message(val message: String): Event()
}
