package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * title is nullable, so node data may come without one.
 */
data class ChildProjectNodeData(
    @c("title")
    val title: String?
)
