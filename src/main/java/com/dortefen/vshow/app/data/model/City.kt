/*
 * Holds a city's numeric id and name, read from JSON by Gson and passed as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class City(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
) : Parcelable
