/*
 * Defines the page-type and action-type string constants for analytics events, plus a Context
 * extension that builds an event's parameter map and reports it through WMDA. In track, the global
 * message id from Passport is first written onto the caller's TrackParams. The object is then
 * round-tripped through JSON into a string map, and the extra parameters are merged on top before
 * the map is sent. Because trackParams is mutated in place, the stamped msgId stays on that object
 * after the call returns.
 */
package com.dortefen.vshow.app.extension

import android.content.Context
import com.google.gson.Gson
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.wmda.api.WMDA
import com.google.gson.reflect.TypeToken

/**
 * Page type for the inspiration case detail page; unlike the dsx_ values below, it has no prefix.
 */
const val PAGE_TYPE_INSPIRATION_CASE_DETAIL = "inspiration_case_detail"

// 数字创作页曝光
const val PAGE_TYPE_MAIN_EXPOSURE = "dsx_main"
// 个人中心曝光
const val PAGE_TYPE_CENTER_EXPOSURE = "dsx_personal_center"
// 作品库曝光
const val PAGE_TYPE_PRODUCTION_EXPOSURE = "dsx_my_works"
// 直播曝光
const val PAGE_TYPE_LIVE_EXPOSURE = "dsx_my_plug_flow"
// 大模型预览页面曝光
const val PAGE_TYPE_BIG_MODEL_EXPOSURE = "dsx_rednote_ai_result"
// 话题生成页面曝光
const val PAGE_TYPE_TOPIC_EXPOSURE = "dsx_rednote_topic"
// 话题生成结果页曝光
const val PAGE_TYPE_TOPIC_RESULT_EXPOSURE = "dsx_rednote_topic_result"
// 笔记创作页曝光
const val PAGE_TYPE_RED_NOTE_CREATION_EXPOSURE = "dsx_rednote_creation"
// 拆解仿写页曝光
const val PAGE_TYPE_RED_NOTE_IMITATING_EXPOSURE = "dsx_rednote_imitating"
// 文案生成任务复制跳转预览页
const val PAGE_TYPE_RED_NOTE_PREVIEW = "dsx_rednote_copy_preview"
// 笔记生成任务，复制跳转预览页
const val PAGE_TYPE_RED_NOTE_NOTE_PREVIEW = "dsx_rednote_note_preview"
// 直播流程曝光
const val PAGE_TYPE_LIVE_CREATE = "dsx_create_zhibo"
// 模版详情页
const val PAGE_TYPE_TEMPLATE_DETAIL = "template_detail"
// 小红书找行业页
const val PAGE_TYPE_DSX_REDNOTE_INDUSTRIAL = "dsx_rednote_industrial"
// 小红书找潜机
const val PAGE_TYPE_DSX_REDNOTE_POTENTIAL_OPP = "dsx_rednote_potential_opp"
// 作品库
const val PAGE_TYPE_WORKS_STORE = "works_store"
// 作品制作页面
const val PAGE_TYPE_WORK_MAKING = "work_making"

// 页面进入
const val ACTION_TYPE_PAGE_ENTER = "page_enter"
// AI生成
const val ACTION_TYPE_MAKE_CLICK = "make_click"
// AI重新生成
const val ACTION_TYPE_RECREATE_CLICK = "recreate_click"
// 发布
const val ACTION_TYPE_POST_CLICK = "post_click"
// 去制作点击
const val ACTION_TYPE_TO_MAKE_CLICK = "to_make_click"
// 跳转重新创建
const val ACTION_TYPE_CREATE_WORK_CLICK = "create_work_click"
// 作品点击
const val ACTION_TYPE_WORK_CLICK = "work_click"
// 作品曝光
const val ACTION_TYPE_WORK_SHOW = "work_show"

// 话题生成tab点击
const val ACTION_TYPE_TOP_TAB_CLICK = "top_tab_click"
// 话题生成tab曝光
const val ACTION_TYPE_TOP_TAB_SHOW = "top_tab_show"
// 话题生成底导的点击
const val ACTION_TYPE_BOTTOM_BTN_CLICK = "bottom_btn_click"
// 话题生成底导的曝光
const val ACTION_TYPE_BOTTOM_BTN_SHOW = "bottom_btn_show"
// 话题生成左侧气泡的点击
const val ACTION_TYPE_LEFT_BUBBLE_CLICK = "left_bubble_click"
// 话题生成模版示范点击
const val ACTION_TYPE_TEMPLATE_DEMO_CLICK = "template_demo_click"
// 话题生成模版示范曝光
const val ACTION_TYPE_TEMPLATE_DEMO_SHOW = "template_demo_show"
// 话题生成灵感卡点击
const val ACTION_TYPE_INSPIRATION_CARD_CLICK = "inspiration_card_click"
// 话题生成灵感卡曝光
const val ACTION_TYPE_INSPIRATION_CARD_SHOW = "inspiration_card_show"
// 更多操作点击
const val ACTION_TYPE_MORE_OPERATION_CLICK = "more_operation_click"
// 更多操作分享点击
const val ACTION_TYPE_MORE_SHARE_CLICK = "work_share_click"

// 大模型生成点击
const val ACTION_TYPE_RED_NOTE_BIG_MODEL_GENERATE_CLICK = "rednote_ai_result_click"
// 大模型生成曝光
const val ACTION_TYPE_RED_NOTE_BIG_MODEL_GENERATE_EXPOSURE = "rednote_ai_result_show"
// 话题生成点击
const val ACTION_TYPE_RED_NOTE_TOPIC_GENERATE_CLICK = "rednote_topic_click"
// 话题生成曝光
const val ACTION_TYPE_RED_NOTE_TOPIC_GENERATE_EXPOSURE = "rednote_topic_show"
// 笔记创作点击
const val ACTION_TYPE_RED_NOTE_CREATION_CLICK = "rednote_creation_click"
// 笔记创作曝光
const val ACTION_TYPE_RED_NOTE_CREATION_EXPOSURE = "rednote_creation_show"
// 拆解仿写点击
const val ACTION_TYPE_RED_NOTE_IMITATING_CLICK = "rednote_imitating_click"
// 拆解仿写曝光
const val ACTION_TYPE_RED_NOTE_IMITATING_EXPOSURE = "rednote_imitating_show"
// 小红书找行业点击
const val ACTION_TYPE_REDNOTE_INDUSTRIAL_CLICK = "rednote_industrial_click"
// 小红书找行业曝光
const val ACTION_TYPE_REDNOTE_INDUSTRIAL_SHOW = "rednote_industrial_show"
// 小红书找客户点击
const val ACTION_TYPE_REDNOTE_FIND_CLIENT_CLICK = "rednote_find_client_click"
// 小红书找客户曝光
const val ACTION_TYPE_REDNOTE_FIND_CLIENT_SHOW = "rednote_find_client_show"
// 潜力机会去关注点击
const val ACTION_TYPE_POTENTIAL_OPP_CLICK = "potential_opp_click"

// 潜力机会去关注曝光
const val ACTION_TYPE_POTENTIAL_OPP_SHOW = "potential_opp_show"


/**
 * 消息埋点函数
 */
fun Context.track(eventId: Long,
                  trackParams: TrackParams,
                  extraParams: Map<String, String> = mapOf(),) {
    // Created per call with default settings, so null fields of trackParams are left out of the
    // JSON and never reach the reported map.
    val gson = Gson()

    // This runs before serialization so that the stamped id is part of the map. An empty global id
    // leaves whatever msgId the caller set.
    if (Passport.globalMessageId.isNotEmpty()) {
        // This overrides any msgId the caller already put on trackParams.
        trackParams.msgId = Passport.globalMessageId
    }

    // Turns the object's fields into flat string pairs: each key is the JSON name Gson gives a
    // field and each value is that field's value, e.g. a msgId of "m1" becomes the entry "msgId"
    // to "m1". A null result falls back to an empty mutable map, so later steps and the report
    // still run.
    var params = gson.fromJson<MutableMap<String, String>>(gson.toJson(trackParams), object : TypeToken<Map<String, String>>() {}.type) ?: mutableMapOf()

    // 添加额外参数
    if (extraParams.isNotEmpty()) {
        // putAll replaces existing keys, so an extra parameter with the same name as a TrackParams
        // field wins. For example, an extra "msgId" of "x" replaces the global id stamped above.
        params.putAll(extraParams)
    }

    // 上报埋点
    WMDA.trackEvent(eventId, params)
}
