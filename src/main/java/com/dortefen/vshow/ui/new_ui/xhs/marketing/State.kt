/*
 * Holds an optional PartSave that is null by default; @Parcelize generates the Parcelable
 * implementation.
 */
package com.dortefen.vshow.ui.new_ui.xhs.marketing

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.PartSave
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(val serviceInfo: PartSave? = null) : Parcelable
