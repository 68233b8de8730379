package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * 线索雷达
 */
@Keep
@Parcelize
data class ClueRadar(
    /** 线索id **/
    @c("id") val id: String,

    /** 线索类型 **/
    @c("type") val dataType: Int,

    /** 线索来源名称 **/
    @c("sourceName") val sourceName: String,

    /** 线索来源 **/
    @c("source") val source: Int,

    /** 线索标题 **/
    @c("title") val title: String,

    /** 发布用户名称 **/
    @c("nickname") val nickname: String,

    /** 发布时间 */
    @c("publishTime") val publishTime: String,

    /** 总结 */
    @c("summary") val summary: String,

    /** 线索推荐建议 **/
    @c("suggest") val suggest: ArrayList<String>,

    /** 线索ID **/
    @c("infoId") val infoId: String?,

    /** 发布用户ID **/
    @c("accountOriginId") val accountOriginId: String?
) : Parcelable {

}
