/*
 * Pairs a bizid with InputParams and serializes both into one nested JSON string.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class TaskParams(
    val bizid: Int,
    val inputs: InputParams
){
    fun toJson() : String{
        // Gson uses property names as keys, giving bizid plus a nested inputs object.
        return Gson().toJson(this)
    }
}
