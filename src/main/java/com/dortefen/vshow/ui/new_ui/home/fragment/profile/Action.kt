/*
 * Commands the profile screen can receive. Only UpdateServiceInfo and EventWrapper carry data, and
 * EventWrapper forwards an Event.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.profile

sealed class Action {
    data object FetchPackageInfo : Action()
    data object FetchNewVersion : Action()
    data object RefreshState : Action()
    data object Logout : Action() // 退出登录 Action
    data class UpdateServiceInfo(val myService: String) : Action()
    data class EventWrapper(val event: Event) : Action()
}
