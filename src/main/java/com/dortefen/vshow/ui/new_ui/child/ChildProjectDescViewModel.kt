/*
 * Holds the expanded flag and the selected child model as view state, and turns actions into
 * network requests whose outcomes are sent to the UI as one-off events. The three requests read
 * the child model from state, so SetChildModelState must be dispatched before any request does
 * anything. An equity check that passes leads on to the input-form request, which sends an event
 * to open the input page. Each request sends Loading(true) before it starts and Loading(false) in
 * its finally block.
 */
package com.dortefen.vshow.ui.new_ui.child

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class ChildProjectDescViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * Any action other than the three named ones falls to the else branch and requests the spoken
     * script config.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SetExpandedState -> {
                mutableStateFlow.update { it.copy(isExpanded = action.isExpanded) }
            }

            is Action.SetChildModelState -> {
                mutableStateFlow.update { it.copy(childModel = action.childModel) }
            }

            Action.CheckChildProjectEquity -> {
                checkChildProjectEquity()
            }

            else -> {
                fetchSpokenScriptConfig()
            }
        }
    }

    /**
     * 查询子项目权益
     */
    private fun checkChildProjectEquity() {
        // With no child model set, this returns without sending any event, so the UI gets neither
        // a loading state nor a message.
        val child = state.childModel ?: return
        sendEvent(Event.Loading(true))
        viewModelScope.fetch({
            Net.apiService.checkChildProjectEquity(appId = child.id)
        }, {
            // Both checks must hold, for example status 0 with result 1; status 0 with any other
            // result counts as having no equity.
            if (it.status == 0 && it.result == 1) {
                getChildProjectFormSetting()
            } else {
                // The fallback text is used only when the server sends no message.
                sendEvent(Event.Message(it.message ?: "暂无该应用权益"))
            }
        }, {
            sendEvent(Event.Message("网络异常，请稍后重试"))
        }, finally = {
            sendEvent(Event.Loading(false))
        })
    }

    /**
     * 获取话术配置信息
     */
    private fun fetchSpokenScriptConfig() {
        val child = state.childModel ?: return
        sendEvent(Event.Loading(true))
        viewModelScope.fetch({
            Net.apiService.fetchSpokenScriptConfig(appId = child.id)
        }, {
            val configModel = it.result
            // A success status with a null config is handled the same as a failure status.
            if (it.status == 0 && configModel != null)
                sendEvent(Event.LaunchSpokenScriptPage(child, configModel))
            else
                sendEvent(Event.Message(it.message))
        }, {
            sendEvent(Event.Message("网络异常，请稍后重试"))
        }, finally = {
            sendEvent(Event.Loading(false))
        })
    }

    /**
     * 获取子项目流程输入表单配置
     */
    private fun getChildProjectFormSetting() {
        val child = state.childModel ?: return
        sendEvent(Event.Loading(true))
        viewModelScope.fetch({
            Net.apiService.getChildProjectFormSetting(appId = child.id)
        }, { resp ->
            val form = resp.result
            // The form config goes to the input page together with the child model's id, name,
            // introduction, type and category name.
            if (resp.status == 0 && form != null) {
                sendEvent(
                    Event.LaunchChildProjectInput(
                        control = form,
                        appName = child.appName,
                        appDesc = child.appIntroduction,
                        appId = child.id,
                        appType = child.appType,
                        cateName = child.cateName
                    )
                )
            } else {
                sendEvent(Event.Message(resp.message ?: "网络异常，请稍后重试"))
            }
        }, {
            sendEvent(Event.Message("网络异常，请稍后重试"))
        }, finally = {
            sendEvent(Event.Loading(false))
        })
    }
}
