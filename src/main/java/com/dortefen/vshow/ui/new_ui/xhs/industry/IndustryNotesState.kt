/*
 * Parcelable state for the industry-note screen; each default-constructed instance gets a fresh
 * random taskId, while copy() keeps the existing one.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class IndustryNotesState(
    val type:String = "",
    val style:String = "",
    val xhsCreationStyle: ArrayList<XhsCreationStyle> = ArrayList(),
    val taskId:String = cn.hutool.core.lang.UUID.randomUUID().toString(),
    val keywords:List<String> = emptyList(),
): Parcelable
