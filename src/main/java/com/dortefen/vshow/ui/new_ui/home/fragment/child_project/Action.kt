/*
 * A sealed set of actions with one case, Fetch, an object that carries no data.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project

sealed class Action {
    data object Fetch : Action()
}
