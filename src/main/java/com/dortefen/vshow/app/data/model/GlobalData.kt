package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel
import j4.c
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GlobalData(
    @c("indexSelectConfig") val indexSelectConfig: List<ChildAppTypeModel> = ArrayList(),
    @c("globalConfig") val globalConfig: GlobalConfig,
) : Parcelable
