/*
 * Events the profile screen can raise. HasNewVersion alone carries data, the Upgrade found. Every
 * other case is a data object, so two events of the same kind compare equal.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.profile

import com.dortefen.vshow.app.data.model.Upgrade

sealed class Event {
    data class HasNewVersion(val upgrade: Upgrade): Event()
    data object MyServiceInfo : Event()
    data object ModelFiling : Event()
    data object PermissionsAndAgreement : Event()
    data object LiveAndRecordPublish : Event()
    data object AICustomerManagement : Event()
    data object ContentFeedback : Event()
    data object ContactSupport : Event()
    data object UnregisterAccount : Event() // 账户注销事件
    data object None: Event()
}
