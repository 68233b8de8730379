/*
 * Video note data for XhsApi.share; an empty coverUrl sends no cover.
 */
package com.dortefen.vshow.ui.magic.share.xhs

data class XhsShareEntity(val title: String, val videoUrl: String, val coverUrl: String)
