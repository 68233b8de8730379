/*
 * Holds a name paired with an integer value, which Moshi reads from and writes to JSON and Android
 * can pass around as a Parcelable.
 */
package com.dortefen.vshow.app.data.business

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ClueGender(
    @Json(name = "name")
    val name: String,
    @Json(name = "value")
    val value: Int,
) : Parcelable
