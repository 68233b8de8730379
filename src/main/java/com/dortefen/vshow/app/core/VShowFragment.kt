/*
 * Base fragment that inflates its view binding by reflection in onCreateView, then runs uiInit,
 * observeState and observerEvent once the view exists. Lifecycle and visibility callbacks are
 * reported to WmdaAgent before super is called. A single-permission launcher routes its result to
 * overridable granted and denied hooks, and a padding helper toggles extra bottom space against a
 * stored baseline.
 */
package com.dortefen.vshow.app.core

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import resources.R
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.extension.toastLong
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.ui.new_ui.pop.PermissionNoticePop
import com.dortefen.wmda.autobury.WmdaAgent
import com.lxj.xpopup.XPopup
import java.lang.reflect.ParameterizedType

abstract class VShowFragment<Binding : ViewBinding> : Fragment() {

    lateinit var binding: Binding

    /**
     * Registered in a property initializer, so it runs at construction, before the fragment is
     * created, as registration requires; it asks for one permission per launch.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }

    val loading by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asLoading()
    }

    abstract fun uiInit()

    abstract fun observeState()

    abstract fun observerEvent()

    open fun onPermissionGranted() {
    }

    open fun onPermissionDenied() {
        // 提示用户权限被拒绝
        showMessage(R.string.permission_denied_message)
    }

    /**
     * 启动权限请求流程。
     *
     * @param permission 要请求的权限字符串 (例如: Manifest.permission.CAMERA)
     */
    fun requestPermission(permission: String) {
        requestPermissionLauncher.launch(permission)
    }

    fun showMessage(@StringRes messageId: Int) {
        requireActivity().toastShort(messageId)
    }

    fun showMessage(message: String) {
        requireActivity().toastShort(message)
    }

    /**
     * Example: original paddingBottom of 8px and a dimen of 24px gives 32 when enabled and 8 when
     * disabled, and repeated enabling stays at 32 instead of piling up.
     */
    fun setBottomContentPadding(
        target: View,
        enabled: Boolean,
        @DimenRes paddingRes: Int = R.dimen.bottom_content_padding
    ) {
        // 首次调用时把原始底部内边距存到 tag 中，之后以它为基准
        val baseBottom = (target.getTag(R.id.tag_base_padding_bottom) as? Int) ?: target.paddingBottom.also {
            // Stored only on the first call; later padding changes made elsewhere are overwritten
            // by the saved baseline.
            target.setTag(R.id.tag_base_padding_bottom, it)
        }
        val extra = if (enabled) {
            resources.getDimensionPixelSize(paddingRes)
        } else {
            0
        }
        target.setPadding(
            target.paddingLeft,
            target.paddingTop,
            target.paddingRight,
            baseBottom + extra
        )
    }

    /**
     * 显示权限说明弹框
     * @param permissionNotice 权限说明数据
     * @param onAgree 同意的回调
     * @param onDisAgree 不同意的回调
     */
    fun showPermissionNoticePop(
        permissionNotice: PermissionNotice,
        onAgree: () -> Unit = {},
        onDisAgree: () -> Unit = {}
    ) {
        XPopup.Builder(requireContext())
            .hasStatusBarShadow(true)
            .isDarkTheme(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isCenterHorizontal(true)
            .asCustom(
                PermissionNoticePop(
                    requireContext(),
                    permissionNotice.titleResId,
                    permissionNotice.contentResId,
                    onAgree,
                    onDisAgree
                )
            ).show()
    }

    /**
     * Uses the same 600dp rule as VShowActivity, where either screen width or smallest width
     * qualifies.
     */
    val isTabletMode: Boolean
        get() {
            val configuration: Configuration = resources.configuration
            val widthDp = configuration.screenWidthDp
            val smallestDp: Int = configuration.smallestScreenWidthDp
            return smallestDp >= 600 || widthDp >= 600
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // WmdaAgent is notified before super in each lifecycle override, so tracking sees the
        // event before the fragment handles it.
        WmdaAgent.onSupportFragmentCreated(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 通过反射调用泛型参数中 ViewBinding 的 inflate 方法
        val vbClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<Binding>
        val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
        // The fragment's own layoutInflater and the one-argument inflate are used instead of the
        // passed inflater and container, so the root is not attached and no parent layout params
        // apply.
        binding = inflateMethod.invoke(null, layoutInflater) as Binding
        return binding.root
    }

    // 在视图创建后确保 UI 初始化已经被调用，避免在 UI 初始化之前观察状态可能导致的不一致。
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run only while the fragment is added and not detached; this keeps observers
        // from being set up before uiInit.
        if (isAdded && !isDetached) {
            uiInit()
            observeState()
            observerEvent()
        }
    }

    override fun onResume() {
        WmdaAgent.onSupportFragmentResumed(this)
        super.onResume()
    }

    override fun onPause() {
        WmdaAgent.onSupportFragmentPaused(this)
        super.onPause()
    }

    override fun onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this)
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    fun showLongMessage(message: String) {
        requireActivity().toastLong(message)
    }

}
