/*
 * Two-value enum separating a shared production from a social home page.
 */
package com.dortefen.vshow.ui.magic.share.kwai.entity

enum class KwaiType {
    /**
     * 作品
     */
    PRODUCTION,

    /**
     * 社交主页
     */
    SOCIAL,
}
