/*
 * Holds a service type and tip text, both declared non-null strings, mapped from JSON keys of the
 * same names.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MyService(
    @SerializedName("type")
    val type: String,
    @SerializedName("tip")
    val tip: String
) : Parcelable
