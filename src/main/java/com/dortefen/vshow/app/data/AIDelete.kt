/*
 * Wraps one id string, which Gson maps to the JSON key "id".
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing this class, which Gson builds by reflection.
 */
@Keep
@Parcelize
data class AIDelete(
    @SerializedName("id") val id: String,
) : Parcelable
