/*
 * Gives Java callers the class name LoginNavigatorKt for the activityContext extension, which
 * finds the activity behind an activity-result launcher.
 */
@file:JvmName("LoginNavigatorKt")

package com.dortefen.vshow.ui.new_ui.login

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

// Resolves the hosting activity by reading the launcher's caller field via reflection.
internal fun ActivityResultLauncher<Intent>.activityContext(): Activity {
    if (this !is ActivityResultLauncher<*>) error("Unsupported launcher type")
    return try {
        val fieldName = "mCaller"
        val callerField = this::class.java.getDeclaredField(fieldName)
        callerField.isAccessible = true
        val caller = callerField.get(this)
        // A fragment caller yields its attached activity; any other caller type is rejected.
        when (caller) {
            is ComponentActivity -> caller
            is Fragment -> caller.requireActivity()
            else -> error("Unknown launcher caller")
        }
    } catch (e: Exception) {
        // Any failure above, whether a missing field, denied access or a rejected caller, ends as
        // this one IllegalStateException.
        error("Cannot get activity from launcher")
    }
}
