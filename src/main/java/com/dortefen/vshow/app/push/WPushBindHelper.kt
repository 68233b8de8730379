/*
 * Ties the push SDK to the logged-in user and asks the server to register or unregister push. bind
 * sets the user ID and an alias made of the user ID plus the app unique ID, then calls
 * pushRegister; a repeat for the same user and alias within 60 seconds is skipped. unbind clears
 * the SDK binding and the remembered state, so the next bind is not skipped.
 */
package com.dortefen.vshow.app.push

import android.os.SystemClock
import android.util.Log
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.data.PushType
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.wbpush.Push
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope

object WPushBindHelper {

    private const val TAG = "WPushBindHelper"
    private const val BIND_COOLDOWN_MS = 60_000L

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private var lastUserId: String? = null
    private var lastAlias: String? = null
    private var lastBindAt: Long = 0L

    // 注册推送+绑定
    fun bind() {
        try {
            if (LoginClient.isLogin()) {
                val userId = LoginClient.getUserID()
                val alias = userId + "_" + DataStore.appUniqueId
                val now = SystemClock.elapsedRealtime()
                // Example: after a bind at elapsed 10,000 ms, a bind for the same user at 50,000
                // ms is skipped (40,000 < 60,000), while one at 75,000 ms runs; elapsedRealtime
                // does not jump with wall-clock changes.
                if (userId == lastUserId && alias == lastAlias && now - lastBindAt < BIND_COOLDOWN_MS) {
                    Log.w(TAG, "skip duplicate bind within cooldown: userId=$userId, alias=$alias")
                    return
                }
                Log.e(TAG, "alias: $alias")
                Log.e(TAG, "userId: $userId")
                Push.getInstance().bindUser(userId)
                Push.getInstance().bindAlias(alias)
                coroutineScope.fetch({
                    supervisorScope {
                        Net.apiService.pushRegister(PushType("1"))
                    }
                }, {
                })
                // Recorded only after all the calls above return; if one throws, the fields keep
                // their old values and the next bind is not skipped.
                lastUserId = userId
                lastAlias = alias
                lastBindAt = now
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 注销推送+解绑
    fun unbind() {
        try {
            coroutineScope.fetch({
                supervisorScope {
                    Net.apiService.pushRegister(PushType("2"))
                }
            }, {
            })
            Push.getInstance().bindUser("")
            Push.getInstance().bindAlias("")
            lastUserId = null
            lastAlias = null
            lastBindAt = 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
