/*
 * Pairs a child category's name with its numeric id, read from JSON and passed as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ChildCate(
    @SerializedName("cateName") val cateName: String,
    @SerializedName("dispCateId") val dispCateId: Int
): Parcelable
