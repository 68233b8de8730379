/*
 * Shows the profile page's option rows in a RecyclerView, binding each row's label, description
 * and optional status tag, and passes clicks back through the constructor callback. The adapter
 * keeps the option list and the latest upgrade info. update replaces the list through a DiffUtil
 * pass, and setHasNewVersion stores new upgrade info and rebinds only the Version row. The Version
 * row is bound differently from the others: its description is a styled version string, and a
 * click on it may open an upgrade popup through UpgradePopManager before the callback runs.
 * Detaching from the RecyclerView drops the list and the upgrade info and dismisses that popup.
 */
package com.dortefen.vshow.ui.new_ui.home.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import com.lxj.xpopup.core.BasePopupView
import com.dortefen.vshow.app.data.model.ProfileOption
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.app.extension.gone
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.util.UpgradePopManager
import com.dortefen.vshow.databinding.LayoutAdapterProfileOptionItemBinding

/**
 * @description 个人页选项列表的适配器
 */
class ProfileOptionAdapter(
    private val onItemClickEvent: (ProfileOption) -> Unit = {}
) :
    RecyclerView.Adapter<ProfileOptionAdapter.VH>() {

    // Current rows in display order; update swaps its contents only after the diff is computed, so
    // during the diff it still holds the old list.
    private val options = mutableListOf<ProfileOption>()
    // Latest upgrade info, passed to every bind; only the Version row reads it, and null means no
    // new version is shown.
    private var upgrade: Upgrade? = null
    private var xPopup: BasePopupView? = null


    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(options[position], upgrade, onItemClickEvent)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutAdapterProfileOptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = options.size

    inner class VH(private val binding: LayoutAdapterProfileOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are reused, so each bind resets every view that depends on the row type: the
         * arrow is made visible first and each branch sets status visibility itself, which means a
         * holder that last showed the Version row gets its arrow back.
         */
        fun bind(
            option: ProfileOption,
            upgrade: Upgrade?,
            innerItemClickEvent: (ProfileOption) -> Unit
        ) =
            binding.run {
                label.text = ContextCompat.getString(root.context, option.labelRes)
                ivArrow.visibility = View.VISIBLE
                // The Version row takes its description and click behaviour from the upgrade info
                // rather than from descRes.
                if (option == ProfileOption.Version) {
                    setupVersionText(upgrade)
                    ivArrow.gone()
                    status.visibility = View.GONE
                    setupVersionClickListener(upgrade, innerItemClickEvent)
                } else if (option is ProfileOption.MyServiceInfo) {
                    // The tag shows only while showTag is true; update treats a flip of this flag
                    // as a content change, so the row is rebound in place.
                    if (option.showTag) {
                        status.text = "待更新"
                        status.setBackgroundResource(R2.drawable.bg_update_tag)
                        status.visibility = View.VISIBLE
                    } else {
                        status.visibility = View.GONE
                    }
                    description.text = ContextCompat.getString(root.context, option.descRes)
                    root.setOnAntiFastClickListener {
                        innerItemClickEvent(option)
                    }
                } else {
                    status.visibility = View.GONE
                    description.text = ContextCompat.getString(root.context, option.descRes)
                    root.setOnAntiFastClickListener {
                        innerItemClickEvent(option)
                    }
                }
                // Set after either branch, so screen readers get the styled version text as well
                // as the plain descriptions.
                description.contentDescription = description.text
            }


        private fun setupVersionText(upgrade: Upgrade?) {

            // Only the exact string "1" counts as an update; a null upgrade or any other value
            // gives the bare version text.
            val hasNewVersion = upgrade?.isUpdate == "1"
            // 基础版本前缀
            val baseText = "v4.1.0"
            // 追加新版本标识
            val fullText = if (hasNewVersion) {
                "$baseText (有新版本) ●"
            } else {
                baseText
            }
            // 使用 SpannableString 修改样式
            val spannable: SpannableString = SpannableString(fullText).apply {
                // 设置版本号部分样式 (v4.1.0 部分)
                setSpan(
                    StyleSpan(Typeface.NORMAL),
                    1,  // 从第二个字符开始
                    baseText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // With a new version fullText is 15 characters long: indices 7 to 11 (the opening
                // bracket and the four characters after it) shrink to 80%, and index 14, the dot,
                // turns red and shrinks to 60%.
                if (hasNewVersion) {
                    setSpan(
                        RelativeSizeSpan(0.8f), //缩小一点括号字体
                        baseText.length + 1,
                        baseText.length + 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // 设置 "●" 为红色
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                android.R.color.holo_red_dark
                            )
                        ),
                        fullText.length - 1,
                        fullText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        RelativeSizeSpan(0.6f), //缩小一点●字体
                        fullText.length - 1,
                        fullText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.description.text = spannable
        }

        private fun setupVersionClickListener(
            upgrade: Upgrade?,
            innerItemClickEvent: (ProfileOption) -> Unit
        ) {
            // The popup opens only when isUpdate is "1", but the click callback runs every time,
            // after the popup call.
            binding.root.setOnAntiFastClickListener {
                upgrade?.takeIf { it.isUpdate == "1" }?.let {
                    UpgradePopManager.showUpgradePopup(binding.root.context, it)  // 小弹窗
                }
                innerItemClickEvent(ProfileOption.Version)
            }
        }
    }

    // Clears state without notifying; getItemCount then returns 0 until update is called again.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        options.clear()
        upgrade = null
        UpgradePopManager.dismissPopup()
    }

    fun setHasNewVersion(upgradeInfo: Upgrade?) {
        upgrade = upgradeInfo
        // indexOf depends on ProfileOption equality; if there is no Version row, the info is only
        // stored and takes effect on the next bind.
        val index = options.indexOf(ProfileOption.Version)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun update(newData: List<ProfileOption>, recyclerView: RecyclerView? = null) {
        val diffCallBack = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = options.size

            override fun getNewListSize(): Int = newData.size

            // Any two MyServiceInfo entries count as the same item whatever their fields, so a
            // changed tag produces a change event rather than a removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = options[oldItemPosition]
                val newItem = newData[newItemPosition]
                return if (oldItem is ProfileOption.MyServiceInfo && newItem is ProfileOption.MyServiceInfo) {
                    true
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = options[oldItemPosition]
                val newItem = newData[newItemPosition]
                return if (oldItem is ProfileOption.MyServiceInfo && newItem is ProfileOption.MyServiceInfo) {
                    oldItem.showTag == newItem.showTag
                } else {
                    oldItem == newItem
                }
            }

        }

        // The diff must be computed before options is replaced, because the callback reads options
        // as the old list; clearing it first would make every row look newly inserted.
        val diff = DiffUtil.calculateDiff(diffCallBack)
        options.clear()
        options.addAll(newData)
        diff.dispatchUpdatesTo(this)
        // The optional scroll to the top happens after the updates are dispatched.
        recyclerView?.scrollToPosition(0)
    }

}

// The option item binding holds these views as tvLabel, tvStatus and tvDesc.
private val LayoutAdapterProfileOptionItemBinding.label get() = tvLabel
private val LayoutAdapterProfileOptionItemBinding.status get() = tvStatus
private val LayoutAdapterProfileOptionItemBinding.description get() = tvDesc
