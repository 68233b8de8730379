/*
 * Holds a province as Gson reads it from the id, name and subCitys JSON keys, parcelable together
 * with its cities.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Province(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("subCitys") val subCitys: List<City>
) : Parcelable
