/*
 * Checks whether the app may post notifications and, when it may not, either asks for the
 * POST_NOTIFICATIONS permission or sends the user to a system settings screen.
 * requestOrOpenSettings chooses the path by API level, using isNotificationEnabled for the check
 * and openNotificationSettings as the fallback.
 */
package com.dortefen.vshow.app.push

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import com.dortefen.vshow.app.extension.app

object PushPermissionManager {

    /**
     * 检查通知权限是否已启用
     */
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(app.applicationContext)
            .areNotificationsEnabled()
    }

    /**
     * 打开系统通知设置页面
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        // 尝试使用应用通知设置
        if (intent.resolveActivity(context.packageManager) == null) {
            // 降级到应用详情页
            intent.apply {
                // If no activity resolves the notification settings action, the same intent is
                // switched to the app details screen, addressed by a package URI.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            }
        }
        // Needed because the context passed in may be a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 请求或打开设置权限
     * @param context Context
     * @param launcher Android 13+ 使用的权限请求启动器
     * @param onGranted 权限已授予时的回调（低版本或已授权时调用）
     */
    fun requestOrOpenSettings(
        context: Context,
        launcher: ActivityResultLauncher<String>?,
        onGranted: (() -> Unit)? = null

    ) {
        // onGranted runs only when notifications are already enabled; after the permission request
        // is launched or settings are opened it is not called, so the outcome must come through
        // the launcher's callback or a later check.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+
                if (isNotificationEnabled()) {
                    onGranted?.invoke()
                } else if (launcher != null) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    openNotificationSettings(context)
                }
            }

            else -> {
                // Android 12 及以下
                if (!isNotificationEnabled()) {
                    openNotificationSettings(context)
                } else {
                    onGranted?.invoke()
                }
            }
        }
    }
}
