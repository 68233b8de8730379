/*
 * Lets web page script put clickable buttons on the right side of the host screen's Toolbar and
 * learn which one was tapped. handle parses the items array, then on the main thread finds a
 * Toolbar, either from a BaseWebViewActivity or from the first BaseWebViewFragment in the
 * activity, and rebuilds a tagged row of icon-and-title buttons on it. The callback given to
 * handle is kept in navigationItemCallback and reused: each tap sends a success result carrying
 * the item's funcKey, while every failure path clears it and sends an error result. A later handle
 * call replaces both the stored callback and the buttons.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import coil.request.ImageRequest
import coil.target.Target
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.ui.feature.web.BaseWebViewActivity
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.home.fragment.base.BaseWebViewFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * 实现 JS 侧注册的 navigationItems 方法
 */
class NavigationItemsHandler : JSBridgeHandler {
    /**
     * Keys read from the params JSON and from each element of its items array; missing title, icon
     * or funcKey fall back to empty strings.
     */
    companion object {
        private const val TAG = "NavigationItemsHandler"
        private const val KEY_TYPE = "type"
        private const val KEY_ITEMS = "items"
        private const val KEY_TITLE = "title"
        private const val KEY_ICON = "icon"
        private const val KEY_FUNC_KEY = "funcKey"
        /**
         * Toolbar 上注入的自定义导航按钮容器标签，用于在多次设置 items 时查找并移除。
         */
        private const val NAV_ITEMS_CONTAINER_TAG = "NavigationItemsHandlerContainer"
    }

    override fun getKeepAlive(): String =
        "1" // 需要保持连接

    /**
     * Shared between handle and the click listeners built later, so only the most recent handle
     * call's callback receives taps; error paths set it to null so stale buttons then report
     * nothing.
     */
    private var navigationItemCallback: ((JSONObject) -> Unit)? = null

    override fun handle(
        container: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        // This outer catch only covers the synchronous part (parsing and the null check); work
        // posted to the UI thread has its own catch below because it may run after this block has
        // returned.
        try {
            val type = params.optInt(KEY_TYPE, 0)
            // A missing items array is treated as empty, which still reaches setup and clears any
            // buttons from an earlier call.
            val itemsArray = params.optJSONArray(KEY_ITEMS) ?: JSONArray()
            
            // 保存回调，用于后续按钮点击事件
            navigationItemCallback = callback
            
            Log.d(TAG, "handle navigationItems: type=$type, itemsCount=${itemsArray.length()}")
            
            // 解析导航项列表
            val items = mutableListOf<NavigationItem>()
            for (i in 0 until itemsArray.length()) {
                // getJSONObject throws if an element is not an object, for example a bare string,
                // so one bad element fails the whole call through the outer catch.
                val itemObj = itemsArray.getJSONObject(i)
                val title = itemObj.optString(KEY_TITLE, "")
                val icon = itemObj.optString(KEY_ICON, "")
                val funcKey = itemObj.optString(KEY_FUNC_KEY, "")
                items.add(NavigationItem(title, icon, funcKey))
            }
            
            // 如果容器为空，直接返回错误
            if (container == null) {
                // Here the error goes straight to the callback argument rather than the field,
                // because the field was already overwritten above and is now cleared.
                Log.e(TAG, "容器 Activity 为空，无法处理 navigationItems")
                navigationItemCallback = null
                callback(generateErrorResult("容器为空"))
                return
            }

            // View changes must happen on the main thread; when already there the action runs at
            // once, otherwise it is posted and handle returns before the Toolbar changes.
            runOnMainThread(container) {
                try {
                    // 尝试获取 BaseWebViewActivity 或 BaseWebViewFragment
                    when (container) {
                        is BaseWebViewActivity<*> -> {
                            // 场景一：已有 BaseWebViewActivity，直接处理
                            setupToolbarItems(container, items)
                        }
                        else -> {
                            // 场景二：容器是其他 Activity，尝试查找 BaseWebViewFragment
                            val fragment = findFragmentFromActivity(container)
                            // Reached when the activity is not a FragmentActivity or holds no
                            // BaseWebViewFragment at its top level.
                            if (fragment is BaseWebViewFragment<*>) {
                                setupToolbarItems(fragment, items)
                            } else {
                                Log.e(TAG, "无法找到 BaseWebViewActivity 或 BaseWebViewFragment")
                                navigationItemCallback = null
                                callback(generateErrorResult("不支持的容器类型"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Also catches IllegalStateException from requireActivity when the fragment is
                    // detached.
                    Log.e(TAG, "处理 navigationItems 失败", e)
                    navigationItemCallback = null
                    callback(generateErrorResult("处理失败: ${e.message}"))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "处理 navigationItems 失败", e)
            navigationItemCallback = null
            callback(generateErrorResult("处理失败: ${e.message}"))
        }
    }

    /**
     * Runs inline when called on the main looper, so the outcome and any callback happen before
     * handle returns in that case.
     */
    private fun runOnMainThread(container: Activity, action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            container.runOnUiThread { action() }
        }
    }

    /**
     * 从 Activity 中查找 BaseWebViewFragment
     * 当容器 Activity 不是 BaseWebViewActivity 时，尝试从其 FragmentManager 中查找
     * @param activity 目标 Activity
     * @return 找到的 BaseWebViewFragment，如果找不到则返回 null
     */
    private fun findFragmentFromActivity(activity: Activity): Fragment? {
        if (activity is FragmentActivity) {
            // Only fragments added directly to the activity's manager are checked, in list order,
            // so the first match wins and child fragments are not searched.
            val fragments = activity.supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is BaseWebViewFragment<*>) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * 设置 Toolbar 右侧导航项（BaseWebViewActivity 版本）
     */
    private fun setupToolbarItems(
        container: BaseWebViewActivity<*>,
        items: List<NavigationItem>
    ) {
        // Tries the activity's own toolbar property first, then the first Toolbar found by walking
        // the content view tree.
        val toolbar = getToolbarFromActivity(container)
            ?: findToolbarInActivity(container)
            ?: run {
                Log.e(TAG, "无法获取 Toolbar，请确保子类重写了 getToolbar() 方法")
                // The callback is copied before the field is cleared so the error can still be
                // delivered to the caller.
                val cb = navigationItemCallback
                navigationItemCallback = null
                cb?.invoke(generateErrorResult("无法获取 Toolbar"))
                return
            }

        // The click lambda captures the activity, so a tap later looks up that activity's current
        // WebView.
        setupToolbarItemsForToolbar(toolbar, items) { item ->
            onNavigationItemClick(container, item)
        }
    }

    /**
     * 设置 Toolbar 右侧导航项（BaseWebViewFragment 版本）
     */
    private fun setupToolbarItems(
        fragment: BaseWebViewFragment<*>,
        items: List<NavigationItem>
    ) {
        // Order of lookup: the fragment's getToolbar, then the host activity; a
        // BaseWebViewActivity host is only asked for its toolbar property, while any other host
        // gets a view tree walk.
        val toolbar = getToolbarFromFragment(fragment)
            ?: run {
                // 如果 Fragment 的 toolbar 为空，尝试从容器 Activity 中查找
                val activity = fragment.requireActivity()
                if (activity is BaseWebViewActivity<*>) {
                    getToolbarFromActivity(activity)
                } else {
                    findToolbarInActivity(activity)
                }
            }
            ?: run {
                Log.e(TAG, "无法获取 Toolbar，请确保子类重写了 getToolbar() 方法")
                val cb = navigationItemCallback
                navigationItemCallback = null
                cb?.invoke(generateErrorResult("无法获取 Toolbar"))
                return
            }

        setupToolbarItemsForToolbar(toolbar, items) { item ->
            onNavigationItemClick(fragment, item)
        }
    }

    /**
     * 设置 Toolbar 右侧导航项（通用版本）
     */
    private fun setupToolbarItemsForToolbar(
        toolbar: Toolbar,
        items: List<NavigationItem>,
        onItemClick: (NavigationItem) -> Unit
    ) {
        // Clearing the menu and the old tagged container first makes each call a full replacement,
        // so repeated calls never stack duplicate buttons.
        toolbar.menu.clear()

        // 移除之前自定义的导航项容器，避免重复添加
        removeExistingNavigationContainer(toolbar)

        // An empty list leaves the Toolbar with no menu items and no custom buttons; no success
        // result is sent at setup time in any case, only on taps.
        if (items.isEmpty()) {
            // 如果列表为空，不添加任何 Toolbar 按钮
            return
        }

        // 创建水平方向的自定义容器，承载一个或多个导航按钮
        val container = LinearLayout(toolbar.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // The tag is how removeExistingNavigationContainer finds this row on the next call.
            tag = NAV_ITEMS_CONTAINER_TAG
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        items.forEachIndexed { index, item ->
            val view = createNavigationItemView(toolbar, item, onItemClick)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // Spacing goes only between neighbours: with three items the second and third get
                // a 12dp start margin and the first gets none.
                if (index > 0) {
                    marginStart = dpToPx(toolbar.context, 12f)
                }
            }
            container.addView(view, params)
        }

        val containerParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // Toolbar.LayoutParams gravity END places the row after the title area at the trailing
            // edge, 16dp in from it.
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            marginEnd = dpToPx(toolbar.context, 16f)
        }

        toolbar.addView(container, containerParams)
    }

    /**
     * navigationItems 中单个导航项的数据结构。
     */
    data class NavigationItem(
        val title: String,
        val icon: String,
        val funcKey: String
    )

    /**
     * 根据单个导航项创建 Toolbar 上的自定义按钮视图，支持图标 + 文本。
     */
    private fun createNavigationItemView(
        toolbar: Toolbar,
        item: NavigationItem,
        onItemClick: (NavigationItem) -> Unit
    ): View {
        val context = toolbar.context
        /**
         * 24dp at density 2.0 gives a 48 by 48 pixel icon slot, the same size
         * loadIconIntoImageView requests from the loader.
         */
        val minSize = dpToPx(context, 24f)

        val iconView = AppCompatImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                minSize,
                minSize
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Blank means empty or whitespace only, so an icon of spaces hides the icon and skips
            // loading.
            visibility = if (item.icon.isNotBlank()) View.VISIBLE else View.GONE
        }

        val textView = AppCompatTextView(context).apply {
            text = item.title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.WHITE)
            visibility = if (item.title.isNotBlank()) View.VISIBLE else View.GONE
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }

        /**
         * The 2dp gap only separates text from a visible icon; if the icon load later fails the
         * icon is hidden but this padding stays.
         */
        if (iconView.visibility == View.VISIBLE) {
            textView.setPadding(
                0,
                dpToPx(context, 2f),
                0,
                0
            )
        }

        if (item.icon.isNotBlank()) {
            loadIconIntoImageView(iconView, item.icon)
        }

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The outer vertical stack holds icon above text and is the tap target, at least 48dp
            // wide even when the title is short or empty.
            minimumWidth = dpToPx(context, 48f)
            val horizontalPadding = dpToPx(context, 8f)
            val verticalPadding = dpToPx(context, 4f)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            isClickable = true
            isFocusable = true
            // Applies the theme's borderless ripple so the tap has visible feedback; a null
            // drawable leaves no background.
            ViewCompat.setBackground(this, obtainSelectableItemBackground(context))
            contentDescription = item.title
            // Every button shares the same onItemClick and only passes its own item, so the
            // funcKey decides which action the page runs.
            setOnClickListener {
                onItemClick(item)
            }
            addView(iconView)
            addView(textView)
        }

        return container
    }

    private fun loadIconIntoImageView(
        iconView: AppCompatImageView,
        icon: String
    ) {
        val context = iconView.context
        val targetSize = dpToPx(context, 24f)
        // The icon string is handed to Coil as data, decoded at the 24dp target size, and
        // delivered to the custom Target below instead of directly to the view.
        val request = ImageRequest.Builder(context)
            .data(icon)
            .size(targetSize, targetSize)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) = Unit

                override fun onSuccess(result: Drawable) {
                    // Drawables that are not bitmaps, such as vectors, are drawn once into a
                    // bitmap at their intrinsic size before being shown.
                    val drawable = if (result is BitmapDrawable) {
                        result
                    } else {
                        BitmapDrawable(
                            context.resources,
                            drawableToBitmap(result)
                        )
                    }
                    iconView.setImageDrawable(drawable)
                    iconView.visibility = View.VISIBLE
                }

                // A failed load hides the icon, so an item with both fields shows its title alone.
                override fun onError(error: Drawable?) {
                    iconView.setImageDrawable(null)
                    iconView.visibility = View.GONE
                }
            })
            .build()

        // Enqueue is asynchronous; the icon appears after the Toolbar row is already added.
        imageLoader.enqueue(request)
    }

    private fun obtainSelectableItemBackground(context: android.content.Context): Drawable? {
        val typedArray = context.obtainStyledAttributes(
            intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
        )
        // The array holds the single requested attribute, hence index 0; it is recycled right
        // after reading because a TypedArray must not be used after recycle.
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return drawable
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A drawable with no intrinsic size reports -1, which is coerced to 1, giving a 1 by 1
        // bitmap rather than a createBitmap failure.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun dpToPx(context: android.content.Context, dp: Float): Int {
        // The result is truncated by toInt: 2dp at density 2.625 is 5.25, which gives 5 pixels.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * 移除之前添加的自定义 navigationItems 容器，避免重复视图。
     */
    private fun removeExistingNavigationContainer(toolbar: Toolbar) {
        // findViewWithTag searches the Toolbar and its descendants and returns the first match,
        // which removeView then detaches from the Toolbar.
        val existing = toolbar.findViewWithTag<View>(NAV_ITEMS_CONTAINER_TAG)
        if (existing != null) {
            toolbar.removeView(existing)
        }
    }

    /**
     * 从 BaseWebViewActivity 获取 Toolbar
     */
    private fun getToolbarFromActivity(container: BaseWebViewActivity<*>): Toolbar? {
        return container.toolbar
    }
    
    /**
     * 从容器中查找 Toolbar（通过遍历视图树）
     */
    private fun findToolbarInActivity(container: Activity): Toolbar? {
        // The walk starts at the content frame, so only views inside the activity's content area
        // are searched.
        val rootView = container.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        return findToolbarInView(rootView)
    }
    
    /**
     * 从 BaseWebViewFragment 获取 Toolbar
     * 通过 getToolbar() 方法获取
     */
    private fun getToolbarFromFragment(fragment: BaseWebViewFragment<*>): Toolbar? {
        return fragment.getToolbar()
    }
    
    /**
     * 在视图树中递归查找 Toolbar
     */
    private fun findToolbarInView(view: View?): Toolbar? {
        // Depth-first and in child order, returning the first AppCompat Toolbar found; a platform
        // android.widget.Toolbar does not match this type.
        if (view == null) return null
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findToolbarInView(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * 处理导航项点击事件
     */
    private fun onNavigationItemClick(
        container: Any,
        item: NavigationItem
    ) {
        // A tap is ignored when the container has no current WebView, so no result is sent in that
        // state.
        getWebViewFromContainer(container) ?: return
        
        // 触发 JS 回调
        val callbackResult = generateSuccessResult(item.funcKey)
        // Uses the field, not a captured callback, so after a later handle call or an error path,
        // older buttons report to the new callback or to nothing.
        navigationItemCallback?.invoke(callbackResult)
        
        Log.d(TAG, "Navigation item clicked: funcKey=${item.funcKey}")
    }

    /**
     * 从容器中获取 WebView
     */
    private fun getWebViewFromContainer(container: Any): WebView? {
        // Containers of any other type yield null, which makes the click above a no-op.
        return when (container) {
            is BaseWebViewActivity<*> -> container.currentWebView
            is BaseWebViewFragment<*> -> container.currentWebView
            else -> null
        }
    }

    /**
     * 生成错误结果
     */
    private fun generateErrorResult(message: String): JSONObject {
        // The code is stored as the string "-1", not a number, with a readable message for the
        // page.
        return JSONObject().apply {
            put("code", "-1")
            put("message", message)
        }
    }

    /**
     * 生成成功结果
     */
    private fun generateSuccessResult(funcKey: String): JSONObject {
        // Success uses code "0" and an empty message; funcKey is echoed unchanged, so an empty
        // funcKey reaches the page as an empty string.
        return JSONObject().apply {
            put("code", "0")
            put("message", "")
            put("funcKey", funcKey)
        }
    }
}
