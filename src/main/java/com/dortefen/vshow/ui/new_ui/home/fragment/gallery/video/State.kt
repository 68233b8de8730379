/*
 * Immutable, parcelable snapshot of the gallery video screen. It holds the gallery, status and
 * confirm filters that both default to ALL, and optional card, tips and all-status data. Since
 * every field is val, a changed state is made with copy().
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import android.os.Parcelable

import com.dortefen.vshow.app.data.model.ConfirmState
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.data.model.GeneratingTips
import com.dortefen.vshow.app.data.model.InspirationCard

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val gallery: Gallery? = null,
    val galleryStatus: GalleryStatus = GalleryStatus.ALL,
    val confirmState: ConfirmState = ConfirmState.ALL,
    val inspirationCard: InspirationCard? = null,
    val generatingTips: GeneratingTips? = null,
    val hasAllStatusData: Boolean? = null
) : Parcelable
