package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dortefen.vshow.app.data.dto.DocDTO
import json.SerialKey
import kotlinx.parcelize.Parcelize

/**
 * pageFrom is the only mutable field and defaults to null when absent.
 */
@Keep
@Parcelize
data class TxtGen(
    @SerialKey("tags")
    val tags: String,
    @SerialKey("title")
    val title: String,
    @SerialKey("docs")
    val docs: ArrayList<DocDTO>,
    @SerialKey("pageFrom")
    var pageFrom: String? = null
) : Parcelable
