/*
 * Equity record holding one title, filled by Gson from the JSON key title and Parcelable for
 * Bundles.
 */
package com.dortefen.vshow.ui.new_ui.equity.list.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EquityRecord(
    @SerializedName("title")
    val title: String
) : Parcelable
