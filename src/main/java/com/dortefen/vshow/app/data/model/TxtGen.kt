/*
 * Carries a titled, tagged list of documents, which Gson reads from JSON and which can be passed
 * along as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dortefen.vshow.app.data.dto.DocDTO
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * pageFrom is mutable and optional, so it can stay null after parsing and be set afterwards.
 */
@Keep
@Parcelize
data class TxtGen(
    @SerializedName("tags")
    val tags: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("docs")
    val docs: ArrayList<DocDTO>,
    @SerializedName("pageFrom")
    var pageFrom: String? = null
) : Parcelable
