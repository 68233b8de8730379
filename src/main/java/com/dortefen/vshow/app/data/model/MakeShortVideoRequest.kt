package com.dortefen.vshow.app.data.model

import j4.c

/**
 * No field has a default, so every value must be supplied; videoScript is not range-checked here.
 */
data class MakeShortVideoRequest(
    @c("shopName") val shopName: String,
    @c("themeId") val themeId: String,//剧本id
    @c("videoScript") val videoScript: Int,//视频单元(1:硬广定制,2:移动4K,3:服务一刀,4:边看边买)){1:硬广定制,2:移动4K,3:服务一刀,4:边看边买}
    @c("serviceItem") val serviceItem: String,
    @c("sellPoints") val sellPoints: String,
    @c("cityText") val cityText: String,
    @c("userMaterialList") val userMaterialList: List<String>,
    @c("videoTextList") val videoTextList: List<Drama>
)
