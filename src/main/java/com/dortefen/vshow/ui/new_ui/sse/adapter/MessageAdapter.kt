/*
 * Shows text, agent-answer, image, video and header messages in a RecyclerView. The backing list
 * is changed in place, so a list passed to the constructor sees every insert. Callers append
 * finished items with addItem and stream answer text through addOrUpdateAgentAnswer, which grows
 * the latest agent-answer row and starts a new row on a trailing newline or a leading "###". The
 * item's subclass and its isAgentAnswer flag pick the view type. Each video row owns an ExoPlayer
 * that is released on rebind and on recycle.
 */
package com.dortefen.vshow.ui.new_ui.sse.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.databinding.ItemAgentAnswerBinding
import com.dortefen.vshow.databinding.ItemMessageHeaderBinding
import com.dortefen.vshow.databinding.ItemMessageImageBinding
import com.dortefen.vshow.databinding.ItemMessageTextBinding
import com.dortefen.vshow.databinding.ItemMessageVideoBinding
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem

class MessageAdapter(private val items: MutableList<MessageItem> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder; the
     * two must stay in step or view creation throws.
     */
    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_HEADER = 3
        private const val TYPE_AGENT_ANSWER = 4
    }

    private var onContentUpdated: (() -> Unit)? = null

    fun setOnContentUpdatedListener(listener: () -> Unit) {
        onContentUpdated = listener
    }

    /**
     * Splits streamed text into answer rows. For "abc\n" the newlines are trimmed, "abc" is added
     * through the recursive call, and then an empty answer is added so the next chunk lands in a
     * fresh row. A chunk of "\n" alone only adds the empty row. Because trimEnd drops every
     * trailing newline, "a\n\n" still yields just one new row.
     */
    private fun addOrUpdateSingleAgentAnswer(text: String) {
        // 检查是否以换行符结尾
        if (text.endsWith("\n")) {
            val content = text.trimEnd('\n')
            if (content.isNotEmpty()) addOrUpdateSingleAgentAnswer(content)
            // 以换行符结尾时创建新的空AgentAnswer
            createNewEmptyAgentAnswer()
            return
        }
        // A heading chunk such as "### Steps" always opens its own row. A chunk like "### x\n"
        // goes through the newline branch first, which then recurses into this one.
        if (text.startsWith("###")) {
            // 创建新的AgentAnswer
            createNewEmptyAgentAnswer(text)
            return
        }

        // 查找最后一个AgentAnswer的位置
        val existingAgentAnswerIndex = items.indexOfLast {
            it is MessageItem.StringMessageItem && it.isAgentAnswer
        }

        if (existingAgentAnswerIndex != -1) {
            // 更新已存在的AgentAnswer
            val existingItem = items[existingAgentAnswerIndex] as MessageItem.StringMessageItem
            // The item is replaced by a copy holding the joined text, for example "Hel" + "lo"
            // gives "Hello", and only that position is rebound.
            val newItem = existingItem.copy(text = existingItem.text + text)
            items[existingAgentAnswerIndex] = newItem
            notifyItemChanged(existingAgentAnswerIndex)
        } else {
            // 创建新的AgentAnswer
            createNewAgentAnswer(text)
        }
    }

    private fun createNewAgentAnswer(text: String) {
        val newAnswer = MessageItem.StringMessageItem(
            text = text,
            isAgentAnswer = true,
            needShow = true,
        )
        items.add(newAnswer)
        notifyItemInserted(items.size - 1)
    }

    /**
     * The empty default creates a placeholder row that the indexOfLast search then finds, so the
     * following chunks fill it.
     */
    private fun createNewEmptyAgentAnswer(text: String = "") {
        val newAnswer = MessageItem.StringMessageItem(
            text = text,
            isAgentAnswer = true,
            needShow = true,
        )
        items.add(newAnswer)
        notifyItemInserted(items.size - 1)
    }


    /**
     * Appends without merging; the new index is size - 1 because the item was just added at the
     * end.
     */
    fun addItem(item: MessageItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addOrUpdateAgentAnswer(newText: String) {
        addOrUpdateSingleAgentAnswer(newText)
    }

    override fun getItemCount(): Int = items.size

    abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: MessageItem)
    }

    /**
     * Plain strings and agent answers share a class but map to different layouts through
     * isAgentAnswer; any other subclass throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is MessageItem.StringMessageItem -> if (!item.isAgentAnswer) TYPE_TEXT else TYPE_AGENT_ANSWER
        is MessageItem.ImageMessageItem -> TYPE_IMAGE
        is MessageItem.VideoMessageItem -> TYPE_VIDEO
        is MessageItem.HeaderMessageItem -> TYPE_HEADER
        else -> throw IllegalArgumentException("Unknown message type: $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TEXT -> {
                val binding = ItemMessageTextBinding.inflate(inflater, parent, false)
                TextViewHolder(binding)
            }

            TYPE_AGENT_ANSWER -> {
                val binding = ItemAgentAnswerBinding.inflate(inflater, parent, false)
                AgentAnswerViewHolder(binding)
            }

            TYPE_IMAGE -> {
                val binding = ItemMessageImageBinding.inflate(inflater, parent, false)
                ImageViewHolder(binding)
            }

            TYPE_VIDEO -> {
                val binding = ItemMessageVideoBinding.inflate(inflater, parent, false)
                VideoViewHolder(binding)
            }

            TYPE_HEADER -> {
                val binding = ItemMessageHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as MessageViewHolder).bind(item)
    }

    class TextViewHolder(private val binding: ItemMessageTextBinding) :
        MessageViewHolder(binding.root) {
        /**
         * Items of the wrong kind are ignored, which leaves the row's previous content in place.
         */
        override fun bind(item: MessageItem) {
            if (item is MessageItem.StringMessageItem) {
                if (!item.isAgentAnswer) {
                    binding.typewriterText.setText(item.text)
                    // INVISIBLE rather than GONE keeps the marker's space, so the text stays in
                    // the same position whether or not needShow is set.
                    binding.point.visibility = if(!item.needShow) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    class AgentAnswerViewHolder(private val binding: ItemAgentAnswerBinding) :
        MessageViewHolder(binding.root) {
        override fun bind(item: MessageItem) {
            if (item is MessageItem.StringMessageItem) {
                binding.point.visibility = if(item.needShow) View.VISIBLE else View.INVISIBLE
                binding.textView.text = item.text
            }
        }
    }

    class ImageViewHolder(private val binding: ItemMessageImageBinding) :
        MessageViewHolder(binding.root) {
        override fun bind(item: MessageItem) {
            // The placeholder is set before each load so that a reused view does not show the
            // previous row's image while the new one loads.
            if (item is MessageItem.ImageMessageItem) {
                binding.image.tag = item.imageUrl

                // Set placeholder
                binding.image.setImageResource(android.R.drawable.ic_menu_gallery)

                // Load new image
                binding.image.load(item.imageUrl, imageLoader) {
                    crossfade(true)
                    bitmapConfig(Bitmap.Config.RGB_565) // 优化内存使用
                }
            }
        }
    }

    class VideoViewHolder(private val binding: ItemMessageVideoBinding) :
        MessageViewHolder(binding.root) {
        /**
         * A holder has at most one player: bind frees the old one before building another, and
         * releasePlayer clears it.
         */
        private var exoPlayer: ExoPlayer? = null

        override fun bind(item: MessageItem) {
            if (item is MessageItem.VideoMessageItem) {
                // Release previous player
                exoPlayer?.release()

                // Initialize new player
                exoPlayer = ExoPlayer.Builder(binding.root.context).build().also { player ->
                    binding.playerView.player = player
                    // prepare loads the media; nothing in this holder starts playback.
                    val mediaItem = MediaItem.fromUri(item.videoUrl)
                    player.setMediaItem(mediaItem)
                    player.prepare()
                }
            }
        }

        /**
         * Stops and releases the player, then nulls the field and detaches it from the view. A
         * second call does nothing to the player because the field is already null.
         */
        fun releasePlayer() {
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
            binding.playerView.player = null
        }
    }

    class HeaderViewHolder(private val binding: ItemMessageHeaderBinding) :
        MessageViewHolder(binding.root) {
        override fun bind(item: MessageItem) {
            if (item is MessageItem.HeaderMessageItem) {
                binding.messageTitle.text = item.messageTitle
                binding.messageContent.setText(item.messageContent)
            }
        }
    }

    /**
     * Off-screen video rows give up their player here, so a pooled holder keeps no live player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoViewHolder) {
            // 在ViewHolder被回收时释放播放器资源
            holder.releasePlayer()
        }
    }
}
