/*
 * Pairs a name with a mutable selection flag, which data-class equality also compares.
 */
package com.dortefen.vshow.app.data.model

data class Spot(
    val name: String,
    var isSelected: Boolean = false
)
