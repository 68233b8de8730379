/*
 * Lists the two pages the creation flow can navigate between.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

enum class XhsCreationPage {
    Create,
    Style,
}
