package com.dortefen.vshow.ui.magic.video.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @property url 图片地址
 * @property isAddButton 是否为添加按钮
 */
@Parcelize
data class SelectMultipleImage(
    val url: String,
    val isAddButton: Boolean
) : Parcelable
