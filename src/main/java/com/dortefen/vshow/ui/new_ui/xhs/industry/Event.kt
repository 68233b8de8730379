/*
 * Defines the closed set of UI signals; because Event is sealed, a when over it can be exhaustive
 * without an else branch.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

/**
 * Event 类用于表示事件，这些事件可以是显示消息、显示加载状态等。
 * 使用 sealed class 表示事件的有限集合，这些事件代表了不同的UI行为。
 */
sealed class Event {
    data class Message(
        val message: String,
    ) : Event()

    data object ShowLoading : Event()

    data object HideLoading : Event()

    data class SetSystemKeyword(
        val systemKeyword: List<IndustryType>,
    ) : Event()

    // 清空行业类型列表
    data object ClearIndustryType : Event()

    data class AddUserCustomKeyword(
        val industryType: IndustryType,
    ) : Event()

    data class SetUserCustomData(
        val userCustomData: List<IndustryType>,
    ) : Event()

    /**
     * Carries the same list type as SetSystemKeyword, but as a distinct type so receivers can tell
     * them apart.
     */
    data class SetSystemData(
        val systemData: List<IndustryType>,
    ) : Event()

    data class RemoveItem(
        val position: Int,
    ) : Event()

    /**
     * Shares its name with Action.UpdateKeywordSelection but is an unrelated type under Event.
     */
    data object UpdateKeywordSelection : Event()
}
