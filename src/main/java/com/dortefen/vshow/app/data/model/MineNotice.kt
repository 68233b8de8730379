/*
 * Groups three notice sections read from JSON and passable between Android components; each
 * section is nullable, so readers must null-check every one before use.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MineNotice(
    @SerializedName("myService")
    val myService: MyService?,
    @SerializedName("works")
    val works: Works?,
    @SerializedName("materialUpload")
    val materialUpload: MaterialUpload?
) : Parcelable
