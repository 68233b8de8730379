/*
 * Requests from the settings screen: set sell-point text, fetch sell points by keyword and
 * optional city, or set city or service type.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.setting

sealed class Action {
    data class UpdateSellPoint(val sellPoints: String) : Action()

    data class FetchSellPoint(val keyword: String, val city: String = "") : Action()

    data class UpdateCityName(val cityName: String) : Action()

    data class UpdateServiceType(val serviceType: String) : Action()
}
