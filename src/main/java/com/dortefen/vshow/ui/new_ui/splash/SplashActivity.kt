/*
 * Splash screen that picks a background from device build checks, goes fullscreen, then waits
 * three seconds before acting on the stored agreement flag. If the flag is set, it runs app
 * startup and opens home; otherwise it opens the personal information notice and closes itself.
 * The vendor check tries three tests in turn: a display prefix, the build manufacturer and brand,
 * and then system properties.
 */
package com.dortefen.vshow.ui.new_ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.initialize
import com.dortefen.vshow.app.extension.launchHome
import com.dortefen.vshow.app.util.RomUtils
import com.dortefen.vshow.databinding.ActivitySplashBinding
import com.dortefen.vshow.ui.new_ui.protection.PersonalInfoProtectionNoticeActivity
import com.dortefen.wbpush.Push
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : VShowActivity<ActivitySplashBinding>() {

    /**
     * Assigned first in setupView; the delayed actions read it later, so it must be set before
     * runAction fires.
     */
    private lateinit var appViewModel: AppViewModel

    override fun setupView(savedInstanceState: Bundle?) {
        appViewModel = app.appViewModel
        
        // 根据设备类型设置不同的背景
        setupSplashBackground()
        
        // fullscreen
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The flag is read once here, before the delay, so a change during the three seconds does
        // not alter the branch.
        if (DataStore.agreement) {
            runAction {
                // Runs after the delay in this order, with the home screen launched last.
                initialize()
                Push.getInstance().connectService(this)
                appViewModel.checkLoginStatus()
                launchHome()
            }
        } else {
            runAction {
                goToPersonalInfoProtectionNotice()
            }
        }
    }

    override fun observeViewModel() = Unit

    private fun runAction(nextAction: () -> Unit) {
        // lifecycleScope cancels the coroutine when the activity is destroyed, so leaving within
        // three seconds means the action never runs.
        lifecycleScope.launch {
            delay(3000)
            nextAction.invoke()
        }
    }

    private fun goToPersonalInfoProtectionNotice() {
        startActivity(Intent(this, PersonalInfoProtectionNoticeActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the notice screen does
        // not return here.
        finish()
    }
    
    /**
     * 设置启动页背景
     * 华为设备（包括HarmonyOS NEXT）使用华为背景，其他设备使用默认背景
     */
    private fun setupSplashBackground() {
        val backgroundRes = if (isHuaweiDevice()) {
            R.drawable.splash_background_huawei // 华为设备背景
        } else {
            R.drawable.splash_background // 其他设备背景
        }
        
        binding.root.setBackgroundResource(backgroundRes)
    }
    
    /**
     * 检测是否为华为设备
     */
    private fun isHuaweiDevice(): Boolean {
        // 如果是HarmonyOS NEXT（纯血鸿蒙），使用华为背景
        if (isHarmonyOSNEXT()) {
            return true
        }
        
        // 检测制造商和品牌
        val manufacturer = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: ""
        val brand = Build.BRAND?.lowercase(Locale.ROOT) ?: ""
        
        // 1. 检测制造商和品牌
        val isHuaweiByBuildInfo = manufacturer.contains("huawei") || brand.contains("huawei")
        if (isHuaweiByBuildInfo) {
            return true
        }
        
        // 2. 检测系统属性（作为补充）
        return isHuaweiRuntime()
    }
    
    /**
     * 检测是否为HarmonyOS NEXT（纯血鸿蒙）
     * 特征：DISPLAY字段以"System"开头
     */
    private fun isHarmonyOSNEXT(): Boolean {
        // 必须是华为设备
        if (!"HUAWEI".equals(Build.BRAND, ignoreCase = true)) {
            return false
        }
        
        // HarmonyOS NEXT的DISPLAY字段特征：以"System"开头
        return Build.DISPLAY?.startsWith("System") == true
    }
    
    
    /**
     * 从运行时获取华为设备信息
     */
    private fun isHuaweiRuntime(): Boolean {
        return try {
            // 检测EMUI版本
            val emuiVersion = RomUtils.getSystemProperty("ro.build.version.emui")
            // Null and empty values both count as absent; any non-empty value returns true at
            // once.
            if (!emuiVersion.isNullOrEmpty()) {
                return true
            }
            
            // 检测其他华为系统属性
            listOf("ro.build.hw_emui_api_level", "ro.config.hw_systemversion").any {
                !RomUtils.getSystemProperty(it).isNullOrEmpty()
            }
        } catch (e: Exception) {
            // Any exception while reading properties means the default background is used.
            false
        }
    }
}
