/*
 * Sealed request type; Preview carries the task id to load.
 */
package com.dortefen.vshow.ui.new_ui.ai.preview

// 定义单独的API请求事件
sealed class Action {
    data class Preview(val taskId: String) : Action()
}
