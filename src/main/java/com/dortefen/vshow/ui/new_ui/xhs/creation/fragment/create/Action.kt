/*
 * Declares a sealed hierarchy of actions whose only case, Create, carries one input string.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create

sealed class Action {
    data class Create(val input: String) : Action()
}
