package com.dortefen.vshow.ui.new_ui.home.fragment.child_project.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 单个工具的配置
 */
@Parcelize
data class ProjectItem(
    /**
     * 工具的图标URL
     */
    val imageUrl: String,

    /**
     * 工具的名称
     */
    val title: String,

    /**
     * 工具的描述信息
     */
    val description: String,

    /**
     * 点击后跳转的H5页面的地址
     */
    val webUrl: String
) : Parcelable
