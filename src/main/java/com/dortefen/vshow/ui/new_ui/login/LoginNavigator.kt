/*
 * Registers a login launcher on an activity or fragment and passes each result to the callback as
 * success (result code RESULT_OK) plus the optional EXTRA_LOGIN_ERROR string. buildLoginIntent
 * picks the login screen from gateway state. launch() finds the host activity through the
 * activityContext extension before starting that screen.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class LoginNavigator private constructor(
    private val launcher: ActivityResultLauncher<Intent>,
    private val callback: (Boolean, String?) -> Unit
) {

    companion object {
        /**
         * Login screens put error text under this key, and both this class and LoginLauncher read
         * it from the result data.
         */
        const val EXTRA_LOGIN_ERROR = "extra_login_error"

        fun register(
            activity: ComponentActivity,
            callback: (Boolean, String?) -> Unit
        ): LoginNavigator {
            val launcher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val success = result.resultCode == android.app.Activity.RESULT_OK
                // Null when the screen finished without result data or without this extra.
                val errorMsg = result.data?.getStringExtra(EXTRA_LOGIN_ERROR)
                callback(success, errorMsg)
            }
            return LoginNavigator(launcher, callback)
        }

        fun register(
            fragment: Fragment,
            callback: (Boolean, String?) -> Unit
        ): LoginNavigator {
            val launcher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val success = result.resultCode == android.app.Activity.RESULT_OK
                val errorMsg = result.data?.getStringExtra(EXTRA_LOGIN_ERROR)
                callback(success, errorMsg)
            }
            return LoginNavigator(launcher, callback)
        }

        fun buildLoginIntent(context: Context): Intent {
            // With valid gateway info the intent opens GatewayLoginActivity; otherwise it falls
            // back to PhoneLoginActivity.
            return if (GatewayManager.hasValidGatewayInfo()) {
                Intent(context, GatewayLoginActivity::class.java)
            } else {
                Intent(context, PhoneLoginActivity::class.java)
            }
        }
    }

    fun launch() {
        // Throws if the host activity cannot be found from the launcher.
        val intent = buildLoginIntent(launcher.activityContext())
        launcher.launch(intent)
    }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }
}
