package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Same shape as RenameLongLiveDTO, but a separate type, so the two are not interchangeable.
 */
@Keep
@Parcelize
data class RenameShortVideoDTO(
    @c("id")
    val id: String,
    @c("videoName")
    val videoName: String
) : Parcelable
