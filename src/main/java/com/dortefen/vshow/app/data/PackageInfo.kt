/*
 * Holds a package record that Gson parses from JSON and that Android components pass around as a
 * Parcelable. The quota properties are not stored. Each one is computed on every read by looking
 * up an Equity entry in equitys under a fixed key. Replacing or editing that list therefore
 * changes what the properties return. A missing key gives an empty string rather than null.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PackageInfo(
    @SerializedName("levelName")
    var levelName: String = "",
    @SerializedName("levelNames")
    var levelNames:List<String> = emptyList(),
    @SerializedName("beginTime")
    var beginTime: String = "",
    @SerializedName("endTime")
    var endTime: String = "",
    @SerializedName("eqikvs")
    var equitys: List<Equity> = emptyList() // 权益列表
) :Parcelable
{
    /**
     * 视频总配额
     */
    val videoTotalNum: String
        get() = getEquityValue("videoTotalNum")

    /**
     * 已创作配额
     */
    val yxVideoCostNum: String
        get() = getEquityValue("yxVideoCostNum")

    /**
     * 已开通配额
     */
    val yxVideoTotalNum: String
        get() = getEquityValue("yxVideoTotalNum")

    /**
     * 已使用抖音号
     */
    val douyinAccountCost: String
        get() = getEquityValue("douyinAccountCost")

    /**
     * 抖音号上限
     */
    val douyinAccountTotal: String
        get() = getEquityValue("douyinAccountTotal")

    /**
     * 笔记数量
     */
    val noteCost: String
        get() = getEquityValue("noteCost")
    // Returns the name of the noteCost entry rather than its value, using the same key that
    // noteCost reads.
    val noteCostName: String
        get() = getEquityName("noteCost")
    /**
     * 笔记上限
     */
    val noteTotal: String
        get() = getEquityValue("noteTotal")

    // Only the first entry with a matching key counts, so duplicates after it are ignored. When
    // nothing matches, for example with an empty list, it returns an empty string.
    fun getEquityValue(key: String): String {
        return equitys.firstOrNull { it.key == key }?.value ?: ""
    }
    fun getEquityName(key: String): String {
        return equitys.firstOrNull { it.key == key }?.name ?: ""
    }
}
