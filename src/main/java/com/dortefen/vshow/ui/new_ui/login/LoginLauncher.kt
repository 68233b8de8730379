/*
 * Wraps an activity-result launcher that opens a login screen and reports back whether it ended
 * with RESULT_OK, plus any error text stored under LoginNavigator.EXTRA_LOGIN_ERROR. A factory
 * registers the launcher on an activity or fragment and shares one CallbackHolder with the result
 * lambda; launch() then builds the intent through LoginNavigator.buildLoginIntent, using the held
 * activity.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class LoginLauncher private constructor(
    private val launcher: ActivityResultLauncher<Intent>,
    private val callbackHolder: CallbackHolder
) {

    companion object {
        /**
         * Call this before the host reaches the started state, as registerForActivityResult
         * requires.
         */
        fun from(
            activity: ComponentActivity,
            callback: (Boolean, String?) -> Unit
        ): LoginLauncher {
            val callbackHolder = CallbackHolder(activity, callback)
            val launcher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val success = result.resultCode == Activity.RESULT_OK
                val errorMsg = result.data?.getStringExtra(LoginNavigator.EXTRA_LOGIN_ERROR)
                // The callback is read when the result arrives, so setting it to null drops
                // results silently.
                callbackHolder.callback?.invoke(success, errorMsg)
            }
            return LoginLauncher(launcher, callbackHolder)
        }

        fun from(
            fragment: Fragment,
            callback: (Boolean, String?) -> Unit
        ): LoginLauncher {
            // requireActivity throws if the fragment is not attached, so this overload needs an
            // attached fragment.
            val callbackHolder = CallbackHolder(fragment.requireActivity(), callback)
            val launcher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val success = result.resultCode == Activity.RESULT_OK
                val errorMsg = result.data?.getStringExtra(LoginNavigator.EXTRA_LOGIN_ERROR)
                callbackHolder.callback?.invoke(success, errorMsg)
            }
            return LoginLauncher(launcher, callbackHolder)
        }
    }

    fun launch() {
        val intent = LoginNavigator.buildLoginIntent(activityContext())
        launch(intent)
    }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

    private fun activityContext(): Activity {
        // Throws IllegalStateException when the holder was built without an activity.
        return callbackHolder.activity ?: error("LoginLauncher missing activity context")
    }

    /**
     * The mutable callback lets the owner swap or clear the receiver after registration.
     */
    class CallbackHolder(
        val activity: Activity?,
        var callback: ((Boolean, String?) -> Unit)?
    )
}
