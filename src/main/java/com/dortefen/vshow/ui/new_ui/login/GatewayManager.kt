/*
 * Keeps process-wide cached results of the LoginClient phone-info prefetch and answers whether
 * usable gateway data exists. A prefetch starts only after the agreement flag in DataStore is set
 * and when no other prefetch is running. The callback stores the SDK bean and the GatewayInfo
 * derived from it. Readers get the cache only while it is marked as this session's and
 * GatewayInfo.isExpired reports it fresh. A separate session flag can make hasValidGatewayInfo
 * report false without touching the cache, and clearCache drops everything.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.model.GatewayInfoBean
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.ui.new_ui.login.model.GatewayInfo
import com.dortefen.vshow.ui.new_ui.login.model.Operator

object GatewayManager {
    private var cachedGatewayInfo: GatewayInfo? = null
    private var cachedSdkBean: GatewayInfoBean? = null
    /**
     * 5 × 60 × 1000 = 300000 ms, passed to GatewayInfo.isExpired as the freshness window.
     */
    private const val prefetchCacheTime = 5 * 60 * 1000L
    /**
     * Set before a request and cleared at the start of its callback, so a second call made
     * meanwhile gets false at once.
     */
    private var isPrefetching = false
    private var isCurrentSessionCache = false
    private var gatewayDisabledForSession = false
    private fun hasAgreedPrivacyPolicy(): Boolean {
        return DataStore.agreement
    }

    /**
     * Calls back false without a request when agreement is missing or a request is running, and
     * true without a request when the cache is still valid.
     */
    fun prefetchGatewayInfo(context: Context, callback: ((Boolean) -> Unit)? = null) {
        if (!hasAgreedPrivacyPolicy()) {
            callback?.invoke(false)
            return
        }
        if (isPrefetching) {
            callback?.invoke(false)
            return
        }
        if (isCacheValid()) {
            callback?.invoke(true)
            return
        }
        isPrefetching = true
        LoginClient.prefetchPhoneInfo { bean ->
            isPrefetching = false
            Log.w("网关","${bean.operator}")
            Log.w("网关","${bean.code}: ")
            Log.w("网关","${bean.msg}: ")
            Log.w("网关","${bean.phone}: ")
            Log.w("网关","${bean.data}: ")
            setCachedSdkBean(bean)
            isCurrentSessionCache = true
            // The reported result is the new info's isValid, not whether the cache is fresh.
            callback?.invoke(cachedGatewayInfo?.isValid == true)
        }
    }

    /**
     * Unlike prefetchGatewayInfo, this ignores a valid cache and clears it first, so the getters
     * return null until the callback arrives.
     */
    fun forcePrefetchGatewayInfo(context: Context, callback: ((Boolean) -> Unit)? = null) {
        if (!hasAgreedPrivacyPolicy()) {
            callback?.invoke(false)
            return
        }
        if (isPrefetching) {
            callback?.invoke(false)
            return
        }
        clearCache()
        isPrefetching = true
        LoginClient.prefetchPhoneInfo { bean ->
            isPrefetching = false
            setCachedSdkBean(bean)
            callback?.invoke(cachedGatewayInfo?.isValid == true)
        }
    }

    fun getCachedGatewayInfo(): GatewayInfo? {
        Log.d("GatewayManager", "getCachedGatewayInfo: cachedGatewayInfo = $cachedGatewayInfo")
        Log.d("GatewayManager", "getCachedGatewayInfo: isCacheValid = ${isCacheValid()}")
        // An invalid cache is hidden, not cleared: the fields stay until clearCache or a new bean
        // replaces them.
        return if (isCacheValid()) {
            Log.d("GatewayManager", "getCachedGatewayInfo: returning cached info")
            cachedGatewayInfo
        } else {
            Log.d("GatewayManager", "getCachedGatewayInfo: cache invalid, returning null")
            null
        }
    }

    fun getCachedSdkBean(): GatewayInfoBean? {
        return if (isCacheValid()) {
            cachedSdkBean
        } else {
            null
        }
    }

    fun isCellularNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts only networks with cellular transport whose connectivity the system has marked
        // validated.
        return isCellularAvailableModern(connectivityManager)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isCellularAvailableModern(connectivityManager: ConnectivityManager): Boolean {
        return connectivityManager.allNetworks.any { network ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    @Suppress("DEPRECATION")
    private fun isCellularAvailableLegacy(connectivityManager: ConnectivityManager): Boolean {
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return networkInfo?.isConnected == true
    }

    /**
     * Checks run in order: no info, then not current session, then expiry; any one of them makes
     * the cache invalid.
     */
    private fun isCacheValid(): Boolean {
        val info = cachedGatewayInfo
        Log.d("GatewayManager", "isCacheValid: cachedGatewayInfo = $info")
        Log.d("GatewayManager", "isCacheValid: isCurrentSessionCache = $isCurrentSessionCache")
        if (info == null) {
            Log.d("GatewayManager", "isCacheValid: info is null, returning false")
            return false
        }
        if (!isCurrentSessionCache) {
            Log.d("GatewayManager", "isCacheValid: not current session cache, returning false")
            return false
        }
        val isExpired = info.isExpired(prefetchCacheTime)
        Log.d("GatewayManager", "isCacheValid: isExpired = $isExpired")
        return !isExpired
    }

    /**
     * Resetting isCurrentSessionCache means the cache stays invalid until setCachedSdkBean runs
     * again.
     */
    fun clearCache() {
        cachedGatewayInfo = null
        cachedSdkBean = null
        isCurrentSessionCache = false
    }

    fun setCachedGatewayInfo(bean: Any?) {
        // Anything that is not a GatewayInfoBean is passed on as null; cachedSdkBean and the
        // session flag are left as they were.
        cachedGatewayInfo = GatewayInfo.fromSdkBean(bean as? GatewayInfoBean)
    }

    /**
     * Sets the bean, its derived info and the session flag together, which is what makes later
     * isCacheValid checks pass.
     */
    fun setCachedSdkBean(bean: GatewayInfoBean?) {
        Log.d("GatewayManager", "setCachedSdkBean: bean = $bean")
        cachedSdkBean = bean
        cachedGatewayInfo = GatewayInfo.fromSdkBean(bean)
        isCurrentSessionCache = true
        Log.d("GatewayManager", "setCachedSdkBean: cachedGatewayInfo = $cachedGatewayInfo")
    }

    fun hasValidGatewayInfo(): Boolean {
        if (gatewayDisabledForSession) return false
        // False when the session is disabled, when the cache is invalid or when the cached info is
        // not valid.
        return getCachedGatewayInfo()?.let { it.isValid } == true
    }

    fun getCachedOperator(): Operator? {
        return getCachedGatewayInfo()?.operator
    }

    fun getOperatorProtocol(): Pair<String, String> {
        // Falls back to Operator.UNKNOWN when there is no valid cache, so the pair is never null.
        val operator = getCachedOperator() ?: Operator.UNKNOWN
        Log.d("GatewayManager", "getOperatorProtocol: operator = $operator")
        Log.d("GatewayManager", "getOperatorProtocol: protocolTitle = ${operator.protocolTitle}")
        Log.d("GatewayManager", "getOperatorProtocol: protocolUrl = ${operator.protocolUrl}")
        return operator.protocolTitle to operator.protocolUrl
    }

    /**
     * Only hasValidGatewayInfo reads this flag; the cache getters and prefetching still work while
     * it is set.
     */
    fun disableGatewayForSession() {
        gatewayDisabledForSession = true
    }

    fun enableGatewayForSession() {
        gatewayDisabledForSession = false
    }
}
