/*
 * Holds a single integer type, mapped by Gson and parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Leaving out type gives the value 1.
 */
@Keep
@Parcelize
data class Apprep (
    @SerializedName("type")
    val type: Int = 1
): Parcelable
