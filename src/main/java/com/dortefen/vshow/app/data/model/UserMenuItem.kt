package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import json.SerialKey
import kotlinx.parcelize.Parcelize

/**
 * <pre>
 *     desc   : 用户的菜单数据
 * </pre>
 */
@Keep
@Parcelize
data class UserMenuItem(
    @SerialKey("path")
    val path: String,
    @SerialKey("name")
    val name: String
) : Parcelable
