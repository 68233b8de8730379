/*
 * Carries a button's text content read from JSON, empty by default when absent.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ButtonComponent(
    @SerializedName("content") val content: String = ""
) : Parcelable
