/*
 * Base activity that builds its view binding by reflection from its generic type argument,
 * registers itself with ActivityStackManager, and pins font scale to 1.0. It also hides the
 * keyboard on taps outside a focused EditText and offers shared loading popups, toasts and a
 * permission-notice dialog. onCreate sets the order subclasses depend on: register, edge-to-edge,
 * inflate, WMDA link handling, setContentView, then setupData, setupView and observeViewModel.
 */
package com.dortefen.vshow.app.core

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.extension.toastLong
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.ui.new_ui.pop.PermissionNoticePop
import com.dortefen.wmda.api.WMDA
import com.lxj.xpopup.XPopup
import java.lang.reflect.ParameterizedType

abstract class VShowActivity<Binding : ViewBinding> : AppCompatActivity() {

    abstract fun observeViewModel()

    lateinit var binding: Binding

    /**
     * Each popup is built lazily on first access and reused after that; back press and outside
     * taps cannot dismiss it, so callers must close it themselves.
     */
    val loading by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asLoading()
    }

    val loadingWithMessage by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asLoading("生成中…", LoadingPopupView.Style.ProgressBar)
    }

    val uploadLoadingWithMessage by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asLoading("上传中…", LoadingPopupView.Style.ProgressBar)
    }

    fun showMessage(@StringRes messageId: Int) {
        toastShort(messageId)
    }

    fun showMessage(message: String) {
        toastShort(message)
    }

    /**
     * Only ACTION_VIEW intents whose data URI passes the WMDA scheme check are handed to WMDA; it
     * runs from onCreate, so it sees only the launching intent.
     */
    private fun wmdaIntercept() {
        if (intent != null &&
            Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (WMDA.isWMDAScheme(uri)) {
                WMDA.handleUri(uri)
            }
        }
    }

    //实现字体大小不跟随系统设置动态改变
    override fun attachBaseContext(newBase: Context?) {
        // The copied configuration with fontScale forced to 1.0 is applied before
        // super.attachBaseContext, so sp-sized text ignores the system font-size setting.
        val configuration = Configuration(newBase?.resources?.configuration)
        val fontScale = 1.0f
        configuration.fontScale = fontScale
        //使用修改过字体缩放的configuration
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    /**
     * 检查点击事件是否在EditText之外，如果是，则隐藏键盘并清除焦点。
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a gesture is tested once. The global visible rect and
        // rawX/rawY are both screen coordinates, and super is always called, so the touch still
        // reaches views.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val scrCoords = Rect()
                currentFocusView.getGlobalVisibleRect(scrCoords)
                // 检查点击事件是否在当前获得焦点的EditText之外
                if (!scrCoords.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocusView.clearFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The threshold is 600dp on either measure, so a phone in landscape with width 800dp and
     * smallest width 400dp counts as tablet mode.
     */
    val isTabletMode: Boolean
        get() {
            val configuration: Configuration = resources.configuration
            val widthDp = configuration.screenWidthDp
            val smallestDp: Int = configuration.smallestScreenWidthDp
            return smallestDp >= 600 || widthDp >= 600
        }

    open fun setupData() {}

    /**
     * Bottom and side insets become padding but the top is left at 0, so content draws under the
     * status bar; returning CONSUMED stops child views from receiving these insets. onCreate does
     * not call this, so subclasses must invoke it.
     */
    open fun setupWindowInsets(root: View) {
        // 设置根视图的 OnApplyWindowInsetsListener
        // Apply WindowInsets to the root view
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the left, right and bottom insets to the padding of the root view,
            // keeping the content above the navigation bar (bottom inset).
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED // Indicate that the insets have been consumed
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.addActivity(this)
        // Enable edge-to-edge display
        enableEdgeToEdge()

        // 通过反射调用泛型参数中 ViewBinding 的 inflate 方法
        val type = javaClass.genericSuperclass
        // The cast requires the direct superclass to be VShowActivity with a concrete binding
        // type; a further generic layer in between makes argument 0 a type variable and the cast
        // fails.
        val vbClass =
            (type as ParameterizedType).actualTypeArguments[0] as Class<Binding>
        // The binding class must expose a static inflate(LayoutInflater), which invoke calls with
        // a null receiver.
        val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
        binding = inflateMethod.invoke(null, layoutInflater) as Binding

        wmdaIntercept()
        // The content view is set before setupData, setupView and observeViewModel, so those hooks
        // can reach attached views through binding.
        setContentView(binding.root)

        setupData()
        setupView(savedInstanceState)
        observeViewModel()
    }

    abstract fun setupView(savedInstanceState: Bundle?)

    //从Activity栈中移除
    override fun onDestroy() {
        super.onDestroy()
        // Removal happens after super.onDestroy, so the stack still lists this activity during the
        // rest of its teardown.
        ActivityStackManager.removeActivity(this)
    }

    fun showLongMessage(message: String) {
        toastLong(message)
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
        // Back press and outside taps are disabled, so the dialog closes only through its own
        // controls, which receive onAgree and onDisAgree.
        XPopup.Builder(this)
            .hasStatusBarShadow(true)
            .isDarkTheme(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isCenterHorizontal(true)
            .asCustom(
                PermissionNoticePop(
                    this,
                    permissionNotice.titleResId,
                    permissionNotice.contentResId,
                    onAgree,
                    onDisAgree
                )
            ).show()
    }

    fun systemBarUiModeLight() {
        // On API 30 and above, masking only APPEARANCE_LIGHT_STATUS_BARS with value 0 clears that
        // flag, which gives light status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 (API 30) 及更高版本
            window.insetsController?.let { controller ->
                controller.setSystemBarsAppearance(
                    /* appearance = */ 0, // 传入 0 表示清除浅色状态栏外观，状态栏图标和文字显示为浅色。
                    /* mask = */ WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else { // Android 10 及以下
            // On older APIs, systemUiVisibility is replaced wholesale, so any flags set earlier
            // are dropped; layout extends under both bars and the navigation bar gets dark icons.
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            // 内容延伸到状态栏和导航栏下方，导航栏图标使用深色。
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    )

            // 由窗口绘制系统栏背景。
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT // 将导航栏背景设置为透明
        }
    }
}
