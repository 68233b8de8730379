/*
 * Shows whether notifications are enabled and offers a switch for clipboard reading. Each onResume
 * asks PushPermissionManager whether notifications are enabled and redraws the status row to
 * match. Tapping the row passes the launcher and a callback to requestOrOpenSettings, and the
 * callback marks the row enabled. A granted launcher result also marks the row enabled, and a
 * denied one opens the system notification settings. The clipboard switch reads and writes
 * DataStore.clipboardEnabled directly.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.push.PushPermissionManager
import com.dortefen.vshow.databinding.ActivityPermissionManagementBinding

class PermissionManagementActivity : VShowActivity<ActivityPermissionManagementBinding>() {

    /**
     * Registered as a field at construction because the Activity Result API refuses registration
     * once the activity has started.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            setNotificationComponent(true)
        } else {
            PushPermissionManager.openNotificationSettings(this@PermissionManagementActivity)
        }
    }

    override fun observeViewModel() {

    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so the row picks up changes the user made in system
        // settings while away from the screen.
        setNotificationComponent(PushPermissionManager.isNotificationEnabled())
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The switch is given its value before the listener is attached, so setting it up does not
        // write back to DataStore.
        binding.switchReadClipboard.isChecked = DataStore.clipboardEnabled
        binding.switchReadClipboard.setOnCheckedChangeListener { _, isChecked ->
            DataStore.clipboardEnabled = isChecked
        }
    }

    /**
     * Redraws the label, text color and tip visibility from the flag, then attaches the click
     * handler again.
     */
    private fun setNotificationComponent(isNotificationEnabled: Boolean) {
        binding.tvNotificationEnableStatus.text = if (isNotificationEnabled) "已开启" else "去开启"
        val color = if (isNotificationEnabled) Color.BLACK else Color.parseColor("#FF0379FF")
        binding.tvNotificationEnableStatus.setTextColor(color)
        binding.tvNotificationCloseTips.visibleOrGone(isNotificationEnabled)
        // The handler is attached even when notifications are already enabled, so tapping the row
        // still calls requestOrOpenSettings.
        binding.tvNotificationEnableStatus.setOnAntiFastClickListener {
            PushPermissionManager.requestOrOpenSettings(
                this@PermissionManagementActivity,
                notificationPermissionLauncher
            ) { setNotificationComponent(true) }
        }
    }
}
