/*
 * A Parcelable key/label pair for one child app type. Gson reads groupKey and groupValue, and the
 * adapter displays groupValue.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildAppTypeModel (
    @SerializedName("groupKey")
    val groupKey:String,
    @SerializedName("groupValue")
    val groupValue:String
):Parcelable
