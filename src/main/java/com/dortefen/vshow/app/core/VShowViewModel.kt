/*
 * Base class for MVI-style view models. It holds the state in a flow that reducers update,
 * one-shot events in a channel read through eventFlow, and actions in a channel. A coroutine
 * started at construction hands each action to the subclass's dispatchAction in arrival order.
 * Three request helpers run a call on the IO dispatcher and report success, error and completion
 * on the Main dispatcher. They differ only in the response type and in which fields hold the
 * status, message and payload.
 */
package com.dortefen.vshow.app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.net.ApiResponse
import com.dortefen.vshow.app.net.BusinessResponseWithDataArray
import com.dortefen.vshow.app.net.BusinessResponseWithDataObject
import com.dortefen.vshow.app.net.GenericsObjectResult
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * V秀模块专用的ViewModel基类
 * 实现MVI架构模式，提供状态管理、事件处理和操作分发功能
 *
 * @param State 状态类型
 * @param Event 事件类型
 * @param Action 操作类型
 */
abstract class VShowViewModel<State, Event, Action>(initialState: State) : ViewModel() {

    // 状态管理
    val mutableStateFlow: MutableStateFlow<State> = MutableStateFlow(initialState)
    /**
     * Read-only view of the same flow, so collectors outside the class cannot write the state.
     */
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()
    /**
     * Snapshot only; reading this and then setting state is not atomic, so build new state from
     * setState's receiver instead.
     */
    val state: State
        get() = mutableStateFlow.value

    // 事件管理
    private val eventChannel = Channel<Event>(Channel.UNLIMITED)
    /**
     * With receiveAsFlow each event reaches only one collector, and events sent while nobody
     * collects stay buffered until someone does.
     */
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()
    /**
     * Unlimited capacity means trySend does not fail for lack of room while the channel is open.
     */
    private val internalActionChannel = Channel<Action>(Channel.UNLIMITED)
    private val actionChannel: SendChannel<Action> = internalActionChannel

    // 抽象方法，用于处理不同类型的Action
    abstract fun dispatchAction(action: Action)

    /**
     * Runs in viewModelScope, so collection stops when the view model is cleared.
     */
    init {
        // 初始化时开始收集并处理操作
        viewModelScope.launch {
            // consumeAsFlow cancels this channel when collection ends, and actions are handled one
            // at a time, so a slow dispatchAction delays the ones queued behind it.
            internalActionChannel
                .consumeAsFlow()
                .collect { action ->
                    dispatchAction(action)
                }
        }
    }

    /**
     * 发送Action的挂起函数
     *
     * @param action 要发送的操作
     */
    suspend fun sendAction(action: Action) {
        // While the channel is open this returns without suspending, because the buffer is
        // unlimited.
        actionChannel.send(action)
    }

    /**
     * 尝试发送Action的非挂起函数
     *
     * @param action 要发送的操作
     */
    fun trySendAction(action: Action) {
        // The send result is ignored, so an action sent after the channel is cancelled is dropped
        // without notice.
        actionChannel.trySend(action)
    }

    /**
     * 更新状态：以当前状态为接收者求出新状态
     *
     * @param reducer 由当前状态得到新状态
     */
    fun setState(reducer: State.() -> State) {
        // update retries with a compare-and-set when another update races, so the reducer may run
        // more than once and should have no side effects.
        mutableStateFlow.update { it.reducer() }
    }

    /**
     * 发送事件
     *
     * @param event 要发送的事件
     */
    fun sendEvent(event: Event) {
        // Launching lets non-suspending code emit events.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    /**
     * 执行网络请求的扩展函数
     * 自动处理线程切换和异常捕获
     *
     * @param onCall 请求函数
     * @param onSuccess 成功回调
     * @param onError 错误回调
     * @param onFinally 最终回调
     */
    fun <T> CoroutineScope.doRequest(
        onCall: suspend () -> ApiResponse<T>,
        onSuccess: (GenericsObjectResult<T>?) -> Unit = {},
        onError: (Exception) -> Unit = {},
        onFinally: () -> Unit = {}
    ) {
        // The receiver scope owns the job, so cancelling it (for example viewModelScope) stops the
        // call and its callbacks.
        launch(Dispatchers.IO) {
            try {
                val response = onCall()
                // Status 0 is success; any other status becomes a RuntimeException carrying msg,
                // so onError handles server failures and thrown exceptions the same way.
                if (response.status == 0) {
                    withContext(Dispatchers.Main) { onSuccess(response.result) }
                } else {
                    withContext(Dispatchers.Main) { onError(RuntimeException(response.msg)) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onError(e) }
            } finally {
                // onFinally runs after onSuccess or onError on every path, which suits clearing a
                // loading flag.
                withContext(Dispatchers.Main) { onFinally() }
            }
        }
    }

    /**
     * 执行业务数据数组请求的扩展函数
     *
     * @param onCall 请求函数
     * @param onSuccess 成功回调
     * @param onError 错误回调
     * @param onFinally 最终回调
     */
    fun <T> CoroutineScope.doBusinessDataArrayRequest(
        onCall: suspend () -> BusinessResponseWithDataArray<T>,
        onSuccess: (ArrayList<T>) -> Unit = {},
        onError: (Exception) -> Unit = {},
        onFinally: () -> Unit = {}
    ) {
        launch(Dispatchers.IO) {
            try {
                val response = onCall()
                // Same flow as doRequest, but it reads code and message and passes the data list
                // straight to onSuccess.
                if (response.code == 0) {
                    withContext(Dispatchers.Main) { onSuccess(response.data) }
                } else {
                    withContext(Dispatchers.Main) { onError(RuntimeException(response.message)) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onError(e) }
            } finally {
                withContext(Dispatchers.Main) { onFinally() }
            }
        }
    }

    /**
     * 执行业务数据对象请求的扩展函数
     *
     * @param onCall 请求函数
     * @param onSuccess 成功回调
     * @param onError 错误回调
     * @param onFinally 最终回调
     */
    fun <T> CoroutineScope.doBusinessDataObjectRequest(
        onCall: suspend () -> BusinessResponseWithDataObject<T>,
        onSuccess: (T?) -> Unit = {},
        onError: (Exception) -> Unit = {},
        onFinally: () -> Unit = {}
    ) {
        launch(Dispatchers.IO) {
            try {
                val response = onCall()
                // Same flow again; data is passed as it is, so onSuccess may receive null even
                // when code is 0.
                if (response.code == 0) {
                    withContext(Dispatchers.Main) { onSuccess(response.data) }
                } else {
                    withContext(Dispatchers.Main) { onError(RuntimeException(response.message)) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onError(e) }
            } finally {
                withContext(Dispatchers.Main) { onFinally() }
            }
        }
    }
}
