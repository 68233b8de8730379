/*
 * Shows a list of videos as square thumbnail tiles with name, duration and a check icon, and keeps
 * at most one of them selected. Tile size is worked out once from the display metrics when the
 * adapter is built. A tap records the tapped position and asks the RecyclerView to rebind both the
 * old and the new row, so only the new one shows the checked icon. It then hands the video to the
 * callback.
 */
package com.dortefen.vshow.ui.feature.management.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.data.LiveStreamingVideo
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.databinding.LayoutAdapterStreamingSelectVideoBinding

class StreamingVideoAdapter(
    private val videoSource: List<LiveStreamingVideo>,
    private val onVideoPicked: (LiveStreamingVideo) -> Unit
) : RecyclerView.Adapter<StreamingVideoAdapter.StreamingVideoViewHolder>() {

    /**
     * Index of the selected row; -1 means nothing has been picked yet.
     */
    private var selectedPosition = -1

    private val screenWidth = app.resources.displayMetrics.widthPixels
    private val density = app.resources.displayMetrics.density
    /**
     * Example: a 1080 px wide screen at density 3 gives a spacing of 7 (7.5 truncated), then (1080
     * - 28) / 3 = 350 in integer division, minus 28, so each thumbnail is 322 px square.
     */
    private val spacingPx = (2.5 * density).toInt()
    // Square thumbnails, three per row
    private val itemWidthPx = ((screenWidth - spacingPx * 4) / 3) - (spacingPx * 4)

    override fun onBindViewHolder(holder: StreamingVideoViewHolder, position: Int) {
        holder.bind(videoSource[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamingVideoViewHolder {
        return StreamingVideoViewHolder(
            LayoutAdapterStreamingSelectVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = videoSource.size

    inner class StreamingVideoViewHolder(private val binding: LayoutAdapterStreamingSelectVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(video: LiveStreamingVideo, position: Int) {
            binding.ivThumb.layoutParams.also {
                it.width = itemWidthPx
                it.height = itemWidthPx
            }

            binding.root.setOnClickListener {
                val previousSelectedPosition = selectedPosition
                // The position captured when this row was bound becomes the selection, and
                // rebinding both rows redraws the previous and the new check icon.
                selectedPosition = position
                this@StreamingVideoAdapter.notifyItemChanged(previousSelectedPosition)
                this@StreamingVideoAdapter.notifyItemChanged(selectedPosition)
                onVideoPicked(video)
            }

            binding.ivThumb.load(video.thumbnail) {
                placeholder(R2.drawable.imagePlaceholder)
                transformations(RoundedCornersTransformation(8f))
            }
            binding.tvName.text = video.name
            binding.tvDuration.text = video.length

            // The icon depends only on selectedPosition, so it stays correct when rows are
            // recycled and rebound.
            val iconId = if (selectedPosition == position) {
                R2.drawable.iconChecked
            } else {
                R2.drawable.iconUnchecked
            }
            binding.ivSelection.setImageDrawable(ContextCompat.getDrawable(binding.root.context, iconId))
        }
    }
}
