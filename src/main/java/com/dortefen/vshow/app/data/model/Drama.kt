/*
 * Carries a title and content pair, both nullable, read from JSON through Gson and passed as a
 * Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Drama(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?
) : Parcelable
