/*
 * Holds an input topic and its source page as a Gson-serializable, Parcelable value.
 */
package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GenerateTopicDTO(
    @SerializedName("input")
    val input: String,       //输入主题（想要产出内容的主题、问题等）
    @SerializedName("pageFrom")
    val pageFrom: String    //来源页面
) : Parcelable
