/*
 * Sealed set of creation-screen intents: navigate to a page, set a style, or finish.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

sealed class XhsCreationAction {

    data class Navigate(val page: XhsCreationPage) : XhsCreationAction()

    data class SetStyle(val style: String) : XhsCreationAction()

    data object Finish : XhsCreationAction()

}
