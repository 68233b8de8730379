/*
 * Lists the intents the creation screen passes to dispatchAction, where each one becomes a state
 * copy, a network request or an emitted event.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.video

import com.dortefen.vshow.app.data.dto.CreateDramaDTO

sealed class Action{
    object SelectBusinessDirection : Action()
    data class UpdateShopName(val shopName: String) : Action()
    data class UpdateVideoScript(val videoScript: String) : Action()
    data class CreateDrama(val createDramaDTO: CreateDramaDTO): Action()

    data class SetThemeName(val themeName: String): Action()
    data class SetDirection(val themeName: String,val themeId: String): Action()


}
