package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

/**
 * TextChunk 数据
 */
data class TextChunkData(
    @SerializedName("text") val text: String = ""
)
