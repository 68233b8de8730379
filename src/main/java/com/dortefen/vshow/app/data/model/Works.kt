/*
 * Wraps the value of the JSON key count, which is kept as a string rather than a number.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Works(@SerializedName("count") val count: String) : Parcelable
