/*
 * Sealed set of intents for the industry-notes flow: go to a page, set type, style or keywords,
 * create, or finish.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

sealed class IndustryNotesAction {
    data class Navigate(val page: XhsIndustryPage) : IndustryNotesAction()
    data class SetType(val type: String) : IndustryNotesAction()
    data class SetStyle(val style: String) : IndustryNotesAction()
    data class SetKeywords(val keywords: List<String>) : IndustryNotesAction()
    data object Create : IndustryNotesAction()
    data object Finish : IndustryNotesAction()
}
