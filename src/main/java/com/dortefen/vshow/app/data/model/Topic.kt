package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Topic(
    @c("subject") val subject: String,
    @c("subset") val subset: List<SubTopic>
): Parcelable {
    fun extractSubsets(): List<List<String>> {
        return subset.map { it.subset }
    }

    /**
     * Returns the subject of the first SubTopic whose subset contains subsetStr, else an empty
     * string.
     */
    fun findSubject(subsetStr: String): String {
        val _subset = subset.find { it.subset.contains(subsetStr) }
        return _subset?.subject ?: ""
    }
}
