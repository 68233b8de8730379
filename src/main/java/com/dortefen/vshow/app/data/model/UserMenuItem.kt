package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * <pre>
 *     desc   : 用户的菜单数据
 * </pre>
 */
@Keep
@Parcelize
data class UserMenuItem(
    @SerializedName("path")
    val path: String,
    @SerializedName("name")
    val name: String
) : Parcelable
