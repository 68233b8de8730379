/*
 * Answers a page's request to share a product video by checking the product fields in the bridge
 * parameters and opening a share popup on the calling Activity. The popup receives the product
 * data, the three trimmed tracking values and two actions: one downloads the video into the
 * gallery and the other opens a notice popup. The page is answered with a JSON object whose code
 * is the string "0" on success, or "-1" with an "Error: " message on failure.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import com.dortefen.vshow.app.data.model.GalleryType
import com.dortefen.vshow.app.util.VideoDownloadManager
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.ProductSharePop
import org.json.JSONObject
import com.lxj.xpopup.XPopup

/**
 * Web分享商品 handler
 */
class ProductShareHandler : JSBridgeHandler {

    /**
     * These are the keys read from the bridge parameters. The three wmda keys are optional
     * tracking values and are not checked.
     */
    companion object {
        // 接口上的参数名
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"
        private const val KEY_THUMBNAIL = "thumbnail"
        private const val KEY_UPDATE_TIME = "updateTime"
        private const val KEY_VIDEO_SIZE = "videoSize"
        private const val KEY_VIDEO_URL = "videoUrl"
        private const val KEY_WMDA_ACTIONTYPE = "wmda_actiontype"
        private const val KEY_WMDA_EVENT_ID = "wmda_eventId"
        private const val KEY_WMDA_PAGETYPE = "wmda_pagetype"
    }

    /**
     * 处理分享商品事件
     */
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        try {
            // optString yields an empty string for an absent key, so the emptiness checks below
            // catch missing fields. Only the three tracking values are trimmed, so a required
            // field that holds only whitespace still passes.
            val id = params.optString(KEY_ID)
            val videoUrl = params.optString(KEY_VIDEO_URL)
            val name = params.optString(KEY_NAME)
            val thumbnail = params.optString(KEY_THUMBNAIL)
            val updateTime = params.optString(KEY_UPDATE_TIME)
            val videoSize = params.optString(KEY_VIDEO_SIZE)
            val pageType = params.optString(KEY_WMDA_PAGETYPE).trim()
            val actionType = params.optString(KEY_WMDA_ACTIONTYPE).trim()
            val eventId = params.optString(KEY_WMDA_EVENT_ID).trim()

            // 验证必要参数
            if (id.isNullOrEmpty()) {
                // The checks run in a fixed order and stop at the first failure. With both name
                // and videoUrl missing, the page gets only "Error: 缺少必要参数: name".
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_ID"))
                return
            }

            if (name.isNullOrEmpty()) {
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_NAME"))
                return
            }

            if (thumbnail.isNullOrEmpty()) {
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_THUMBNAIL"))
                return
            }

            if (updateTime.isNullOrEmpty()) {
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_UPDATE_TIME"))
                return
            }

            if (videoSize.isNullOrEmpty()) {
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_VIDEO_SIZE"))
                return
            }

            if (videoUrl.isNullOrEmpty()) {
                callback.invoke(generateErrorResult("缺少必要参数: $KEY_VIDEO_URL"))
                return
            }

            // 打开商品分享弹窗
            container?.let {
                // With a null container no popup is shown, but the success result is still sent.
                XPopup.Builder(it).asCustom(
                    ProductSharePop(
                        it,
                        id,
                        name,
                        thumbnail,
                        updateTime,
                        videoSize,
                        videoUrl,
                        pageType,
                        actionType,
                        eventId,
                        { url -> VideoDownloadManager.downloadVideo(videoUrl, name, GalleryType.VIDEO) }, {
                            // The notice popup cannot be dragged or closed by touching outside it,
                            // only by pressing back, and it is destroyed once dismissed.
                            XPopup.Builder(it)
                                .isDestroyOnDismiss(true)
                                .enableDrag(false)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .isViewMode(false)
                                .moveUpToKeyboard(false)
                                .asCustom(AiNoticePop(it)).show()
                        }
                    )
                ).show()
            }

            // 返回成功结果
            val successResult = generateSuccessResult()
            callback.invoke(successResult)

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while reading parameters or building the popups becomes a -1 result
            // that carries the exception message.
            callback.invoke(generateErrorResult("解析异常: ${e.message}"))
        }
    }

    /**
     * 生成成功结果
     */
    private fun generateSuccessResult(): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
        }
    }

    /**
     * 生成错误结果
     */
    private fun generateErrorResult(errorMessage: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $errorMessage")
        }
    }
}
