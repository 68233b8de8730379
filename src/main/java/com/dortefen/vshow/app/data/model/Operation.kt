/*
 * Names two operations, download and rename, carrying no data of their own.
 */
package com.dortefen.vshow.app.data.model

enum class Operation {
    DOWNLOAD,
    RENAME
}
