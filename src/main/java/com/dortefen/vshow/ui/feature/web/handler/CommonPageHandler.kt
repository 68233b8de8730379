/*
 * Routes page-navigation requests arriving over the JS bridge to native screens or in-app web
 * pages. handle reads the top-level "type" through PageType: a native request then reads
 * data.destination through PageDestination, and a web request reads url and display flags from the
 * top level. Within each branch, optional fields use has() checks with fixed defaults, while
 * required fields use get* calls that throw when missing. Any exception becomes a single error
 * result. When an Activity is present, each request gets exactly one callback, because error
 * branches return before the final success callback.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.app.Activity
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.dortefen.vshow.ui.new_ui.login.GatewayLoginActivity
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.launchDarkHybridWithProtocolHasTitle
import com.dortefen.vshow.app.extension.launchHome
import com.dortefen.vshow.app.extension.launchMaterialImagePreview
import com.dortefen.vshow.app.extension.launchMaterialVideoPreview
import com.dortefen.vshow.app.extension.launchVideoPreviewPro
import com.dortefen.vshow.app.extension.launchWithClazz
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import com.dortefen.vshow.ui.new_ui.child.ChildProjectDescActivity
import com.dortefen.vshow.ui.new_ui.child.TemplateData
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.xhs.big_model.XhsBigModelGeneratorActivity
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationActivity
import com.dortefen.vshow.ui.new_ui.xhs.imitate.XhsImitateActivity
import com.dortefen.vshow.ui.new_ui.xhs.industry.IndustryNotesActivity
import com.dortefen.vshow.ui.new_ui.xhs.topic.generator.XhsTopicGeneratorActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 *  JSBridge能力拓展：App各个Page跳转api
 *
 */
class CommonPageHandler : JSBridgeHandler {

    /**
     * JSON keys read inside the native "data" object; HOME_TAB_INDEX is also read from there.
     */
    companion object {
        private const val TEMPLATE_DETAIL_DATA = "templateDetailData"
        private const val DATA_VIDEO = "video"
        private const val DATA_VIDEO_NAME = "videoName"
        private const val DATA_THUMBNAIL = "thumbnail"
        private const val DATA_VIDEO_TAG = "videoTag"
        private const val DATA_XHS_TYPE = "xhsType"
        private const val HOME_TAB_INDEX = "tabIndex"

        /**
         * JSON keys read from the top-level params; "data" nests the native destination fields.
         */
        private const val SCHEME_TYPE = "type"
        private const val SCHEME_DESTINATION = "destination"
        private const val SCHEME_DATA = "data"
        private const val SCHEME_URL = "url"
        private const val SCHEME_IS_NAV_BAR_HIDDEN = "isNavBarHidden"
        private const val SCHEME_IS_BACK_HIDDEN = "isBackHidden"
        private const val SCHEME_TITLE = "title"
    }


    /**
     *  "type": "1",
     * "data": {
     *  "destination": "templateDetail"
     * }
     */
    @OptIn(UnstableApi::class)
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
       // With no Activity there is nothing to start screens from, so the call returns without ever
       // invoking callback.
       container?:return
        try {
            // An unknown or missing type gives null from fromKey, which falls to the else branch;
            // a missing "type" key throws instead and reaches the catch.
            val pageType = PageType.fromKey(params.getString(SCHEME_TYPE))
            when (pageType) {
                PageType.Native -> {
                    val data = params.getJSONObject(SCHEME_DATA)
                    // As with pageType, an unmatched destination string maps to null and the else
                    // branch reports the unsupported-destination error.
                    val destination =
                        PageDestination.fromKey(data.getString(SCHEME_DESTINATION))
                    when (destination) {
                        PageDestination.TemplateDetail -> {
                            val templateDetailData = data.getJSONObject(TEMPLATE_DETAIL_DATA)
                            // cateName is the only optional field here and defaults to ""; every
                            // other template field is required, and a missing one aborts with the
                            // "参数异常" error before any Activity starts.
                            val cateName = if (templateDetailData.has("cateName")) {
                                templateDetailData.getString("cateName")
                            } else {
                                ""
                            }
                            val id = templateDetailData.getInt("id")
                            val appName = templateDetailData.getString("appName")
                            val appTitle = templateDetailData.getString("appTitle")
                            val appCover = templateDetailData.getString("appCover")
                            val appInnerBtnName =
                                templateDetailData.getString("appInnerBtnName")
                            val appIntroduction =
                                templateDetailData.getString("appIntroduction")
                            val appType = templateDetailData.getInt("appType")
                            // The arguments are positional, so their order must match
                            // TemplateData's constructor rather than the order the fields were
                            // read.
                            val model = TemplateData(
                                appName,
                                appCover,
                                appIntroduction,
                                appTitle,
                                id,
                                appType,
                                appInnerBtnName,
                                cateName
                            )
                            val intent = Intent(container, ChildProjectDescActivity::class.java)
                            // The model travels under the "child_model" extra key, which the
                            // receiving Activity must read with the same key.
                            intent.putExtra("child_model", model)
                            container.startActivity(intent)
                        }

                        PageDestination.VideoPreview -> {
                            // video and videoName are required; every other field below is
                            // optional and has a default, for example canDownload and showAiTag
                            // default to true while isMaterial and isVideoLandscape default to
                            // false.
                            val videoUrl = data.getString(DATA_VIDEO)
                            val videoName = data.getString(DATA_VIDEO_NAME)
                            val id = if (data.has("id")) { data.getString("id") } else { "" }
                            val isMaterial = if (data.has("isMaterial")) { data.getBoolean(
                                "isMaterial"
                            ) } else { false }
                            val videoTag = if (data.has(DATA_VIDEO_TAG)) {
                                data.getString(DATA_VIDEO_TAG)
                            } else {
                                ""
                            }
                            val canDownload = if(data.has("canDownload")){
                                data.getBoolean("canDownload")
                            }else{
                                true
                            }
                            val showAiTag = if(data.has("showAiTag")){
                                data.getBoolean("showAiTag")
                            }else{
                                true
                            }
                            val isVideoLandscape = if(data.has("isVideoLandscape")){
                                data.getBoolean("isVideoLandscape")
                            }else{
                                false
                            }
                            val thumbImg = if(data.has("thumbnail")){
                                data.getString("thumbnail")
                            }else{
                                ""
                            }
                            val dateTime = if(data.has("dateTime")){ data.getString("dateTime") }else{ "" }
                            val source = if(data.has("source")){ data.getString("source") }else{ "" }
                            // For material videos only the URL and name are passed on, so the
                            // optional fields read above affect only the non-material preview.
                            if (isMaterial) {
                                container.launchMaterialVideoPreview(videoUrl, videoName)
                            } else {
                                container.launchVideoPreviewPro(videoUrl, videoName, videoTag, canDownload, showAiTag, id, isVideoLandscape,
                                    thumbImg,dateTime,source)
                            }
                        }

                        PageDestination.ImagePreview -> {
                            // thumbnail is required inside data, but the file name is taken from
                            // the outer params object and defaults to "".
                            val thumbImg = data.getString(DATA_THUMBNAIL)
                            val fileName = if(params.has("name")){ params.getString("name") }else{ "" }
                            container.launchMaterialImagePreview(thumbImg, fileName)
                        }

                        PageDestination.RedNote -> {
                            // Not logged in: the login screen opens and an error is reported, so
                            // no red-note page or service fetch happens until the bridge is called
                            // again.
                            if (!LoginClient.isLogin()) {
                                container.startActivity(
                                    Intent(
                                        container,
                                        GatewayLoginActivity::class.java
                                    )
                                )
                                callback(generateErrorResult("need login"))
                                return
                            }
                            // xhsType is required, but an unrecognised value gives null here and
                            // ends in the unsupported-destination error through the else branch
                            // below.
                            val xhsType = data.getString(DATA_XHS_TYPE)
                            val pageType = XhsPageType.fromKey(xhsType)
                            // MarketingNotes opens no Activity; it only calls fetchServiceInfo
                            // with sourcePage, which defaults to "FE调用", and then the success
                            // result is sent.
                            if(pageType == XhsPageType.MarketingNotes){
                                val sourcePage = if (data.has("sourcePage")) data.getString("sourcePage") else "FE调用"
                                app.appViewModel.fetchServiceInfo(sourcePage)
                            } else {
                                // Maps each remaining XhsPageType to its Activity; the else arm
                                // covers a null pageType.
                                val pageClass =
                                    when (pageType) {
                                        XhsPageType.Creation -> XhsCreationActivity::class.java
                                        XhsPageType.Topic -> XhsTopicGeneratorActivity::class.java
                                        XhsPageType.BigModel -> XhsBigModelGeneratorActivity::class.java
                                        XhsPageType.Imitation -> XhsImitateActivity::class.java
                                        XhsPageType.IndustryNotes -> IndustryNotesActivity::class.java
                                        XhsPageType.BusinessOpportunities -> ClueRadarActivity::class.java
                                        else -> null
                                    }
                                if (pageClass != null) {
                                    container.launchWithClazz(pageClass)
                                } else {
                                    callback(generateErrorResult("暂不支持对应的页面跳转"))
                                    // The early return keeps the success callback at the end of
                                    // handle from also firing after this error.
                                    return
                                }
                            }
                        }

                        PageDestination.Home -> {
                            // tabIndex defaults to 0. Example: {"destination":"home","tabIndex":3}
                            // inside HomeActivity calls switchToTab(3, true), while tabIndex 1
                            // gives switchToTab(1, false).
                            val tabIndex = if(data.has(HOME_TAB_INDEX)){
                                data.getInt(HOME_TAB_INDEX)
                            }else{
                                0
                            }
                            // Outside HomeActivity the tab index is not passed on; launchHome is
                            // called with no arguments.
                            if (container is HomeActivity) {
                                container.switchToTab(tabIndex, tabIndex == 2 || tabIndex == 3)
                            } else {
                                container.launchHome()
                            }
                        }

                        else ->{
                            callback(generateErrorResult("暂不支持对应的页面跳转"))
                            return
                        }
                    }
                }


                PageType.Web -> {
                    // Web requests read all their fields from the top-level params, not from
                    // "data"; url is required, the two hide flags default to false and title
                    // defaults to "".
                    val url = params.getString(SCHEME_URL)
                    val isNavBarHidden = if (params.has(SCHEME_IS_NAV_BAR_HIDDEN)) {
                        params.getBoolean(SCHEME_IS_NAV_BAR_HIDDEN)
                    } else {
                        false
                    }
                    val isBackHidden = if (params.has(SCHEME_IS_BACK_HIDDEN)) {
                        params.getBoolean(SCHEME_IS_BACK_HIDDEN)
                    } else {
                        false
                    }
                    val title = if(params.has(SCHEME_TITLE)){
                        params.getString(SCHEME_TITLE)
                    }else{
                        ""
                    }
                    // Named arguments keep the two Boolean flags from being swapped by position.
                    container.launchDarkHybridWithProtocolHasTitle(
                        url = url,
                        title = title,
                        isNavBarHidden = isNavBarHidden,
                        isBackHidden = isBackHidden
                    )
                }

                else -> {
                    // Reached when "type" matches neither "1" nor "2".
                    callback(generateErrorResult("参数异常"))
                    return
                }
            }
            // Sent only when no branch returned early or threw, meaning a screen launch, tab
            // switch or service fetch was issued.
            callback(generateSuccessResult())
        } catch (e: Exception) {
            // Any exception in the branches, including a JSONException from a missing or mistyped
            // required field, ends in one "参数异常" error result.
            e.printStackTrace()
            callback(generateErrorResult("参数异常"))
        }
    }

    /**
     * The success payload carries code "0" and message "success" and, unlike the error payload,
     * has no "data" key.
     */
    private fun generateSuccessResult(): JSONObject {
        val result = JSONObject()
        result.put("code", "0")
        result.put("message", "success")
        return result
    }

    /**
     * Error payloads use code "-1", prefix the message with "Error: " and always include an empty
     * "data" array.
     */
    private fun generateErrorResult(message: String): JSONObject {
        val result = JSONObject()
        result.put("code", "-1")
        result.put("message", "Error: $message")
        result.put("data", JSONArray())
        return result
    }


    /**
     * Keys match the xhsType string sent by the web page, compared case-sensitively.
     */
    enum class XhsPageType(val key: String) {
        Creation("creation"),
        Topic("topic"),
        BigModel("bigModel"),
        Imitation("imitation"),
        IndustryNotes("industryNotes"),
        BusinessOpportunities("businessOpportunities"),
        MarketingNotes("marketingNotes");

        companion object {
            /**
             * Linear search over all values; a null key or no exact match returns null, so callers
             * must handle null.
             */
            fun fromKey(key: String?): XhsPageType? {
                return XhsPageType.values().find { it.key == key }
            }
        }
    }

    /**
     * The web side sends the type as the strings "1" and "2", so the keys are strings rather than
     * numbers.
     */
    enum class PageType(val key: String) {
        Native("1"),
        Web("2");

        companion object {
            /**
             * Returns null for null or unmatched input; handle sends that case to its else branch.
             */
            fun fromKey(key: String?): PageType? {
                return PageType.values().find { it.key == key }
            }
        }
    }

    /**
     * Keys match data.destination exactly.
     */
    enum class PageDestination(val key: String) {
        VideoPreview("videoPreview"),
        ImagePreview("imagePreview"),
        RedNote("redNote"),
        Home("home"),
        TemplateDetail("templateDetail");

        companion object {
            /**
             * Same exact-match lookup as the other enums; null means the destination is
             * unsupported.
             */
            fun fromKey(key: String?): PageDestination? {
                return PageDestination.values().find { it.key == key }
            }
        }
    }
}
