package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * TextChunk 数据
 */
data class TextChunkData(
    @c("text") val text: String = ""
)
