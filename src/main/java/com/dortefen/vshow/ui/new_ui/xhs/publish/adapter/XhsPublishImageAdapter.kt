/*
 * Shows up to 18 image urls in a RecyclerView, followed by an add slot while fewer than 18 are
 * present, and marks the first image as the cover. The adapter mutates the list passed in, so the
 * caller's list changes too, through addImages, deleteImage and reset, each of which notifies
 * RecyclerView. Holders look up their url and position at bind and click time and report clicks
 * through the three callbacks, leaving the caller to decide what a delete or add means.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.LayoutAdapterAddImageItemBinding
import com.dortefen.vshow.databinding.LayoutAdapterImageItemBinding

class XhsPublishImageAdapter(
    private val sourceData: MutableList<String>,
    private val onImageClick: (Int) -> Unit,
    private val onImageDelete: (Int) -> Unit,
    private val onAddClick: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_IMAGE = 0
        private const val ITEM_TYPE_ADD = 1

        private const val MAX_IMAGES = 18
    }

    /**
     * With 5 images this gives 6 items, the last being the add slot; with 18 images it gives 18
     * items and no add slot.
     */
    override fun getItemCount(): Int {
        return if (sourceData.size < MAX_IMAGES) sourceData.size + 1 else MAX_IMAGES
    }

    // While below the limit, the slot after the last image is the add button.
    override fun getItemViewType(position: Int): Int {
        // At exactly 18 images every position is an image, because the count has no extra slot.
        return if(if (sourceData.size < MAX_IMAGES) position  < sourceData.size else sourceData.size == MAX_IMAGES) ITEM_TYPE_IMAGE else ITEM_TYPE_ADD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders receive only the callbacks; each reads its url and position from the adapter
        // itself.
        when (holder) {
            is ImageViewHolder -> holder.bind(onImageClick)
            is AddViewHolder -> holder.bind(onAddClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageBinding = LayoutAdapterImageItemBinding.inflate(
            inflater,
            parent,
            false
        )
        val addBinding = LayoutAdapterAddImageItemBinding.inflate(
            inflater,
            parent,
            false
        )
        // The view type from getItemViewType decides which holder, and so which layout, is
        // returned.
        return if (viewType == ITEM_TYPE_IMAGE) {
            ImageViewHolder(imageBinding)
        } else {
            AddViewHolder(addBinding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addImages(images: List<String>) {
        // An empty list returns without a notification; otherwise the whole list is redrawn
        // because the add slot may move or disappear.
        if (images.isEmpty()) return
        sourceData.addAll(images)
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException before any notification. Deleting
     * from 18 images brings back the add slot, and the image that becomes first takes the cover
     * label.
     */
    fun deleteImage(position: Int) {
        sourceData.removeAt(position)
        notifyItemRemoved(position)
        if (sourceData.size == MAX_IMAGES - 1) notifyItemInserted(sourceData.size)
        if (position == 0) notifyItemChanged(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset(images: List<String>) {
        val normalized = ArrayList<String>(images)
        // An empty list leaves the current images and display unchanged; the copy is taken before
        // clearing, so passing sourceData itself still works.
        if (normalized.isEmpty()) return
        sourceData.clear()
        sourceData.addAll(normalized)
        notifyDataSetChanged()
    }


    inner class ImageViewHolder(private val binding: LayoutAdapterImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            onImageClick: (Int) -> Unit
        ) {
            // A holder that is not yet attached to a position binds nothing.
            val pos = bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val data = sourceData[pos]
            binding.root.setOnClickListener {
                // The position is read again on click so it follows items that moved after
                // binding.
                onImageClick.invoke(bindingAdapterPosition)
            }
            binding.tvCover.visibleOrInvisible(bindingAdapterPosition == 0)
            binding.ivThumbnail.apply {
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(data)
                    .target(this)
                    .apply {
                        // A failed load shows the error drawable, and the corners are rounded by
                        // 12 pixels.
                        error(R2.drawable.img_load_error)
                        transformations(RoundedCornersTransformation(12f))
                    }
                    .build()
                loader.enqueue(request)
            }
            binding.ivDelete.setOnClickListener {
                val position = bindingAdapterPosition
                // Taps during a removal, when the holder has no position, are ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onImageDelete.invoke(position)
            }
        }
    }

    inner class AddViewHolder(private val binding: LayoutAdapterAddImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(onAddClick: () -> Unit) {
            binding.root.setOnClickListener {
                onAddClick.invoke()
            }
        }
    }
}
