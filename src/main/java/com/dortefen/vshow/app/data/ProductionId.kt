/*
 * Wraps one production id for JSON under the key id and for passing as a Parcelable.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductionId(
    @SerializedName("id")
    val id: String
): Parcelable
