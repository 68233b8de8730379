/*
 * Shows paged live-streaming records in a RecyclerView, one row per record with begin time,
 * duration, platform and status. Paging hands records to onBindViewHolder, which fills four
 * TextViews that each holder looks up once when it is created. The diff callback tells Paging
 * which rows changed between loads.
 */
package com.dortefen.vshow.ui.magic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.data.enums.LiveStreamingPlatform
import resources.R

class LiveStreamingAdapter(val onItemClickEvent: (Unit) -> Unit = {}) :
    PagingDataAdapter<LiveStreaming, LiveStreamingAdapter.LiveStreamingVM>(
        DIFF_CALLBACK
    ) {

    // Only status codes 0, 1 and 2 have a string resource; any other code leaves the status text
    // empty.
    private val statusTextMap = mapOf(0 to R.string.虚拟直播状态_1, 1 to R.string.虚拟直播状态_2, 2 to R.string.虚拟直播状态_3)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveStreaming>() {

            override fun areContentsTheSame(
                oldItem: LiveStreaming, newItem: LiveStreaming
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: LiveStreaming, newItem: LiveStreaming
            ): Boolean {
                // Rows count as the same record by id alone; areContentsTheSame then compares
                // whole records with equals to decide whether the row is rebound.
                return oldItem.id == newItem.id
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LiveStreamingVM, position: Int) = getItem(position)?.run {
        holder.datetime.text = this.beginTime
        holder.duration.text = this.haveLiving ?: ""
        // An applicationScene with no matching platform gives an empty line rather than the bare
        // label.
        holder.platform.text = LiveStreamingPlatform.fromId(this.applicationScene)?.run { "直播平台：" + this.description } ?: ""
        holder.status.text = statusTextMap[this.status]?.run { ContextCompat.getString(holder.itemView.context, this) } ?: ""
    } ?: Unit



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStreamingVM {
        val inflater = LayoutInflater.from(parent.context)
        val binding = R.layout.adapter_live_streaming
        return LiveStreamingVM(inflater.inflate(binding, parent, false))
    }

    inner class LiveStreamingVM(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val datetime: TextView = itemView.findViewById(R.id.datetime)
        val platform: TextView = itemView.findViewById(R.id.platform)
        val duration: TextView = itemView.findViewById(R.id.duration)
        val status: TextView = itemView.findViewById(R.id.status)
    }
}
