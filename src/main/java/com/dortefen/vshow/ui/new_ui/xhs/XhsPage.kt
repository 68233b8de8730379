/*
 * Lists pages, each with a string tag. fromTag maps a tag back to its page, or returns null.
 */
package com.dortefen.vshow.ui.new_ui.xhs

enum class XhsPage(val tag: String) {
    CREATION("creation"),
    IMITATING("imitating"),
    BIG_MODEL("ai_result"),
    TOPIC("topic"),
    INDUSTRY("industrial"),
    MARKETING("marketing");

    companion object {
        fun fromTag(tag: String): XhsPage? {
            // Matching is exact and case-sensitive, and the first entry with that tag is returned.
            return XhsPage.entries.find { it.tag == tag }
        }
    }
}
