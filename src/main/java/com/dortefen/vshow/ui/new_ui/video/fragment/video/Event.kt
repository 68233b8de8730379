/*
 * A sealed hierarchy of events, some carrying video styles, dramas, themes or a message string;
 * being sealed, an exhaustive `when` over Event must handle each of its six subclasses.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.video

import com.dortefen.vshow.app.data.model.Drama
import com.dortefen.vshow.app.data.model.Theme

/**
 * 事件数据类
 */
sealed class Event {

    /**
     * 同步视频信息
     * @property aiVideoStyles 视频风格列表
     */
    data class SyncVideoInfo(val aiVideoStyles: List<AiVideoStyle>) : Event()
    /**
     * Wraps the Drama list as received; nothing here rejects an empty list.
     */
    data class DramaCreated(val dramas: List<Drama>) : Event()
    data class Message(val message: String) : Event()

    /**
     * 显示加载框
     */
    data object LoadingShow : Event()

    /**
     * 隐藏加载框
     */
    data object LoadingHide : Event()

    /**
     * 显示经营方向列表
     */
    data class ShowBusinessDirection(val businessDirection: List<Theme>) : Event()

}
