/*
 * One-off signals; XHS makes the fragment show its create layout.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project

sealed class Event {
    data object XHS : Event()
}
