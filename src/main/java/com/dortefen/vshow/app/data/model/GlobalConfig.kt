/*
 * App-wide configuration that Gson builds and Parcelize lets pass between components: a list of
 * ChildAppTypeModel entries plus two customer service phone strings.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GlobalConfig(
    @SerializedName("indexSelectConfig") val indexSelectConfig: List<ChildAppTypeModel> = ArrayList(),
    @SerializedName("customerServiceTel") val customerServiceTel: String,
    @SerializedName("customerServiceTel2") val customerServiceTel2: String
) : Parcelable
