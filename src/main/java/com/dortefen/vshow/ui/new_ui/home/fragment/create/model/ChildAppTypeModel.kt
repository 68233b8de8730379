package com.dortefen.vshow.ui.new_ui.home.fragment.create.model

import android.os.Parcelable

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * groupValue is the tab label and the adapter's once-only exposure key.
 */
@Parcelize
data class ChildAppTypeModel (
    @c("groupKey")
    val groupKey:String,
    @c ("groupValue")
    val groupValue:String
):Parcelable
