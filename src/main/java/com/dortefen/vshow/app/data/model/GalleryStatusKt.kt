/*
 * Fixed status lists per gallery kind, with ALL first in each; the long-video list holds all five
 * statuses, the short-video list only two.
 */
@file:JvmName("GalleryStatusKt")

package com.dortefen.vshow.app.data.model

val LIVE_STREAMING_LONG_VIDEO_GALLERY_STATUS_LIST = arrayListOf(
    GalleryStatus.ALL, GalleryStatus.COMPLETED, GalleryStatus.WAITING, GalleryStatus.GENERATING, GalleryStatus.FAILED
)
val MARKETING_SHORT_VIDEO_GALLERY_STATUS_LIST = arrayListOf(
    GalleryStatus.ALL, GalleryStatus.COMPLETED
)
