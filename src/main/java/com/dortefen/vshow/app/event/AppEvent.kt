/*
 * Defines the closed set of app-wide events: some carry no data, others carry a notice, an
 * upgrade, or a saved part together with the page it came from.
 */
package com.dortefen.vshow.app.event

import com.dortefen.vshow.app.data.model.MineNotice
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.data.model.Upgrade

/**
 * Sealed, so a when over AppEvent that covers every subtype needs no else branch.
 */
sealed class AppEvent {

    data object Login : AppEvent()

    data object Logout : AppEvent()

    data class ShowMineNotice(val mineNotice: MineNotice) : AppEvent()

    data object HideNotice : AppEvent()

    data object GoToAiGenerating : AppEvent()

    /**
     * A plain object rather than a data object, so it keeps the default toString.
     */
    object ShowAppStoreReview : AppEvent()

    data class ShowUpgradePop(val upgrade: Upgrade) : AppEvent()

    object DismissServiceInfoPop : AppEvent()

    data class ShowServiceInfoPop(val partSave: PartSave, val sourcePage: String) : AppEvent()

    data class LaunchXhsMarketing(val partSave: PartSave, val sourcePage: String) : AppEvent()
}
