/*
 * A plain two-value gallery kind that, unlike GalleryTab, carries no number or label.
 */
package com.dortefen.vshow.app.data.model

enum class GalleryType {
    LIVE, VIDEO
}
