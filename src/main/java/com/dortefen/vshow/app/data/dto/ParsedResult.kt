/*
 * Pairs a list of DocDTO entries with one tags string.
 */
package com.dortefen.vshow.app.data.dto

data class ParsedResult(
    val docs: List<DocDTO>,
    val tags: String
)
