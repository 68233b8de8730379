/*
 * Holds the current PageState and logs every change to Logcat and as a Sentry breadcrumb.
 * PageLoader writes the state through updatePageState, and the query methods only compare against
 * it.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import android.util.Log
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import io.sentry.SentryLevel
import io.sentry.Breadcrumb

/**
 * 页面状态管理器
 * 负责管理页面生命周期状态和状态验证
 */
class PageStateManager(
    private val tag: String = "创作页"
) {

    /**
     * Only the order in which callers use these states gives them meaning, because nothing here
     * restricts which state may follow which.
     */
    enum class PageState {
        NOT_INITIALIZED,    // 未初始化
        INITIALIZING,       // 正在初始化
        LOADING,           // 正在加载
        LOADED,            // 加载完成
        SHOWING,           // 显示中
        HIDDEN,            // 已隐藏
        ERROR,             // 错误状态
        DESTROYED          // 已销毁
    }

    /**
     * Volatile, so that reads on any thread see the latest write. Only updatePageState writes it.
     */
    @Volatile
    var currentPageState: PageState = PageState.NOT_INITIALIZED
        private set

    /**
     * 更新页面状态
     */
    fun updatePageState(newState: PageState) {
        // Any transition is accepted, including a move to the same state, which is still logged
        // (for example LOADING -> LOADING).
        val oldState = currentPageState
        currentPageState = newState
        Log.d(tag, "页面状态变更: $oldState -> $newState")
        SentryBreadcrumbLogger.record(
            Breadcrumb("页面状态变更: $oldState -> $newState").apply {
            setCategory("webview.state")
            setLevel(SentryLevel.INFO)
        })
    }

    /**
     * 检查页面状态是否允许执行操作
     */
    fun canPerformAction(requiredStates: List<PageState>): Boolean {
        // Returns true when the current state is any of the listed ones, and an empty list always
        // gives false.
        return currentPageState in requiredStates
    }

    /**
     * 检查单个状态
     */
    fun canPerformAction(requiredState: PageState): Boolean {
        return currentPageState == requiredState
    }

    /**
     * 检查页面是否处于活跃状态（已加载或正在显示）
     */
    fun isActiveState(): Boolean {
        // LOADED counts as active as well as SHOWING, so the page already reads as active during
        // PageLoader's show callbacks, which run between those two updates.
        return currentPageState in listOf(PageState.LOADED, PageState.SHOWING)
    }

    /**
     * 检查页面是否已销毁
     */
    fun isDestroyed(): Boolean {
        return currentPageState == PageState.DESTROYED
    }

    /**
     * 检查页面是否处于错误状态
     */
    fun isErrorState(): Boolean {
        return currentPageState == PageState.ERROR
    }

    /**
     * 检查页面是否正在加载
     */
    fun isLoadingState(): Boolean {
        return currentPageState == PageState.LOADING
    }

    /**
     * 重置到初始状态
     */
    fun resetToInitialState() {
        updatePageState(PageState.NOT_INITIALIZED)
    }

    /**
     * 获取状态描述
     */
    fun getStateDescription(): String {
        // The when covers each enum value with no else branch, so adding a state requires a new
        // branch here.
        return when (currentPageState) {
            PageState.NOT_INITIALIZED -> "未初始化"
            PageState.INITIALIZING -> "正在初始化"
            PageState.LOADING -> "正在加载"
            PageState.LOADED -> "加载完成"
            PageState.SHOWING -> "显示中"
            PageState.HIDDEN -> "已隐藏"
            PageState.ERROR -> "错误状态"
            PageState.DESTROYED -> "已销毁"
        }
    }
}
