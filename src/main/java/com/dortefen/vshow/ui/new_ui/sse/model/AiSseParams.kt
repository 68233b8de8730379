/*
 * Parcelable holder of three strings (name, content, params) for bundles.
 */
package com.dortefen.vshow.ui.new_ui.sse.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiSseParams (
    val name: String,
    val content: String,
    val params: String
): Parcelable
