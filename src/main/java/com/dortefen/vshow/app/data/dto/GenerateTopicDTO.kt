package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GenerateTopicDTO(
    @c("input")
    val input: String,       //输入主题（想要产出内容的主题、问题等）
    @c("pageFrom")
    val pageFrom: String    //来源页面
) : Parcelable
