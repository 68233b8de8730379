/*
 * Holds the video screen's state as a Parcelable data class: video ids, status bar style, a
 * material flag, dramas, an optional creation DTO and three text fields.
 */
package com.dortefen.vshow.ui.new_ui.video

import android.os.Parcelable

import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Drama

import kotlinx.parcelize.Parcelize

/**
 * isNeedMaterial is the only var, so it can change in place; the other properties change through
 * copy().
 */
@Parcelize
data class State(
    val videoIds: MutableList<String> = mutableListOf(),
    // 是否是浅色系状态栏
    val isLightStatusBar: Boolean = true,
    // 是否需要素材
    var isNeedMaterial: Boolean = false,
    val drama: MutableList<Drama> = mutableListOf(),
    val createDramaDTO: CreateDramaDTO? = null,
    val serviceType: String = "",
    val sellPoints: String = "",
    val cityName: String = "",
) : Parcelable
