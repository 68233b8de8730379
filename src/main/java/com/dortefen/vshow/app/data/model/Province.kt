package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Province(
    @c("id") val id: Int,
    @c("name") val name: String,
    @c("subCitys") val subCitys: List<City>
) : Parcelable
