/*
 * Maps strings back to subjects through a topic's SubTopic entries.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Topic(
    @SerializedName("subject") val subject: String,
    @SerializedName("subset") val subset: List<SubTopic>
): Parcelable {
    fun extractSubsets(): List<List<String>> {
        return subset.map { it.subset }
    }

    /**
     * Returns the subject of the first SubTopic whose list holds subsetStr exactly, or an empty
     * string when none does.
     */
    fun findSubject(subsetStr: String): String {
        val subTopic = subset.find { it.subset.contains(subsetStr) }
        return subTopic?.subject ?: ""
    }
}
