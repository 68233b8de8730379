/*
 * Holds three string inputs that Gson writes as the inputs object inside TaskParams.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import androidx.annotation.Keep

@Keep
data class InputParams(
    val videoUrl: String,
    val audioUrl: String,
    val text: String
)
