package com.dortefen.vshow.ui.new_ui.clue_radar.list

/**
 * description：线索雷达
 */
sealed class Action {

    /**
     * 操作线索
     *
     * id：线索id
     * type：操作类型
     */
    data class OperateClueRadar(val id: String, val type: Int, val needLoading: Boolean = true) :
        Action()


    /**
     * 更新数据的类型筛选
     */
    data class UpdateFilterType(val dataType: Int) : Action()

}
