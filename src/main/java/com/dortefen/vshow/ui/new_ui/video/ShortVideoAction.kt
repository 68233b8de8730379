/*
 * Sealed set of actions: Navigate and Finish, plus cases that each carry values for service type,
 * status bar appearance, video ids, settings, dramas, a CreateDramaDTO and a material flag.
 * Because the class is sealed, a when over it can be checked for exhaustiveness.
 */
package com.dortefen.vshow.ui.new_ui.video

import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Drama

sealed class ShortVideoAction {
    /**
     * Navigate and Finish have the same shape as the two cases of Event.
     */
    data class Navigate(val page:ShortVideoPage):ShortVideoAction()
    data object Finish :ShortVideoAction()

    data class UpdateServiceType(val serviceType:String) :ShortVideoAction()

    data class SetStatusBarAppearance(val  isLightStatusBar:Boolean):ShortVideoAction()

    data class SetVideoIds(val videoIds:List<String>):ShortVideoAction()

    /**
     * Bundles sell points, service type and city name so a single action carries all three strings
     * at once.
     */
    data class UpdateSetting(
        val sellPoints:String, val  serviceType:String,val cityName:String
    ):ShortVideoAction()

    data class SetDrama(val drama:List<Drama>):ShortVideoAction()
    data class SetCreateDramaDTO(val createDramaDTO: CreateDramaDTO):ShortVideoAction()

    data class SetNeedMaterial(val isNeedMaterial:Boolean):ShortVideoAction()
}
