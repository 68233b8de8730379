/*
 * Binds paged LiveStreaming items into list rows. PagingDataAdapter compares old and new pages
 * through DIFF_CALLBACK, matching rows by roomId and redrawing a row when its item changes. Each
 * row shows the name, the begin time, a platform label and a rounded thumbnail.
 */
package com.dortefen.vshow.ui.new_ui.record.adaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.data.enums.LiveStreamingPlatform
import com.dortefen.vshow.databinding.LayoutAdapterLivingBinding
import app.resources3.R2

class LivingAdapter : PagingDataAdapter<LiveStreaming, LivingAdapter.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveStreaming>() {
            override fun areItemsTheSame(oldItem: LiveStreaming, newItem: LiveStreaming): Boolean {
                // Two items with the same roomId count as one row, so a changed item is redrawn in
                // place rather than removed and reinserted.
                return oldItem.roomId == newItem.roomId
            }

            override fun areContentsTheSame(
                oldItem: LiveStreaming,
                newItem: LiveStreaming
            ): Boolean {
                // Uses LiveStreaming equality; when this returns false, the matched row is bound
                // again.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for rows whose data has not loaded yet; such a row is not rebound
        // and keeps whatever it showed before.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutAdapterLivingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: LayoutAdapterLivingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(liveStreaming: LiveStreaming) {
            binding.apply {
                tvLivingTitle.text = liveStreaming.name
                tvLivingTime.text = liveStreaming.beginTime
                tvLivingPlatform.text =
                    LiveStreamingPlatform.fromId(liveStreaming.applicationScene)?.description ?: ""
                // The placeholder shows while loading, the same drawable replaces a failed load,
                // and corners are rounded by 8 pixels.
                ivLivingThumbnail.load(liveStreaming.thumbnail) {
                    error(R2.drawable.thumbnail_placeholder)
                    placeholder(R2.drawable.thumbnail_placeholder)
                    transformations(RoundedCornersTransformation(radius = 8f))
                }
            }
        }
    }
}
