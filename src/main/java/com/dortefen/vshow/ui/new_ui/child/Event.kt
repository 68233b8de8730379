/*
 * Sealed hierarchy of one-shot UI events, so a when over Event can be exhaustive without an else.
 */
package com.dortefen.vshow.ui.new_ui.child

import com.dortefen.vshow.app.data.model.ChildProjectInputControl
import com.dortefen.vshow.app.data.model.SpokenScriptConfig

sealed class Event {
    data class Message(val message: String) : Event()
    data class Loading(val show: Boolean) : Event()
    data class LaunchSpokenScriptPage(val model: TemplateData, val config: SpokenScriptConfig) :
        Event()
    /**
     * Passes the app fields one by one instead of a whole TemplateData.
     */
    data class LaunchChildProjectInput(
        val control: ChildProjectInputControl,
        val appName: String,
        val appDesc: String,
        val appId: Int,
        val appType: Int,
        val cateName: String
    ) : Event()
}
