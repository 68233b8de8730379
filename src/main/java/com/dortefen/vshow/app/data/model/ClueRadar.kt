package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * 线索雷达
 */
@Keep
@Parcelize
data class ClueRadar(
    /** 线索id **/
    @SerializedName("id") val id: String,

    /** 线索类型 **/
    @SerializedName("type") val dataType: Int,

    /** 线索来源名称 **/
    @SerializedName("sourceName") val sourceName: String,

    /** 线索来源 **/
    @SerializedName("source") val source: Int,

    /** 线索标题 **/
    @SerializedName("title") val title: String,

    /** 发布用户名称 **/
    @SerializedName("nickname") val nickname: String,

    /** 发布时间 */
    @SerializedName("publishTime") val publishTime: String,

    /** 总结 */
    @SerializedName("summary") val summary: String,

    /** 线索推荐建议 **/
    @SerializedName("suggest") val suggest: ArrayList<String>,

    /** 线索ID **/
    @SerializedName("infoId") val infoId: String?,

    /** 发布用户ID **/
    @SerializedName("accountOriginId") val accountOriginId: String?
) : Parcelable {

}
