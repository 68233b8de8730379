/*
 * Hosts one fragment container whose page is picked by navigation events from ShortVideoViewModel,
 * and closes itself on a finish event. Each event builds a new fragment and passes it to
 * switchFragment. If a fragment with the same class-name tag already exists, switchFragment shows
 * that one instead and hides the page that was visible. State emissions set the status bar icon
 * style. The material page is added as the default only on a fresh start.
 */
package com.dortefen.vshow.ui.new_ui.video

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityShortVideoBinding
import com.dortefen.vshow.ui.new_ui.video.fragment.confirm.DramaConfirmFragment
import com.dortefen.vshow.ui.new_ui.video.fragment.create.DramaCreateFragment
import com.dortefen.vshow.ui.new_ui.video.fragment.material.MaterielFragment
import com.dortefen.vshow.ui.new_ui.video.fragment.setting.OptionSettingFragment
import com.dortefen.vshow.ui.new_ui.video.fragment.video.AiShortVideoCreationFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 短视频界面 Activity
 * 素材、剧本、AI 与设置页面之间的切换
 */
class ShortVideoActivity : VShowActivity<ActivityShortVideoBinding>() {


    private val viewModel: ShortVideoViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores its own fragments, so the default page is
        // only added the first time.
        if (savedInstanceState == null) {
            setDefaultFragment()
        }
    }

    override fun observeViewModel() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.Navigate -> {
                    when (event.page) {
                        // The material page is switched to without a back stack entry, so pressing
                        // back cannot undo showing it.
                        ShortVideoPage.SELECT_MATERIAL -> { switchFragment(MaterielFragment(),false) }
                        ShortVideoPage.CREATE_DRAMA -> { switchFragment(DramaCreateFragment()) }
                        ShortVideoPage.CONFIRM_DRAMA -> { switchFragment(DramaConfirmFragment()) }
                        ShortVideoPage.AI -> { switchFragment(AiShortVideoCreationFragment()) }
                        ShortVideoPage.SETTING -> { switchFragment(OptionSettingFragment()) }
                    }
                }
                Event.Finish -> finish()
            }
        }.launchIn(lifecycleScope)

        // The status bar appearance is set again on every state emission, even when another field
        // changed.
        viewModel.stateFlow.onEach { state ->
            setStatusBarAppearance(state.isLightStatusBar)
        }.launchIn(lifecycleScope)
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun setStatusBarAppearance(isLightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit, so other appearance bits
            // stay as they are. For example, false passes appearance 0 and clears only that bit.
            window.insetsController?.setSystemBarsAppearance(
                if (isLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // On older versions this assignment replaces every systemUiVisibility flag, not only
            // the light-bar flag.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if (isLightStatusBar) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                0
            }
        }
    }

    private fun setDefaultFragment() {
        switchFragment(MaterielFragment(),false)
    }

    private fun switchFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter,
            R.anim.exit,
            R.anim.pop_enter,
            R.anim.pop_exit,
        )
        // Takes the last visible fragment in the container, which is the page being left.
        val hideFragment = supportFragmentManager.fragments.lastOrNull { it.id == R.id.fragment_container && !it.isHidden }


        // The tag is the class name, so each page class has at most one instance. When one already
        // exists, the fragment just passed in is never added.
        val tag = fragment.javaClass.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        val showFragment = existingFragment ?: fragment

        if (existingFragment == null) {
            transaction.add(R.id.fragment_container, fragment, tag)
        } else {
            transaction.show(existingFragment)
        }

        // Navigating to the page already shown finds it both as hideFragment and as showFragment,
        // so it is shown and not hidden.
        if (hideFragment != null && hideFragment != showFragment){
            transaction.hide(hideFragment)
        }

        if (addToBackStack) {
            // Popping this entry reverses the add or show and the hide, which brings back the
            // previous page with the pop animations.
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

}
