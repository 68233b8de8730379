/*
 * Request body for making a short video, which Gson writes under each annotated key.
 */
package com.dortefen.vshow.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every value must be given, including the material list and the
 * Drama list for videoTextList.
 */
data class MakeShortVideoRequest(
    @SerializedName("shopName") val shopName: String,
    @SerializedName("themeId") val themeId: String,//剧本id
    @SerializedName("videoScript") val videoScript: Int,//视频单元(1:硬广定制,2:移动4K,3:服务一刀,4:边看边买)){1:硬广定制,2:移动4K,3:服务一刀,4:边看边买}
    @SerializedName("serviceItem") val serviceItem: String,
    @SerializedName("sellPoints") val sellPoints: String,
    @SerializedName("cityText") val cityText: String,
    @SerializedName("userMaterialList") val userMaterialList: List<String>,
    @SerializedName("videoTextList") val videoTextList: List<Drama>
)
