/*
 * Sealed set of one-off signals for the UI: text messages, loading show and hide, title and tag
 * values, streamed responses and stream errors.
 */
package com.dortefen.vshow.ui.new_ui.xhs.steam_note

import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.PhoGen

sealed class Event {
  data class Message(val message: String) : Event()
  data object ShowLoading : Event()
  data class SetTags(val tags: String) : Event()
  data class SetTitle(val title: String) : Event()
  data object GenLoadingHide:Event()
  data object TitleLoadingHide:Event()
  data class StreamResponse(val message: String) : Event()
  /**
   * Carries the generated PhoGen list together with its GenerateImageDTO for publishing.
   */
  data class LaunchPublish(val phoGen: List<PhoGen>,val dto: GenerateImageDTO):Event()
  data object CheckIfTagAlreadyAdd:Event()
  data object StreamError:Event()
  data object HideLoading:Event()
}
