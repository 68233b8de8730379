/*
 * Tabs pair a numeric type with a string resource, and getLabel returns a function that resolves
 * the text once given a Context.
 */
package com.dortefen.vshow.app.data.model

import android.content.Context

import app.resources3.R2

enum class GalleryTab(val type: Int, private val labelResId: Int) {
    VIDEO(0, R2.string.video_tab_label), LIVE(1, R2.string.live_tab_label);

    fun getLabel(): (Context) -> String = { context: Context -> context.getString(labelResId) }
}
