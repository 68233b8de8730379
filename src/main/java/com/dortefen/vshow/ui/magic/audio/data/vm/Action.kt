/*
 * Defines the two action kinds: a new list of selected audio items, or a request to upload.
 */
package com.dortefen.vshow.ui.magic.audio.data.vm

import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio

internal sealed class Action {


    /**
     * 选中改变
     */
    data class SelectionChanged(val selection: MutableList<SystemAudio>) : Action()


    /**
     * 上传
     */
    data object Upload : Action()

}
