/*
 * Supplies a shared upload progress listener that accepts every callback and does nothing with it.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import com.dortefen.wos.WUploadManager

internal object UploadProgressNoOp : WUploadManager.OnUploadProgressListener {
    override fun onUploadProgress(key: String?, newUpload: Long, total: Long) {
        // 忽略上传进度
    }
}
