/*
 * Parcelable, Gson-mapped pair of a name and a url string, passable between Android components.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AB (
    @SerializedName("name")
    val name:String,
    @SerializedName("url")
    val url:String
): Parcelable
