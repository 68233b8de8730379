/*
 * Defines a closed set of actions, each carrying just the value its update or request needs, or
 * nothing when it is a data object. Because Action is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.create

sealed class Action {
    /**
     * 更新店铺名称
     */
    data class UpdateShopName(val shopName: String) : Action()

    /**
     * 更新城市名称
     */
    data class UpdateCityName(val citName: String) : Action()

    /**
     * 更新卖点信息
     */
    data class UpdateSellPoint(val sellPoints: String) : Action()

    /**
     * Callers may omit city, in which case it falls back to its default.
     */
    data class FetchSellPoint(val keyword: String, val city: String = "") : Action()

    /**
     * 更新业务方向
     */
    data class UpdateBusinessDirection(val themeId: Long) : Action()

    /**
     * 更新业务方向名称
     */
    data class UpdateBusinessDirectionName(val themeName: String) : Action()

    data object SelectBusinessDirection : Action()

    /**
     * 更新视频脚本
     */
    data class UpdateVideoScript(val videoScript: String) : Action()

    /**
     * 获取剧情风格
     */
    data class FetchDramaStyles(val needFootage: Boolean) : Action()

    /**
     * 创作剧情
     */
    data class CreateDrama(val ids: List<String>) : Action()

    /**
     * As a data object it carries no payload, so one shared instance serves every use.
     */
    data object UpdateCreateDramaButtonStatus : Action()
}
