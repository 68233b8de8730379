/*
 * Declares one action, SyncServiceInfo, which wraps a PartSave; since the class is sealed, every
 * subtype is known at compile time.
 */
package com.dortefen.vshow.ui.new_ui.xhs.marketing

import com.dortefen.vshow.app.data.model.PartSave

sealed class Action {
    data class SyncServiceInfo(val partSave: PartSave) : Action()
}
