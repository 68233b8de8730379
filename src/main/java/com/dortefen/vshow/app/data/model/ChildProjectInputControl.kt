/*
 * Holds an app name with its controls list, which can be null.
 */
package com.dortefen.vshow.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChildProjectInputControl(
    val appName: String,
    val controls: List<Control>?
): java.io.Serializable
