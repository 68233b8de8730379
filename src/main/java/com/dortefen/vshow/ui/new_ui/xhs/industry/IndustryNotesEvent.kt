/*
 * One-shot events the activity handles: show a page, launch the preview with generated data, or
 * close.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import com.dortefen.vshow.app.data.model.AiGenV2

sealed class IndustryNotesEvent {
    data class Navigation(val page: XhsIndustryPage) : IndustryNotesEvent()
    data class Create(val aiGenV2: AiGenV2) : IndustryNotesEvent()
    data object Finish : IndustryNotesEvent()
}
