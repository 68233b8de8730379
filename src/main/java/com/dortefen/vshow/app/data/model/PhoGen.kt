/*
 * Gson- and Parcel-ready model of a typed url, plus a helper that flattens a list into urls.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PhoGen(
    @SerializedName("type")
    val type: Int,

    /**
     * url
     */
    @SerializedName("url")
    val url: String

) : Parcelable

/**
 * Type 1 urls come first, then type 2, each in input order, and other types are dropped:
 * [(2,a),(1,b),(3,c)] gives [b,a].
 */
fun extractUrls(phoGen: List<PhoGen>): List<String> {
    val videos = phoGen.filter { it.type == 1 }
    val photos = phoGen.filter { it.type == 2 }
    return (videos + photos).map { it.url }
}
