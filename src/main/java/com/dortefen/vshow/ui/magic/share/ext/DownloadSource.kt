/*
 * Two plain enum constants, DOUYIN and KWAI, with no fields or methods.
 */
package com.dortefen.vshow.ui.magic.share.ext

enum class DownloadSource {
    DOUYIN,
    KWAI
}
