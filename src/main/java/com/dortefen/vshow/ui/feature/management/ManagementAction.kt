/*
 * Lists the actions the management screen dispatches. The top-level ones carry a value such as
 * text, a datetime, a picked video or a platform tag. The nested Internal subtype groups
 * payload-free singletons, so code can match them apart from the value-carrying actions.
 */
package com.dortefen.vshow.ui.feature.management

import com.dortefen.vshow.app.data.LiveStreamingVideo

sealed class ManagementAction {

    data class UpdateServerAction(val value: String) : ManagementAction()

    data class UpdateSecretAction(val value: String) : ManagementAction()

    data class UpdateLinkAction(val value: String) : ManagementAction()

    data class UpdateInformationAction(val information: String) : ManagementAction()

    /**
     * The Long alone cannot tell which bound it sets, so it is paired with a DatetimeType.
     */
    data class UpdateDatetimeAction(
        val datetime: Long,
        val datetimeType: DatetimeType
    ) : ManagementAction()

    data class VideoPickAction(val liveStreamingVideo: LiveStreamingVideo) : ManagementAction()

    data class PlatformTapAction(val tag: String) : ManagementAction()

    /**
     * Being sealed, Internal lets a when over its objects be exhaustive without an else branch.
     */
    sealed class Internal : ManagementAction() {

        data object DouyinCreateAction : Internal()

        data object ShowLoadingAction : Internal()

        data object HideLoadingAction : Internal()

        data object CreateLiveStreamingAction : Internal()

        data object FetchVideoAction : Internal()

        data object ResetAction : Internal()
    }
}
