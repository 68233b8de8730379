@file:JvmName("ConfirmStateKt")

package com.dortefen.vshow.app.data.model

/** 确认状态列表 **/
val MARKETING_SHORT_VIDEO_GALLERY_CONFIRM_STATUS_LIST = arrayListOf<ConfirmState>(
    ConfirmState.ALL,
    ConfirmState.UNREAD,
)
