/*
 * Shows a list of video styles where only the selected row plays its video, through one ExoPlayer
 * shared by all rows, while the other rows show a thumbnail. The player is built lazily. Its
 * listener switches whichever holder is stored in currentVideoHolder between loading, video and
 * thumbnail views. Binding the selected row detaches the previous holder, loads the URL and
 * attaches the player. Tapping another row moves the selection, rebinds the old and new rows
 * through notifyItemChanged, and reports the tapped item's script. syncData replaces the list and
 * stops playback, and the player is released on detach or by releasePlayer.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.video.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.resources3.R2
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.LayoutVideoStyleItemBinding
import com.dortefen.vshow.ui.new_ui.video.fragment.video.AiVideoStyle

/**
 * With initSelection at -1, no position matches, so no row plays until one is tapped.
 * onItemClickListener receives the tapped item's videoScript, and onItemVisibilityRequired
 * receives its new position.
 */
class AiShortVideoAdapter(
    private val dataSource: MutableList<AiVideoStyle> = mutableListOf(),
    private val initSelection: Int = -1,
    private val context: Context,
    private val onItemVisibilityRequired: (Int) -> Unit = { },
    private val onItemClickListener: (String) -> Unit
) : RecyclerView.Adapter<AiShortVideoAdapter.AiShortVideoViewHolder>() {

    // Built on first use, usually the first bind of the selected row. REPEAT_MODE_ALL loops the
    // single media source, so the selected video plays over and over.
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    // Only READY and BUFFERING change views; other states leave the current holder
                    // as it is.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                Log.d("AiShortVideoAdapter", "ExoPlayer ready for position $selection")
                                currentVideoHolder?.showVideo()
                            }
                            Player.STATE_BUFFERING -> {
                                Log.d("AiShortVideoAdapter", "ExoPlayer buffering for position $selection")
                                currentVideoHolder?.showLoading()
                            }
                        }
                    }

                    // On failure the row falls back to its thumbnail; the player keeps its media
                    // source.
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("AiShortVideoAdapter", "ExoPlayer error: ${error.message}")
                        currentVideoHolder?.showThumbnail()
                    }
                })
            }
    }

    // The row that player events update; cleared when the URL is empty, on recycle and in
    // syncData.
    private var currentVideoHolder: AiShortVideoViewHolder? = null
    // Adapter position of the playing row; compared against each bound position.
    private var selection = initSelection

    inner class AiShortVideoViewHolder(private val binding: LayoutVideoStyleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @OptIn(UnstableApi::class)
        fun bind(aiVideoStyle: com.dortefen.vshow.ui.new_ui.video.fragment.video.AiVideoStyle, position: Int) {
            binding.root.setBackgroundResource(
                when (position == selection) {
                    true -> R2.drawable.selected_style_background
                    else -> R2.color.unselected_style_background
                }
            )

            // RGB_565 uses 2 bytes per pixel, so a 160×284 decode takes 160*284*2 = 90,880 bytes
            // instead of 181,760 with ARGB_8888.
            binding.thumb.load(aiVideoStyle.thumbnail, imageLoader) {
                placeholder(R2.drawable.thumbnail_placeholder)
                error(R2.drawable.thumbnail_placeholder)
                bitmapConfig(Bitmap.Config.RGB_565)
                size(160, 284)
            }
            Log.d("AiShortVideoAdapter", "Setting label for position $position, scriptName: ${aiVideoStyle.scriptName}")
            binding.label.text = aiVideoStyle.scriptName
            binding.label.isVisible = true

            binding.playerView.isVisible = position == selection
            binding.thumb.isVisible = position != selection
            binding.loadingIndicator.isVisible = false

            if (position == selection) {
                // Detaches the shared player from the previously playing row's view before it is
                // attached here, so two views never show it.
                currentVideoHolder?.stopVideo()
                // With no URL, the player is stopped and no holder is tracked, so later player
                // events touch no row. The early return also skips setting the click listener
                // below.
                if (aiVideoStyle.url.isEmpty()) {
                    Log.e("AiShortVideoAdapter", "Video URL is empty for position $position")
                    exoPlayer.stop()
                    currentVideoHolder = null
                    binding.playerView.isVisible = false
                    binding.thumb.isVisible = true
                    binding.loadingIndicator.isVisible = false
                    binding.label.isVisible = true
                    return
                }
                Log.d("AiShortVideoAdapter", "Preparing video at position $position, URL: ${aiVideoStyle.url}")
                val mediaItem = MediaItem.fromUri(aiVideoStyle.url)
                val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(mediaItem)
                // setMediaSource replaces whatever the shared player held before, and prepare
                // starts loading it.
                exoPlayer.setMediaSource(mediaSource)
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
                binding.playerView.player = exoPlayer
                // The spinner stays until STATE_READY calls showVideo, or an error calls
                // showThumbnail.
                binding.loadingIndicator.isVisible = true
                binding.label.isVisible = true
                currentVideoHolder = this
            } else {
                binding.playerView.player = null
                binding.playerView.isVisible = false
                binding.thumb.isVisible = true
                binding.loadingIndicator.isVisible = false
                binding.label.isVisible = true
            }

            // position is captured at bind time. Example: with selection 2, tapping row 5 sets
            // selection to 5 and rebinds rows 2 and 5. Row 2 takes the else branch and drops the
            // player, and row 5 loads its URL.
            binding.root.setOnAntiFastClickListener {
                if (position == selection) {
                    if (exoPlayer.isPlaying) {
                        pausePlayer()
                    } else {
                        resumePlayer()
                    }
                } else {
                    Log.d("AiShortVideoAdapter", "Switching to position $position")
                    val oldSelection = selection
                    selection = position
                    notifyItemChanged(oldSelection)
                    notifyItemChanged(position)
                    onItemClickListener(aiVideoStyle.videoScript)
                    onItemVisibilityRequired(position)
                }
            }
        }

        /**
         * Keeps the thumbnail visible under the spinner while the player is not yet ready.
         */
        fun showLoading() {
            binding.playerView.isVisible = false
            binding.thumb.isVisible = true
            binding.loadingIndicator.isVisible = true
            binding.label.isVisible = true
        }

        fun showThumbnail() {
            binding.playerView.isVisible = false
            binding.thumb.isVisible = true
            binding.loadingIndicator.isVisible = false
            binding.label.isVisible = true
        }

        fun showVideo() {
            binding.playerView.isVisible = true
            binding.thumb.isVisible = false
            binding.loadingIndicator.isVisible = false
            binding.label.isVisible = true
        }

        /**
         * Only unhooks the view from the player; the player itself keeps running until another
         * bind, stop or release.
         */
        fun stopVideo() {
            Log.d("AiShortVideoAdapter", "Stopping video for ViewHolder")
            binding.playerView.player = null
            binding.playerView.isVisible = false
            binding.thumb.isVisible = true
            binding.loadingIndicator.isVisible = false
            binding.label.isVisible = true
        }
    }

    override fun onBindViewHolder(holder: AiShortVideoViewHolder, position: Int) {
        holder.bind(dataSource[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiShortVideoViewHolder {
        val binding = LayoutVideoStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AiShortVideoViewHolder(binding)
    }

    // A recycled view may be rebound to another item, so it is unhooked and forgotten, keeping
    // player events from reaching it.
    override fun onViewRecycled(holder: AiShortVideoViewHolder) {
        super.onViewRecycled(holder)
        holder.stopVideo()
        if (currentVideoHolder == holder) {
            currentVideoHolder = null
        }
    }

    override fun getItemCount(): Int = dataSource.size

    // A released player cannot be used again, and the lazy property keeps returning that same
    // instance.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        exoPlayer.stop()
        exoPlayer.release()
    }

    // Keeps the media loaded, so resumePlayer can continue from the same point.
    fun pausePlayer() {
        Log.d("AiShortVideoAdapter", "Pausing ExoPlayer")
        exoPlayer.playWhenReady = false
        exoPlayer.pause()
    }

    fun releasePlayer() {
        Log.d("AiShortVideoAdapter", "Releasing ExoPlayer")
        exoPlayer.stop()
        exoPlayer.release()
    }

    // Does nothing when selection is -1, out of range or has an empty URL. It does not prepare
    // again, so after a stop the flag is set but nothing plays until a bind prepares media.
    fun resumePlayer() {
        Log.d("AiShortVideoAdapter", "Resuming ExoPlayer")
        if (selection in dataSource.indices && dataSource[selection].url.isNotEmpty()) {
            exoPlayer.playWhenReady = true
        }
    }

    // selection is not reset. Example: with selection 3, a new list of five items plays its fourth
    // item on rebind, while a list of three matches no row.
    fun syncData(aiVideoStyles: List<com.dortefen.vshow.ui.new_ui.video.fragment.video.AiVideoStyle>) {
        dataSource.clear()
        dataSource.addAll(aiVideoStyles)
        currentVideoHolder?.stopVideo()
        currentVideoHolder = null
        exoPlayer.stop()
        notifyDataSetChanged()
    }
}

/**
 * File-private shorthand so bind can refer to the binding's thumbnail view as thumb.
 */
private val LayoutVideoStyleItemBinding.thumb get() = thumbnail
