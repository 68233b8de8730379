package com.dortefen.vshow.ui.magic.media.vm

import com.dortefen.wos.WUploadManager

/**
 * A single stateless instance is shared by all uploads, since progress is not shown.
 */
internal object NoOpUploadProgressListener : WUploadManager.OnUploadProgressListener {
    override fun onUploadProgress(key: String?, progress: Long, total: Long) {
        // No-op listener used to satisfy WUploadManager callbacks.
    }
}
