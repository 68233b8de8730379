package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * All fields are non-null strings; done is text, not a Boolean.
 */
data class AiMessage(
    @c("nodeName") val nodeName: String,
    @c("createTime") val createTime: String,
    @c("_id") val id: String,
    @c("text") val text: String,
    @c("done") val done: String,
    @c("taskId") val taskId: String
)
