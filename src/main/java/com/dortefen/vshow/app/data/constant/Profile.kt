package com.dortefen.vshow.app.data.constant

import com.dortefen.vshow.app.data.model.ProfileOption

/**
 * The option lists of the mine page: ALL for a logged-in user, DEFAULT for a guest, who has no
 * publish history, customer management or account to unregister.
 */
object Profile {
    val ALL: List<ProfileOption> = listOf(
        ProfileOption.LiveAndRecordPublish,
        ProfileOption.AICustomerManagement,
        ProfileOption.ModelFiling,
        ProfileOption.Feedback,
        ProfileOption.ContactSupport,
        ProfileOption.Version,
        ProfileOption.PermissionsAndAgreement,
        ProfileOption.UnregisterAccount,
    )

    val DEFAULT: List<ProfileOption> = listOf(
        ProfileOption.ModelFiling,
        ProfileOption.Feedback,
        ProfileOption.ContactSupport,
        ProfileOption.Version,
        ProfileOption.PermissionsAndAgreement,
    )
}
