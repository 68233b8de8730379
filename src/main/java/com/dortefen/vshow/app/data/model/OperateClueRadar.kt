/*
 * Parcelable JSON model that identifies a record by its string id together with an integer type
 * code.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OperateClueRadar(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int
) : Parcelable
