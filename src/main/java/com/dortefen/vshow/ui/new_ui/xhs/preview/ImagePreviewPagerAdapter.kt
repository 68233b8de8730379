/*
 * Shows a list of image URL strings as pages, one preview image per page. ListAdapter diffs each
 * submitted list with ImageDiffCallback. onBindViewHolder passes each URL to ImageViewHolder.bind,
 * which queues a Coil load into the image view and sets a long-press handler that reports the page
 * index through the constructor callback.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.Coil
import coil.request.ImageRequest
import com.dortefen.vshow.databinding.ItemImagePreviewBinding

class ImagePreviewPagerAdapter(
    private val onLongClickListener: (Int) -> Unit
) : ListAdapter<String, ImagePreviewPagerAdapter.ImageViewHolder>(ImageDiffCallback()) {
    
    inner class ImageViewHolder(
        private val binding: ItemImagePreviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(imageUrl: String, position: Int) {
            binding.ivPreview.apply {
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(this)
                    .apply {
                        // The same drawable is shown while the request runs and if it fails.
                        error(R2.drawable.image_placeholder)
                        placeholder(R2.drawable.image_placeholder)
                    }
                    .build()
                loader.enqueue(request)
            }
            
            // 设置长按监听
            binding.ivPreview.setOnLongClickListener {
                // The position is looked up when the long press happens.
                val current = bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter item, so the press
                // is dropped; returning true consumes the press either way.
                if (current != RecyclerView.NO_POSITION) onLongClickListener(current)
                true
            }
        }
    }
    
    class ImageDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * URL equality decides both identity and contents, so going from [a,b] to [b,a] is diffed
         * as a move, and two equal URLs count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImagePreviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
