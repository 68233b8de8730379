/*
 * Binds paged VideoPublishHistory items into list rows, matched by id through DIFF_CALLBACK and
 * rebound when equality fails. Each row shows a title, the creation time, the scene name and a
 * rounded thumbnail. When the title is empty, one is built from the creation date plus a fixed
 * suffix.
 */
package com.dortefen.vshow.ui.new_ui.record.adaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.data.model.VideoPublishHistory
import com.dortefen.vshow.databinding.LayoutAdapterVideoPublishBinding
import app.resources3.R2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class VideoPublishAdapter : PagingDataAdapter<VideoPublishHistory, VideoPublishAdapter.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoPublishHistory>() {
            override fun areItemsTheSame(
                oldItem: VideoPublishHistory,
                newItem: VideoPublishHistory
            ): Boolean {
                // Identity is the record id, so an edited record keeps its row and is only
                // redrawn.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VideoPublishHistory,
                newItem: VideoPublishHistory
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item is a row whose data has not loaded; it keeps its old content until bound
        // again.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutAdapterVideoPublishBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: LayoutAdapterVideoPublishBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Expects createTime as "yyyy-MM-dd HH:mm:ss" and returns two-digit year, month and day
         * run together as six digits. An empty input returns an empty string without parsing.
         */
        private fun formatDate(dateString: String): String {
            return if (dateString.isNotEmpty()) {
                LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .format(DateTimeFormatter.ofPattern("yyMMdd"))
            } else {
                ""
            }
        }


        fun bind(videoPublishHistory: VideoPublishHistory) {
            binding.apply {
                // ifEmpty only applies to an empty title. With both title and createTime empty,
                // the text becomes just "-系统发布".
                tvVideoPublishTitle.text = videoPublishHistory.title.ifEmpty {
                    formatDate(videoPublishHistory.createTime) + "-系统发布"
                }
                // The time field shows the raw createTime, not the shortened form used in the
                // fallback title.
                tvVideoPublishTime.text = videoPublishHistory.createTime
                tvVideoPublishPlatform.text = videoPublishHistory.sceneName
                // Same loading options as the live list: a placeholder while loading and on error,
                // and 8 pixel rounded corners.
                ivVideoPublishThumbnail.load(videoPublishHistory.thumbnail) {
                    error(R2.drawable.thumbnail_placeholder)
                    placeholder(R2.drawable.thumbnail_placeholder)
                    transformations(RoundedCornersTransformation(radius = 8f))
                }
            }
        }
    }
}
