/*
 * Counts days with playback-stop errors in DataStore and decides when to show the rating prompt.
 * recordErrorTrigger reads the three persisted fields into a State and discards them if the 90-day
 * window from the first counted error has passed. It then counts at most one error per calendar
 * day and returns true on the third counted day, clearing the fields. onAppLaunch applies the same
 * expiry check at startup and also returns true if a stored count has already reached the
 * threshold. Both entry points lock the object, so their read-modify-write of the shared fields
 * never interleaves.
 */
package com.dortefen.vshow.app.util

import android.content.Context
import com.dortefen.vshow.app.database.DataStore
import java.util.Calendar

/**
 * "3个月内出现3次停播异常"触发应用商店评分弹窗的追踪器.
 *
 * 状态持久化在 [DataStore.ratePromptWindowStart] / [DataStore.ratePromptCount] /
 * [DataStore.ratePromptLastDay] 三个字段中.
 *
 * 核心语义:
 *  - 3个月(90天)窗口内, 停播异常记录 **跨天累计到第 3 天时返回 true**.
 *  - 同一天内重复触发不重复累加(用 [State.lastRecordDay] 去重), 但同天不会被
 *    认为"第 2 天".
 *  - 一旦计数达到阈值立即清零重新计数(下一轮重新开始).
 *  - 窗口过期时(首次停播起超过 90 天)自动重置为 0 重新计数.
 */
object RatePromptTracker {

    /** 多少个不同日期的停播异常后触发评分. */
    private const val THRESHOLD = 3

    /** 计数窗口: 从首次停播异常起算的 3 个月(按 90 天近似). */
    private const val WINDOW_MS: Long = 90L * 24 * 60 * 60 * 1000L

    /**
     * 启动时检查: 窗口过期则清零; 计数已达 [THRESHOLD] 则清零并返回 true.
     */
    fun onAppLaunch(context: Context? = null): Boolean {
        synchronized(this) {
            val state = loadState()
            val now = System.currentTimeMillis()
            if (isWindowExpired(state.windowStart, now)) {
                reset()
                return false
            }
            if (state.count >= THRESHOLD) {
                reset()
                return true
            }
            return false
        }
    }

    /**
     * 记录一次停播异常. 返回 true 仅当本次使计数达到 [THRESHOLD] 时(对应"停播异常第3天").
     */
    fun recordErrorTrigger(context: Context? = null): Boolean {
        synchronized(this) {
            val now = System.currentTimeMillis()
            var state = loadState()

            if (isWindowExpired(state.windowStart, now)) {
                // Clearing lastRecordDay as well lets an error on the same day as the last stale
                // record start the new window at count 1.
                state = State(windowStart = 0L, count = 0, lastRecordDay = -1)
            }

            val todayKey = todayKey()
            if (state.lastRecordDay == todayKey) {
                // 同一天多次触发不重复累加
                return false
            }

            val newCount = state.count + 1
            // A zero windowStart means no window is open, so the first counted error opens it at
            // now.
            val newWindowStart =
                if (state.windowStart == 0L) now else state.windowStart

            DataStore.ratePromptWindowStart = newWindowStart
            DataStore.ratePromptCount = newCount
            DataStore.ratePromptLastDay = todayKey

            return if (newCount >= THRESHOLD) {
                reset()
                true
            } else {
                false
            }
        }
    }

    private fun isWindowExpired(windowStart: Long, now: Long): Boolean =
        windowStart > 0L && (now - windowStart) > WINDOW_MS

    /** 当天 key(年月日紧凑 int). */
    private fun todayKey(): Int {
        val cal = Calendar.getInstance()
        // Calendar months are zero-based, hence the +1; month index 2, day 5 of year Y gives
        // Y*10000 + 305.
        return cal.get(Calendar.YEAR) * 10000 +
            (cal.get(Calendar.MONTH) + 1) * 100 +
            cal.get(Calendar.DATE)
    }

    private fun loadState(): State = State(
        windowStart = DataStore.ratePromptWindowStart,
        count = DataStore.ratePromptCount,
        lastRecordDay = DataStore.ratePromptLastDay
    )

    private fun reset() {
        DataStore.ratePromptWindowStart = 0L
        DataStore.ratePromptCount = 0
        DataStore.ratePromptLastDay = -1
    }

    data class State(
        val windowStart: Long,
        val count: Int,
        val lastRecordDay: Int
    )
}
