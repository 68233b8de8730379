/*
 * Tracks live activities on a process-wide unsynchronized stack, where the most recently pushed
 * entry is reported as top. VShowActivity pushes itself in onCreate and removes itself in
 * onDestroy.
 */
package com.dortefen.vshow.app.core

import android.app.Activity
import java.util.Stack

object ActivityStackManager {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.push(activity)
    }

    fun clearAllActivities() {
        activityStack.clear()
    }

    fun getTopActivity(): Activity? {
        return if (activityStack.isEmpty()) {
            null
        } else {
            activityStack.peek()
        }
    }

    fun hasActivity(): Boolean {
        return !activityStack.isEmpty()
    }

    fun removeActivity(activity: Activity) {
        // Removes the first equal entry, wherever it sits in the stack, and does nothing if the
        // activity is absent.
        activityStack.remove(activity)
    }
}
