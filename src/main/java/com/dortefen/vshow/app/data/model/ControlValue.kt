/*
 * One key name and value pair, held in a control's option list.
 */
package com.dortefen.vshow.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ControlValue(
    val keyName: String,
    val keyValue: String
) : java.io.Serializable
