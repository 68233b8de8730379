/*
 * Defines a closed set of confirm states, each a singleton carrying a numeric id and a display
 * label, parcelable between screens.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ConfirmState : Parcelable {
    abstract val id : Int
    abstract val name : String   // 标签的显示文本

    // 全部
    @Parcelize
    data object ALL : ConfirmState() {
        /**
         * Ids do not follow declaration order: ALL carries 1 while UNREAD carries 0.
         */
        override val id : Int = 1
        override val name : String = "全部"
    }

    // 待查看
    @Parcelize
    data object UNREAD : ConfirmState() {
        override val id : Int = 0
        override val name : String = "待查看"
    }

}
