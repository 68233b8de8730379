/*
 * Holds an immutable, parcelable snapshot of video and audio material lists, the one selected
 * material, and paging counters. Paging starts at page 1, and more data is assumed until the
 * loader says otherwise.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.Material
import com.dortefen.vshow.app.data.model.SpokenScriptConfig
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so every property type, including AppInfo and Material,
 * must itself be parcelable for this to compile.
 */
@Parcelize
data class State(
    val bindOaState: Boolean = false,
    val videoList: List<VideoWithThumbnail> = emptyList(),
    val isAi: Boolean = false,
    val appInfo: AppInfo = AppInfo(),
    val spokenScriptConfig: SpokenScriptConfig? = null,
    val audioMaterialList: List<Material> = arrayListOf<Material>(),
    val selection: Material? = null,
    val currentPage: Int = 1,
    val hasMoreData: Boolean = true,
    val isLoadingMore: Boolean = false,
    val totalCount: Int = 0,
    val isAudioDetecting: Boolean = false
) : Parcelable
