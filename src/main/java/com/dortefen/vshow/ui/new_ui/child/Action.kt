/*
 * Sealed set of child-template actions: two carry a value to set, and two are payload-free
 * singletons.
 */
package com.dortefen.vshow.ui.new_ui.child

sealed class Action {
    data class SetChildModelState(val childModel: TemplateData) : Action() // 子模板模型set事件
    data class SetExpandedState(val isExpanded: Boolean) : Action()
    data object CheckChildProjectEquity : Action()
    data object FetchSpokenScriptConfig : Action()
}
