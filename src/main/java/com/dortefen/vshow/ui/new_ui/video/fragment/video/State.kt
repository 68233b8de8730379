package com.dortefen.vshow.ui.new_ui.video.fragment.video

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.DramaStyle
import kotlinx.parcelize.Parcelize

/**
 * 状态数据类
 */
@Parcelize

data class State(
    val dramaStyles: List<DramaStyle> = listOf(),
    val videoScript: String = "",
    val themeName: String = "", // 经营方向名称
    val themeId: String = "",    // 经营方向ID
    val shopName: String = ""    // 店铺名称
) : Parcelable
