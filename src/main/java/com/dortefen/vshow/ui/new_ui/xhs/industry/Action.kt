/*
 * Defines the closed set of requests as a sealed hierarchy; text actions carry strings, while
 * ClearKeyword and UpdateKeywordSelection carry no data.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

/**
 * Action 类用于表示操作，这些操作可以是文本添加、删除或检查等。
 * 使用 sealed class 表示操作的有限集合，这些操作代表了不同的行为或状态。
 */
sealed class Action {
    data class CheckText(
        val text: String,
    ) : Action()

    /**
     * Holds both an id and an integer position; nothing here links the two values.
     */
    data class DeleteText(
        val id: String,
        val position: Int,
    ) : Action()
    data object ClearKeyword : Action()
    data class AddText(
        val text: String,
    ) : Action()
    data class FetchKeyword(
        val type: String,
        val taskId: String,
    ) : Action()
    data object UpdateKeywordSelection : Action()
}
