/*
 * Kind of media a cover URL points to, as returned by getCoverType.
 */
package com.dortefen.vshow.ui.new_ui.child

enum class MediaType {
    Image,
    Video
}
