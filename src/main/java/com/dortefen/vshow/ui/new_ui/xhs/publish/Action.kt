/*
 * Sealed set of requests that replace or extend the image list, delete one image by index, or set
 * a TxtGen value.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish

import com.dortefen.vshow.app.data.model.TxtGen

sealed class Action{
    data class SyncImage(
        val images:List<String>
    ) : Action()

    data class ImagesAdd(
        val urls:List<String>
    ) : Action()

    data class ImagesDelete(
        val position:Int
    ) : Action()

    data class SyncTxtGen(
        val txtGen: TxtGen
    ) : Action()
}
