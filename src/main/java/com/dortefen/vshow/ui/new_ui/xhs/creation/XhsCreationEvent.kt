/*
 * One-off signals the view model sends: go to a page, or close.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

sealed class XhsCreationEvent {
    data class Navigate(val page: XhsCreationPage) : XhsCreationEvent()
    data object Finish : XhsCreationEvent()
}
