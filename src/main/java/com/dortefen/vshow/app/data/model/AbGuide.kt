/*
 * Bundles an AB with a Guide as one Parcelable, Gson-mapped value; @Keep stops shrinking from
 * removing it.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AbGuide(
    @SerializedName("ab")
    val ab:AB,
    @SerializedName("guide")
    val guide:Guide
): Parcelable
