/*
 * Shows the paged list of training videos. The Paging adapter compares new pages with the old list
 * by id and by full equality. Each ViewHolder fills in the name, the progress text, a rounded
 * thumbnail and the played marker. A tap on a row opens the preview screen, with the video's URL,
 * title, resume position, id and done flag passed as intent extras.
 */
package com.dortefen.vshow.ui.new_ui.train

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.data.model.TrainVideo
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.LayoutTrainVideoItemBinding
import com.dortefen.vshow.ui.new_ui.train.preview.TrainVideoPreviewActivity

class TrainVideoAdapter : PagingDataAdapter<TrainVideo, TrainVideoAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder slot; the row then keeps whatever it showed from
        // its previous bind.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutTrainVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(
        private val binding: LayoutTrainVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("DefaultLocale")
        private fun formatSecondsToTime(seconds: Long): String {
            // Integer division with no hour cap, so 125 gives 2 and 5 ("02:05"), and 3725 gives
            // "62:05".
            val minutes = seconds / 60 // 计算分钟
            val remainingSeconds = seconds % 60 // 计算剩余的秒数

            return String.format("%02d:%02d", minutes, remainingSeconds) // 格式化为 mm:ss
        }

        @SuppressLint("SetTextI18n")
        fun bind(video: TrainVideo) {
            binding.tvName.text = video.name
            // Only the watched position is formatted; videoLength is printed exactly as the model
            // holds it.
            binding.videoTime.text = "${formatSecondsToTime(video.currentTime)} / ${video.videoLength}"

            val thumbnailUrl = video.thumbnail
            val imageLoader = Coil.imageLoader(binding.videoCover.context)
            // The request targets the ImageView itself, so Coil loads the image asynchronously
            // into whatever row this holder shows at the time.
            val request = ImageRequest.Builder(binding.videoCover.context)
                .data(thumbnailUrl)
                .target(binding.videoCover)
                .apply {
                    crossfade(true)
                    // Coil applies this radius in pixels, not dp.
                    transformations(RoundedCornersTransformation(8.0f))
                }
                .build()
            imageLoader.enqueue(request)

            binding.tvPlayed.visibleOrInvisible(video.played)

            // The listener is set again on every bind so that it captures the current video rather
            // than one from an earlier recycled bind.
            binding.root.setOnAntiFastClickListener {
                // These keys are what the preview screen receives; "position" is the same second
                // count shown on the left of the time text.
                Bundle().apply {
                    putString("PREVIEW_VIDEO", video.videoUrl)
                    putString("title", video.name)
                    putLong("position", video.currentTime)
                    putString("id", video.id)
                    putBoolean("done", video.played)
                }.let {
                    binding.root.context.startActivity(
                        Intent(binding.root.context, TrainVideoPreviewActivity::class.java).apply {
                            putExtras(it)
                        }
                    )
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TrainVideo>() {
            // Rows whose ids match are treated as the same item, so they can be moved or updated
            // in place.
            override fun areItemsTheSame(oldItem: TrainVideo, newItem: TrainVideo): Boolean {
                return oldItem.id == newItem.id
            }

            // Uses TrainVideo's equals, so any field that equals compares triggers a rebind.
            override fun areContentsTheSame(oldItem: TrainVideo, newItem: TrainVideo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
