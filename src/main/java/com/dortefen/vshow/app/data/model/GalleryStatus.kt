/*
 * Defines a closed, parcelable set of gallery statuses, each a singleton with a display name and
 * an integer id, and fromId turns an id back into its singleton. ALL uses -1, apart from the four
 * concrete statuses numbered 0 to 3.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class GalleryStatus: Parcelable {
    abstract val name: String
    abstract val id: Int
    @Parcelize
    data object ALL: GalleryStatus(){
        override val name: String
            get() = "全部"
        override val id: Int
            get() = -1

    }

    @Parcelize
    data object WAITING: GalleryStatus() {
        override val name: String
            get() = "待开始"
        override val id: Int
            get() = 0
    }

    @Parcelize
    data object GENERATING : GalleryStatus() {
        override val name: String
            get() = "生成中"

        override val id: Int
            get() = 1
    }

    @Parcelize
    data object COMPLETED: GalleryStatus() {
        override val name: String
            get() = "待查看"
        override val id: Int
            get() = 3
    }

    @Parcelize
    data object FAILED: GalleryStatus() {
        override val name: String
            get() = "生成失败"

        override val id: Int
            get() = 2
    }

    companion object {
        /**
         * Any id outside -1 to 3, such as 4, yields null, which callers must handle.
         */
        fun fromId(id: Int): GalleryStatus? {
            return when(id) {
                WAITING.id -> WAITING
                GENERATING.id -> GENERATING
                COMPLETED.id -> COMPLETED
                FAILED.id -> FAILED
                ALL.id -> ALL
                else -> null
            }
        }
    }
}
