/*
 * Shows a centered upgrade dialog built from an Upgrade's info, with version text, an upgrade
 * button that downloads an .apk through AppUpgradeManager, and a cancel button. The manager's
 * callback drives the UI by download state, setting the progress bar, button enablement,
 * background and label. After completion it rebinds the button to install the file. initViews
 * creates the manager before configuring the buttons, because their listeners and onDismiss use
 * it. If the Upgrade carries no info, the dialog dismisses itself at once.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.app.data.model.UpgradeInfo
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.util.AppUpgradeManager
import resources.R

@SuppressLint("ViewConstructor")
class UpgradePop(
    context: Context,
    private val upgrade: Upgrade
) : CenterPopupView(context) {

    /**
     * Created in initViews, then read by the click listeners and by onDismiss, which calls cleanup
     * on it.
     */
    private lateinit var appUpgradeManager: AppUpgradeManager
    private lateinit var btnUpgrade: TextView
    private lateinit var progressDownload: ProgressBar

    override fun getImplLayoutId(): Int = R.layout.layout_upgrade_pop

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        btnUpgrade = findViewById<TextView>(R.id.btn_upgrade)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        progressDownload = findViewById<ProgressBar>(R.id.progress)

        // 初始化下载管理器
        appUpgradeManager = AppUpgradeManager(context) { status, progress ->
            when (status) {
                AppUpgradeManager.DownloadState.PROGRESS -> {
                    // The bar is shown only once progress is above 0. The button is enabled, with
                    // its normal background, only while progress is 0, so a running download can't
                    // be started again.
                    progressDownload.visibility = if (progress > 0) View.VISIBLE else View.GONE
                    progressDownload.progress = progress
                    btnUpgrade.isEnabled = progress == 0
                    btnUpgradeBackground(progress == 0)
                }
                AppUpgradeManager.DownloadState.FAILED -> {
                    progressDownload.visibility = View.GONE
                    btnUpgrade.isEnabled = true
                    btnUpgradeBackground(true)
                    btnUpgrade.text = context.getString(R.string.upgrade_text)
                    context.toastShort("下载失败，请重试")
                }
                AppUpgradeManager.DownloadState.COMPLETED -> {
                    progressDownload.visibility = View.GONE
                    btnUpgrade.isEnabled = true
                    btnUpgradeBackground(true)
                    btnUpgrade.text = context.getString(R.string.install_text)
                    // Replaces the download listener, so from now on the same button installs the
                    // downloaded file.
                    btnUpgrade.setOnAntiFastClickListener {
                        appUpgradeManager.installApk()
                    }
                }
                AppUpgradeManager.DownloadState.CANCELED -> {
                    progressDownload.visibility = View.GONE
                    btnUpgrade.isEnabled = true
                    btnUpgradeBackground(true)
                    btnUpgrade.text = context.getString(R.string.upgrade_text)
                    // Rebinds the download listener from the same info, so the next tap starts a
                    // new download.
                    configureUpgradeButton(btnUpgrade, upgrade.upgradeInfo?.url, upgrade.upgradeInfo?.targetVersion?.version ?: "")
                    context.toastShort("下载已取消")
                }
            }
        }

        // 配置UI组件
        upgrade.upgradeInfo?.let { info ->
            configureCancelButton(btnCancel, info.level ?: "")
            configureContentText(tvContent, info)
            configureUpgradeButton(btnUpgrade, info.url, info.targetVersion?.version ?: "")
        } ?: dismiss()
    }

    /**
     * A level of "1" hides this button, leaving no way to cancel from this view. While a download
     * runs, a tap only cancels it and keeps the dialog open. Otherwise a tap cleans up the manager
     * and closes the dialog.
     */
    private fun configureCancelButton(btnCancel: TextView, level: String) {
        btnCancel.visibility = if (level == "1") View.GONE else View.VISIBLE
        btnCancel.setOnAntiFastClickListener {
            if (appUpgradeManager.isDownloading) {
                appUpgradeManager.cancelDownload()
            } else {
                appUpgradeManager.cleanup()
                dismiss()
            }
        }
    }

    /**
     * If there is no target version, the text is left unchanged. If infos is missing, it becomes
     * an empty string.
     */
    private fun configureContentText(tvContent: TextView, info: UpgradeInfo) {
        info.targetVersion?.let { version ->
            tvContent.text = context.getString(
                R.string.update_content,
                version.version,
                info.infos ?: ""
            )
        }
    }

    /**
     * Only a non-empty url ending in .apk starts a download, and the button is disabled first so
     * it can't be tapped twice. An empty, null or other url, such as one ending in .zip, only
     * shows an error toast.
     */
    private fun configureUpgradeButton(btnUpgrade: TextView, url: String?, version: String) {
        btnUpgrade.text = context.getString(R.string.upgrade_text)
        btnUpgrade.setOnAntiFastClickListener {
            when {
                url.isNullOrEmpty() -> context.toastShort(context.getString(R.string.upgrade_library_error))
                url.endsWith(".apk") -> {
                    btnUpgrade.isEnabled = false
                    appUpgradeManager.downloadApk(url, version)
                }
                else -> context.toastShort(context.getString(R.string.upgrade_library_error))
            }
        }
    }

    /**
     * Switches between the normal and the alpha variant of the rounded button drawable to match
     * the enabled state.
     */
    fun btnUpgradeBackground(enable: Boolean){
        btnUpgrade.background = if (enable) ContextCompat.getDrawable(context, R.drawable.shap_btn_radius_28) else ContextCompat.getDrawable(context, R.drawable.shap_btn_radius_28_alpha)
    }

    override fun onDismiss() {
        super.onDismiss()
        appUpgradeManager.cleanup()
    }
}
