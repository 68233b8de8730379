/*
 * Holds app-wide state and turns network responses into AppEvent values pushed through one
 * LiveData. Screens register through observeEvents, which records the owner weakly and attaches
 * its observer. Fetch callbacks then emit events with sendEvent. Upgrade info found in
 * onAppForeground is parked in pendingUpgrade and emitted only once a HomeActivity is registered,
 * either right away or when HomeActivity registers later.
 */
package com.dortefen.vshow.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.cancel

class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Keeps only the latest event, so a quick second sendEvent replaces the first for observers
     * that are not active. Setting value must happen on the main thread.
     */
    private val _event = MutableLiveData<AppEvent>()

    var partSaveGlobal : PartSave? = null
    val event: LiveData<AppEvent> get() = _event

    /**
     * Owners are held weakly so registration does not keep an activity alive. Cleared entries are
     * pruned only in isHomeActivityObserving.
     */
    private val observers = mutableListOf<WeakReference<LifecycleOwner>>()

    // 判断 HomeActivity 是否正在订阅事件（先清理已回收的引用）
    private fun isHomeActivityObserving(): Boolean {
        observers.removeAll { it.get() == null }
        return observers.any { it.get() is HomeActivity }
    }

    /**
     * Lets the upgrade check and start tracking run once per foreground period. onAppBackground
     * resets it.
     */
    private var isRequesting = false

    fun checkLoginStatus() {
        viewModelScope.fetch({
            Net.apiService.getUserState()
        }, { response ->
            // 处理成功回调
            if (response.status == 0 && response.result != null) {
                response.result?.data?.let {
                    // The server says the user is not logged in, so the local login state is
                    // cleared to match.
                    if (it.login.not()) {
                        Passport.logout()
                    }
                }
            }
        }, { })
    }

    /**
     * An upgrade that is waiting for HomeActivity. It is set to null after the popup event is
     * sent.
     */
    private var pendingUpgrade: Upgrade? = null

    private fun track() {
        val id = UUID.randomUUID().toString()
        app.track(
            2107502811,
            TrackParams(
                id,
                id,
                pageType = "dsx_app",
                actionType = "start"
            )
        )
    }

    fun updateServiceInfo(partSave: PartSave) {
        // Cached before the request is made, so it holds the new value even if the save fails.
        partSaveGlobal = partSave
        viewModelScope.fetch({
            Net.apiService.partSave(partSave)
        }, { })
    }

    fun fetchServiceInfo(pageFrom : String) {
        viewModelScope.fetch(Net.apiService::fetchServiceInfo, { response ->
            if (response.status == 0 && response.result != null) {
                response.result?.data?.let {
                    val partSave = PartSave(it.brandName, it.serviceCity, it.serviceIndustry)
                    partSaveGlobal = partSave
                    // With the ignore flag set, marketing always launches. Without it, all three
                    // fields must be non-empty. For example, an empty serviceCity shows the
                    // service info popup instead.
                    if (DataStore.serviceInfoPopIgnore) {
                        sendEvent(AppEvent.LaunchXhsMarketing(partSave,pageFrom))
                    } else {
                        if (it.serviceIndustry.isNotEmpty() && it.serviceCity.isNotEmpty() && it.brandName.isNotEmpty()) {
                            sendEvent(AppEvent.LaunchXhsMarketing(partSave,pageFrom))
                        } else {
                            sendEvent(AppEvent.ShowServiceInfoPop(partSave,pageFrom))
                        }
                    }
                }
            }
        })
    }


    // 我的页面小红点
    fun fetchMineNotice() {
        viewModelScope.fetch(Net.apiService::fetchMineNotice, { response ->
            if (response.status == 0 && response.result != null) {
                response.result?.data?.let {
                    sendEvent(AppEvent.ShowMineNotice(it))
                }
            }
        })
    }

    fun sendEvent(event: AppEvent) {
        _event.value = event
    }

    fun observeEvents(owner: LifecycleOwner, observer: Observer<AppEvent>) {
        // A second call for the same owner is ignored, so its observer is never attached twice.
        if (observers.any { it.get() === owner }) return
        observers.add(WeakReference(owner))
        _event.observe(owner, observer)
        // HomeActivity 订阅时检查是否有待显示的升级弹窗
        if (owner is HomeActivity) {
            // Covers an upgrade that arrived before HomeActivity registered.
            checkPendingUpgrade()
        }
    }

    fun checkPendingUpgrade() {
        pendingUpgrade?.let { upgrade ->
            if (isHomeActivityObserving()) {
                sendEvent(AppEvent.ShowUpgradePop(upgrade))
                this.pendingUpgrade = null // 重置状态
            }
        }
    }

    fun onAppBackground() {
        isRequesting = false
    }

    fun onAppForeground() {
        // No upgrade request or tracking is done until the agreement is accepted.
        if (DataStore.agreement.not()) {
            return
        }
        if (!isRequesting) {
            isRequesting = true
            track()
            viewModelScope.fetch({
                Net.apiService.fetchUpgrade()
            }, { response ->
                if (response.result != null && response.status == 0) {
                    response.result?.let {
                        // The flag is compared as the string "1". Any other value leaves
                        // pendingUpgrade unchanged.
                        if (it.isUpdate == "1") {
                            pendingUpgrade = it
                            checkPendingUpgrade() // 立即检查弹窗显示条件
                        }
                    }
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
