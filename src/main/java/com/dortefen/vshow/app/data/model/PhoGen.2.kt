package com.dortefen.vshow.app.data.model

/**
 * Type 1 entries precede type 2; any other type is dropped.
 */
fun extractUrls(phoGen: List<PhoGen>): List<String> {
    val videos = phoGen.filter { it.type == 1 }
    val photos = phoGen.filter { it.type == 2 }
    return (videos + photos).map { it.url }
}
