/*
 * Lists two page identifiers, Main and Style, as enum constants.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

enum class XhsIndustryPage{
    Main,
    Style,
}
