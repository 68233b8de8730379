/*
 * Collects the drama-creation form (shop name, city, service type, sell points, theme, video
 * script and selected material ids) into the immutable `State` held in `mutableStateFlow`. It also
 * calls `Net.apiService` to fetch styles, fetch sell points and create the drama. The UI sends
 * `Action`s to `dispatchAction`, which routes each one to a private updater or request, and
 * results go back as `Event`s. Private read-only properties read the current `state`, and
 * `createDramaDTO` is assembled from them at the moment it is read. Button enablement is
 * recomputed only when `UpdateCreateDramaButtonStatus` is dispatched, not after each field update.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.create

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Spot
import com.dortefen.vshow.app.net.Net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

class DramaCreateViewModel :
    VShowViewModel<State, Event, Action>(initialState = State()) {
    override fun dispatchAction(action: Action) {
        // Each branch passes the action's payload to one handler; `UpdateBusinessDirectionName` is
        // handled inline because it only copies `themeName` into state.
        when(action) {
            is Action.SelectBusinessDirection -> {
                selectBusinessDirection()
            }
            is Action.UpdateCityName -> {
                updateCityName(action.citName)
            }
            is Action.UpdateSellPoint -> {
                updateSellPoint(action.sellPoints)
            }
            is Action.UpdateVideoScript -> {
                updateVideoScript(action.videoScript)
            }
            is Action.FetchSellPoint -> {
                fetchSellPoint(action.keyword, action.city)
            }
            is Action.UpdateBusinessDirection -> {
                updateBusinessDirection(action.themeId)
            }
            is Action.FetchDramaStyles -> {
                fetchDramaStyles(action.needFootage)
            }
            is Action.UpdateShopName -> {
                updateShopName(action.shopName)
            }
            is Action.UpdateCreateDramaButtonStatus -> {
                updateCreateDramaButtonStatus()
            }
            is Action.CreateDrama -> {
                createDrama(action.ids)
            }
            is Action.UpdateBusinessDirectionName -> {
                mutableStateFlow.update { it.copy(themeName = action.themeName) }
            }
        }
    }

    /**
     * 创建短剧
     */
    private fun createDrama(ids: List<String>) {
        // The ids must be written to state first, because `createDramaDTO` reads `state.ids` when
        // `onCall` builds the request.
        mutableStateFlow.update { it.copy(ids = ids) }
        // `LoadingShow` is sent inside `onCall` and paired with `LoadingHide` in `onFinally`. An
        // error without a message, or a response with null data, produces no event.
        viewModelScope.doRequest(
            onError = { error ->
                error.message?.let { message ->
                    sendEvent(Event.Message(message))
                }
            },
            onSuccess = {
                it?.data?.let { drama ->
                    sendEvent(Event.DramaCreated(drama))
                }
            },
            onFinally = {
                sendEvent(Event.LoadingHide)
            }, onCall = {
            sendEvent(Event.LoadingShow)
            Net.apiService.createVideoText(createDramaDTO)
        })
    }

    /**
     * 更新当前店铺名称
     */
    private fun updateShopName(name: String) {
        mutableStateFlow.update { it.copy(shopName = name) }
    }

    /**
     * 更新更新按钮状态
     */
    private fun updateCreateDramaButtonStatus() {
        // A `themeId` of -1 counts as "no theme chosen". Sell points and material ids are not
        // checked, so with shop "A", script "3", service "food", theme 5 and city "X" the button
        // is enabled even when no sell point is set.
        val isEnabled =  shopName.isNotEmpty() &&
                videoScript.isNotEmpty() && serviceType.isNotEmpty() &&
                themeId != -1L && cityName.isNotEmpty()
        sendEvent(Event.CreateDramaButtonEnable(isEnabled))
    }

    /**
     * 创建短剧网络请求参数
     */
    val createDramaDTO: CreateDramaDTO
        get() = CreateDramaDTO(
            shopName = shopName,
            themeId = themeId.toString(),
            videoScript = videoScript.toInt(),
            serviceItem = serviceType,
            sellPoints = sellPoints,
            cityText = cityName,
            pics = ids,
        )

    /**
     * 获取短剧风格
     */
    private fun fetchDramaStyles(needFootage: Boolean) {
        // Styles come from `fetchTheme`; each style carries its own `videoScript` and `themeList`.
        viewModelScope.doRequest(
            onError = { error ->
                error.message?.let { message ->
                    sendEvent(Event.Message(message))
                }
            },
            onSuccess = {
                it?.data?.let { data ->
                    val styles = data.filter { style->
                        if (needFootage) {
                            // `needFootage` true keeps only styles with `needMaterial == 1`, and
                            // false keeps only those with `0`, so any other value is dropped in
                            // both cases.
                            style.needMaterial == 1
                        } else {
                            style.needMaterial == 0
                        }
                    }.toMutableList()
                    // Only the first script of the filtered list is used below.
                    val scripts = styles.map{ style -> style.videoScript }.toMutableList()
                    // The styles are stored before the script is set, so `selectBusinessDirection`
                    // can match the new script against them.
                    mutableStateFlow.update { state -> state.copy(dramaStyles = styles) }
                    // The first matching style's script becomes the default. If the filter leaves
                    // nothing, the previous `videoScript` stays in state.
                    scripts.firstOrNull()?.let { script -> updateVideoScript(script) }
                    sendEvent(Event.UpdateDramaStyles(styles))
                }
            }, onCall = {
            Net.apiService.fetchTheme()
        })
    }

    /**
     * 更新当前城市
     */
    private fun updateCityName(citName: String) {
        mutableStateFlow.update { it.copy(cityName = citName) }
    }

    /**
     * 更新业务方向
     */
    private fun updateBusinessDirection(id: Long) {
        mutableStateFlow.update { it.copy(themeId = id) }
    }

    /**
     * 更新商户卖点
     */
    private fun updateSellPoint(points: String) {
        mutableStateFlow.update { it.copy(sellPoints = points) }
    }

    /**
     * 更新商户业务类型
     */
    private fun updateServiceType(typeName: String) {
        mutableStateFlow.update { it.copy(serviceType = typeName) }
    }

    /**
     * 更新视频脚本
     */
    private fun updateVideoScript(script: String) {
        mutableStateFlow.update { it.copy(videoScript = script) }
    }

    /**
     * 获取商户卖点
     */
    private fun fetchSellPoint(keyword: String, city: String?) {
        // The keyword is stored as the service type even when empty, so clearing it also makes the
        // button check fail.
        updateServiceType(keyword)
        if (keyword.isNotEmpty()) {
            // Each spot is wrapped in a `Spot` and sent to the UI; the points are not stored in
            // state.
            viewModelScope.doRequest(
                onError = { error ->
                    error.message?.let { message ->
                        sendEvent(Event.Message(message))
                    }
                },
                onSuccess = {
                    it?.data?.let { data ->
                        val points = data.spots.map { spot ->
                            Spot(spot)
                        }.toMutableList()
                        sendEvent(Event.UpdateSellPoint(points))
                    }
                }, onCall = {
                Net.apiService.fetchSellPoint(keyword, city)
            })
        } else {
            // An empty keyword skips the request and tells the UI to clear any shown sell points.
            sendEvent(Event.ClearSellPoint)
        }
    }

    /**
     * 视频脚本Id
     */
    private val videoScript: String
        get() = state.videoScript

    /**
     * 业务类型
     */
    private val serviceType: String
        get() = state.serviceType

    /**
     * 用户选中的卖点
     */
    private val sellPoints: String
        get() = state.sellPoints

    /**
     * 业务方向Id
     */
    private val themeId: Long
        get() = state.themeId

    /**
     * 业务方向名称
     */
    val themeName: String
        get() = state.themeName

    /**
     * 商户名称
     */
    private val shopName: String
        get() = state.shopName

    /**
     * 当前城市名称
     */
    private val cityName: String
        get() = state.cityName

    /**
     * 选中的素材Ids
     */
    private val ids: List<String>
        get() = state.ids

    /**
     * 展示BusinessDirection选择列表
     */
    private fun selectBusinessDirection() {
        // Finds the style whose script is currently selected. If styles have not been fetched or
        // none matches, an empty theme list is sent.
        val style = state.dramaStyles.firstOrNull {
            it.videoScript == state.videoScript
        }
        val themeList = style?.themeList ?: mutableListOf()
        sendEvent(Event.UpdateBusinessDirection(themeList))
    }

}
