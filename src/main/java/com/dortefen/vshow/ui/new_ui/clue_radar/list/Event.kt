/*
 * One-off signals the list ViewModel sends its screen: loading show and hide, a message and a list
 * refresh.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list

sealed class Event {

    /**
     * 展示加载
     */
    data object LoadingShow : Event()

    /**
     * 隐藏加载
     */
    data object LoadingDismiss : Event()


    /**
     * 显示消息
     */
    data class Message(val message: String) : Event()

    /**
     *  刷新数据
     */
    data object Refresh:Event()


}
