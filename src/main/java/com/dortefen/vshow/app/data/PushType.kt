/*
 * Carries a single push type string under the JSON key type, passable as a Parcelable.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PushType(
    @SerializedName("type")
    val type: String
):Parcelable
