package com.dortefen.vshow.ui.new_ui.home.adapter

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.LazyLoadable
import com.dortefen.vshow.ui.new_ui.home.fragment.create.CreateFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.MarketingShortVideoFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.main.MainFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.material.MaterialFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.profile.ProfileFragment

/**
 * 首页 ViewPager2 适配器
 *
 * 管理首页的 5 个主要页面（创作、素材、即时通讯、营销短视频、我的），
 * 使用 FragmentStateAdapter 自动管理 Fragment 生命周期。
 *
 * 特性：
 * - 缓存已创建的 Fragment，避免重复创建
 * - 支持动态更新 URL 参数
 * - 切换主 Fragment 时回调暂停/恢复钩子
 * - 支持懒加载接口
 *
 * @param activity 宿主 Activity，用于创建 FragmentStateAdapter
 * @param mainUrl IM 聊天页面的默认 URL
 * @param materialUrl 素材库页面的默认 URL
 */
class HomeViewPagerAdapter(
    activity: AppCompatActivity,
    private var mainUrl: String = System.getProperty("vshow.h5.host", "https://host.example/") + "dsx/nindex/home/#/xy/pages/chat-home/index",
    private var materialUrl: String = System.getProperty("vshow.h5.host", "https://host.example/") + "dsx/nindex/home#/zb/pages/material/index"
) : FragmentStateAdapter(activity) {

    /** Fragment 缓存表（使用 SparseArray 存储位置到 Fragment 的映射） */
    private val fragmentCache = SparseArray<Fragment>()
    /**
     * Holds the fragment last passed to setPrimaryItem. It is null until the first call, so the
     * first switch pauses nothing.
     */
    private var currentPrimaryItem: Fragment? = null

    private val fragmentManager = activity.supportFragmentManager

    /** Bumped on each URL change so positions 1 and 2 get a new item id and a new fragment. */
    private var materialGeneration = 0L
    private var mainGeneration = 0L

    /**
     * This must match the positions handled in createFragment, because any other position throws
     * there.
     */
    override fun getItemCount(): Int = 5

    override fun getItemId(position: Int): Long = when (position) {
        1 -> 1L + materialGeneration * itemCount
        2 -> 2L + mainGeneration * itemCount
        else -> position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean =
        (0..<itemCount).any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CreateFragment()
            // MaterialFragment and MainFragment take the URL only when they are created, so a
            // later URL change reaches them only through a new instance.
            1 -> MaterialFragment.newInstance(materialUrl)
            2 -> MainFragment.newInstance(mainUrl)
            3 -> MarketingShortVideoFragment()
            4 -> ProfileFragment()
            else -> throw IllegalStateException("无效的位置: $position")
        }.also { fragment ->
            fragmentCache.put(position, fragment)
        }
    }

    /**
     * 动态更新即时通讯页面的 URL
     * @param newUrl 新的 IM 页面 URL
     * 更新后会自动清除缓存并刷新对应页面
     */
    fun updateMainUrl(newUrl: String) {
        // An unchanged URL does nothing, so the page is not rebuilt.
        if (newUrl != mainUrl) {
            mainUrl = newUrl
            // Dropping the cache entry and changing the item id make the pager build position 2
            // again with the new mainUrl.
            fragmentCache.remove(2)
            mainGeneration++
            notifyItemChanged(2)
        }
    }

    /**
     * 动态更新素材库页面的 URL
     * @param newUrl 新的素材库页面 URL
     * 更新后会自动清除缓存并刷新对应页面
     */
    fun updateMaterialUrl(newUrl: String) {
        if (newUrl != materialUrl) {
            materialUrl = newUrl
            fragmentCache.remove(1)
            materialGeneration++
            notifyItemChanged(1)
        }
    }

    /**
     * 获取指定位置的 Fragment
     * @param position Fragment 位置（0-4）
     * @return 位置对应的 Fragment 实例，缓存未命中时返回已附加的实例，没有则返回 null
     */
    fun getFragmentAtPosition(position: Int): Fragment? {
        // Positions outside 0..4 return null instead of reaching createFragment's exception. On a
        // cache miss the fragment attached by the pager is looked up, or null is returned.
        return if (position in 0..<itemCount) {
            fragmentCache.get(position) ?: fragmentManager.findFragmentByTag("f${getItemId(position)}")
        } else null
    }

    fun setPrimaryItem(fragment: Fragment) {
        // The check is by reference, so passing the current fragment again fires no hooks and no
        // second onPrimaryVisible.
        if (fragment === currentPrimaryItem) return

        // 1. 停止之前的主 Fragment
        currentPrimaryItem?.let { oldFragment ->
            notifyFragmentPause(oldFragment)
        }

        // 2. 启动新的主 Fragment
        currentPrimaryItem = fragment
        // The old fragment is paused before the new one is resumed, and currentPrimaryItem is
        // already updated when the hooks run.
        notifyFragmentResume(fragment)

        // 3. 触发懒加载（可选）
        (fragment as? LazyLoadable)?.onPrimaryVisible()
    }

    private fun notifyFragmentPause(fragment: Fragment) {
    }

    private fun notifyFragmentResume(fragment: Fragment) {
    }
}
