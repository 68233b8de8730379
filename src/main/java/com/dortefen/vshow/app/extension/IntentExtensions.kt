/*
 * These extension functions on Activity, Fragment and ComponentActivity build explicit Intents for
 * the app's screens and start them. Web pages go through launchHybrid or the protocol and H5
 * variants, which pass "url" and usually "title" extras. Native screens mostly go through
 * launchWithClazz, which takes a class and an optional Bundle. Base web addresses come from
 * System.getProperty, with a fallback when the property is unset, and a fixed path is appended.
 * Most Fragment variants call requireContext(), so they must run while the fragment is attached.
 * launchImageDetail returns a result through a one-shot registry callback, and xhsRecreate maps a
 * page tag back to the screen that generates that kind of note.
 */
package com.dortefen.vshow.app.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.media3.common.util.UnstableApi

import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenV2
import com.dortefen.vshow.app.data.model.AiGenV3
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.ui.feature.management.ManagementActivity
import com.dortefen.vshow.ui.feature.material.MaterialImagePreviewActivity
import com.dortefen.vshow.ui.feature.material.MaterialVideoPreviewActivity
import com.dortefen.vshow.ui.feature.production.ProductionPreviewActivity
import com.dortefen.vshow.ui.feature.web.CommonHybridActivity
import com.dortefen.vshow.ui.feature.web.GuideWebActivity
import com.dortefen.vshow.ui.feature.web.H5Activity
import com.dortefen.vshow.ui.feature.web.ProtocolHybridActivity
import com.dortefen.vshow.ui.magic.image.ImageDetailActivity
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.new_ui.ai.preview.AiTaskPreviewActivity
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarActivity
import com.dortefen.vshow.ui.new_ui.feedback.FeedbackActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.lead.LeadManagementActivity
import com.dortefen.vshow.ui.new_ui.permissions_agreement.PermissionsAndAgreementActivity
import com.dortefen.vshow.ui.new_ui.record.HistoryRecordActivity
import com.dortefen.vshow.ui.new_ui.sse.AiSsePreviewActivity
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import com.dortefen.vshow.ui.new_ui.train.TrainVideoActivity
import com.dortefen.vshow.ui.new_ui.video.ShortVideoActivity
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import com.dortefen.vshow.ui.new_ui.xhs.big_model.XhsBigModelGeneratorActivity
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationActivity
import com.dortefen.vshow.ui.new_ui.xhs.imitate.XhsImitateActivity
import com.dortefen.vshow.ui.new_ui.xhs.industry.IndustryNotesActivity
import com.dortefen.vshow.ui.new_ui.xhs.marketing.XhsMarketingActivity
import com.dortefen.vshow.ui.new_ui.xhs.note.XhsNotePreviewActivity
import com.dortefen.vshow.ui.new_ui.xhs.publish.XhsNotePublishActivity
import com.dortefen.vshow.ui.new_ui.xhs.steam_note.XhsNoteSteamPreviewActivity
import com.dortefen.vshow.ui.new_ui.xhs.topic.generator.XhsTopicGeneratorActivity
import com.dortefen.vshow.ui.new_ui.xhs.topic.preview.XhsTopicPreviewActivity
import com.dortefen.vshow.ui.new_ui.xhs.v2.XhsNoteSteamPreviewV2Activity
import com.dortefen.vshow.ui.new_ui.xhs.v3.XhsNoteSteamPreviewV3Activity

import app.resources3.R2

/**
 * 跳转工具类
 */
fun Activity.launchUserAgreement(){
    // The address is the "vshow.h5.short" property, or its fallback, with a fixed path appended by
    // plain concatenation. No separator is inserted, so an overriding property value must end with
    // "/".
    launchHybrid(R2.string.user_agreement,System.getProperty("vshow.h5.short", "https://short.example/") + "56598T3X-Y")
}


/**
 * The Activity receiver resolves to Activity.launchHybrid(Int, String), which turns the resource
 * id into the title text.
 */
fun Activity.launchPersonalInfoCollection(){
    launchHybrid(R2.string.personal_info_collection,System.getProperty("vshow.h5.short", "https://short.example/") + "3425DqcIZ8")
}
fun Activity.launchThirdPartySharing(){
    launchHybrid(R2.string.third_party_sharing,System.getProperty("vshow.h5.short", "https://short.example/") + "4716uh3AgI")
}
fun Fragment.launchModelFiling(){
    launchHybrid(R2.string.model_filing,System.getProperty("vshow.h5.short", "https://short.example/") + "3815t29Ym6")
}
fun Fragment.launchUserGuide(){
    launchHybrid(R2.string.user_guide,System.getProperty("vshow.h5.short", "https://short.example/") + "1760a9mBUS")
}

fun Activity.launchPrivacyPolicy(){
    launchHybrid(R2.string.privacy_policy,System.getProperty("vshow.h5.short", "https://short.example/") + "1631IrDvFG")
}

/**
 * 线索详情
 */
fun Activity.launchClueDetail(id: String){
    // The id is interpolated into the query string exactly as given, with no encoding applied
    // here.
    launchHybrid(R2.string.clue_detail,System.getProperty("vshow.h5.business", "https://business.example/") + "m/clueDetail.html?id=$id")
}

/**
 * 通用的Web加载打开方式
 */
fun Fragment.launchHybrid(@StringRes titleResId:Int,url: String){
    // The title is resolved to text before launch, so CommonHybridActivity always receives a
    // String under "title", the same as from the String overload.
    val intent = Intent(requireContext(),CommonHybridActivity::class.java)
    intent.putExtra("title",requireContext().getString(titleResId))
    intent.putExtra("url",url)
    startActivity(intent)
}

/**
 * Use this overload when the title is already text, for example a server-supplied name. The extras
 * match the resource-id version.
 */
fun Fragment.launchHybrid(title:String,url: String){
    val intent = Intent(requireContext(),CommonHybridActivity::class.java)
    intent.putExtra("title",title)
    intent.putExtra("url",url)
    startActivity(intent)
}

/**
 * This is the Activity twin of the resource-id overload. It uses the Activity itself as the
 * Context, so no attached fragment is needed.
 */
fun Activity.launchHybrid(@StringRes titleResId:Int,url: String){
    val intent = Intent(this,CommonHybridActivity::class.java)
    intent.putExtra("title",this.getString(titleResId))
    intent.putExtra("url",url)
    startActivity(intent)
}

/**
 * 打开No Title的协议界面加载地址
 */
fun Fragment.launchHybridWithProtocol(url: String){
    // Only "url" is written. ProtocolHybridActivity therefore finds no "title" extra and gets no
    // nav-bar or back flags from this call.
    val intent = Intent(requireContext(),ProtocolHybridActivity::class.java)
    intent.putExtra("url",url)
    startActivity(intent)
}
/**
 * Both flags default to false but are always written, so the receiver gets an explicit false
 * rather than a missing key.
 */
fun Activity.launchHybridWithProtocolHasTitle(url: String, title:String,isNavBarHidden:Boolean = false,isBackHidden:Boolean = false ){
    val intent = Intent(this,ProtocolHybridActivity::class.java)
    intent.putExtra("url",url)
    intent.putExtra("title",title)
    intent.putExtra("isNavBarHidden",isNavBarHidden)
    intent.putExtra("isBackHidden",isBackHidden)

    startActivity(intent)
}

/**
 * This Fragment variant writes the same four extras as the Activity version, using the host
 * context.
 */
fun Fragment.launchHybridWithProtocolHasTitle(url: String, title:String,isNavBarHidden:Boolean = false,isBackHidden:Boolean = false ){
    val intent = Intent(requireContext(),ProtocolHybridActivity::class.java)
    intent.putExtra("url",url)
    intent.putExtra("title",title)
    intent.putExtra("isNavBarHidden",isNavBarHidden)
    intent.putExtra("isBackHidden",isBackHidden)
    startActivity(intent)
}

/**
 * 打开H5
 */
fun Activity.launchDarkHybridWithProtocolHasTitle(url: String, title:String,isNavBarHidden:Boolean = false,isBackHidden:Boolean = false ){
    // It takes the same arguments and extra keys as launchHybridWithProtocolHasTitle, but the
    // target is H5Activity instead of ProtocolHybridActivity.
    val intent = Intent(this,H5Activity::class.java)
    intent.putExtra("url",url)
    intent.putExtra("title",title)
    intent.putExtra("isNavBarHidden",isNavBarHidden)
    intent.putExtra("isBackHidden",isBackHidden)
    startActivity(intent)
}

/**
 * 打开带标题的协议界面加载地址 - 与服务关系
 */
fun Fragment.launchMyServiceInfo(){
    // The title comes from this fragment's resources. The nav bar and back flags keep their false
    // defaults.
    val title = getString(R2.string.my_service_info)
    launchHybridWithProtocolHasTitle(System.getProperty("vshow.h5.app", "https://app.example/") + "dsx/user/service/info/formPage",title)
}


/**
 * 去系统应用授权页
 */
fun Fragment.launchAppPermissions(){
    // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens the system settings page for
    // that package. Here the package name is taken from getApp().
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", getApp().packageName, null)
    startActivity(intent)
}

/**
 * The Activity version takes the package name from the Activity itself.
 */
fun Activity.launchAppPermissions(){
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

/**
 * 视频预览
 */
@OptIn(UnstableApi::class)
fun Fragment.launchVideoPreview(
    videoUrl:String,
    title:String? = null,
    tags:String? = null,
    canDownload:Boolean = true,
    showAiTag:Boolean = true,
    id:String = "",
    dataTime:String = "",
    thumbnail:String = ""){
    // Title and tags are added only when non-null, so the preview sees a missing key rather than a
    // null value. id, dateTime and thumbnail are always written and default to "". The parameter
    // is spelled dataTime, but the key is "dateTime".
    val bundle = Bundle()
    bundle.putString("PREVIEW_VIDEO",videoUrl)
    title?.let { bundle.putString("VIDEO_TITLE",it) }
    tags?.let { bundle.putString("REFERENCE_TAGS",it) }
    bundle.putBoolean("canDownload",canDownload)
    bundle.putBoolean("showAiTag",showAiTag)
    bundle.putString("id",id)
    bundle.putString("dateTime",dataTime)
    bundle.putString("thumbnail",thumbnail)
    launchWithClazz(ProductionPreviewActivity::class.java,bundle)
}

/**
 * 视频预览
 */
@OptIn(UnstableApi::class)
fun Activity.launchVideoPreview(
    videoUrl:String,
    title:String? = null,
    tags:String? = null,
    canDownload:Boolean = true,
    showAiTag:Boolean = true){
    // This version writes fewer keys than the Fragment one. There is no id, dateTime or thumbnail,
    // so the preview finds those keys absent.
    val bundle = Bundle()
    bundle.putString("PREVIEW_VIDEO",videoUrl)
    title?.let { bundle.putString("VIDEO_TITLE",it) }
    tags?.let { bundle.putString("REFERENCE_TAGS",it) }
    bundle.putBoolean("canDownload",canDownload)
    bundle.putBoolean("showAiTag",showAiTag)
    launchWithClazz(ProductionPreviewActivity::class.java,bundle)
}


/**
 * Unlike the other preview launchers, tags is non-null and always written, defaulting to "". It
 * also adds isVideoLandscape and pageSource, so ProductionPreviewActivity receives the fullest set
 * of extras from this path.
 */
@OptIn(UnstableApi::class)
fun Activity.launchVideoPreviewPro(
    videoUrl:String,
    title:String? = null,
    tags:String = "",
    canDownload:Boolean = true,
    showAiTag:Boolean = true,
    id:String = "",
    isVideoLandscape: Boolean = false,
    thumbnail:String = "",
    dateTime:String = "",
    pageSource:String = "",
){
    val bundle = Bundle()
    bundle.putString("PREVIEW_VIDEO",videoUrl)
    title?.let { bundle.putString("VIDEO_TITLE",it) }
    bundle.putString("REFERENCE_TAGS",tags)

    bundle.putBoolean("canDownload",canDownload)
    bundle.putBoolean("showAiTag",showAiTag)
    bundle.putString("id", id)
    bundle.putBoolean("isVideoLandscape", isVideoLandscape)

    bundle.putString("thumbnail", thumbnail)
    bundle.putString("dateTime", dateTime)
    bundle.putString("pageSource", pageSource)

    launchWithClazz(ProductionPreviewActivity::class.java,bundle)
}

/**
 * 视频预览
 */
@OptIn(UnstableApi::class)
fun Activity.launchMaterialVideoPreview(videoUrl:String, title:String? = null){
    // MaterialVideoPreviewActivity receives only the video address and, when given, the title,
    // under the same keys ProductionPreviewActivity uses.
    val bundle = Bundle()
    bundle.putString("PREVIEW_VIDEO",videoUrl)
    title?.let { bundle.putString("VIDEO_TITLE",it) }
    launchWithClazz(MaterialVideoPreviewActivity::class.java,bundle)
}

/**
 * 图片预览
 */
fun Fragment.launchImagePreview(imageUrl:String, title:String? = null,id:String? = null){
    // Images use the key "image", not "PREVIEW_VIDEO". An optional id is passed only by this
    // Fragment version.
    val bundle = Bundle()
    bundle.putString("image",imageUrl)
    title?.let { bundle.putString("title",it) }
    id?.let { bundle.putString("id",it) }
    launchWithClazz(MaterialImagePreviewActivity::class.java,bundle)
}

/**
 * The bundle and target are identical to those of launchMaterialImagePreview.
 */
fun Activity.launchImagePreview(imageUrl:String, title:String? = null){
    val bundle = Bundle()
    bundle.putString("image",imageUrl)
    title?.let { bundle.putString("title",it) }
    launchWithClazz(MaterialImagePreviewActivity::class.java,bundle)
}

/**
 * 图片预览
 */
fun Activity.launchMaterialImagePreview(imageUrl:String, title:String? = null){
    val bundle = Bundle()
    bundle.putString("image",imageUrl)
    title?.let { bundle.putString("title",it) }
    launchWithClazz(MaterialImagePreviewActivity::class.java,bundle)
}

/**
 * AI任务预览
 */
fun Fragment.launchAiPreview(taskId:String, title:String? = null){
    // The task is identified by "task_id". The title is added only when non-null.
    val bundle = Bundle()
    bundle.putString("task_id",taskId)
    title?.let { bundle.putString("title",it) }
    launchWithClazz(AiTaskPreviewActivity::class.java,bundle)
}

/**
 * 主页面跳转
 */
fun Activity.launchHome(){
    // finish() after startActivity removes the calling screen, so pressing back on the home screen
    // does not return to it.
    val intent = Intent(this,HomeActivity::class.java)
    startActivity(intent)
    finish()
}

/**
 * 引导页
 */
fun Activity.launchGuideWeb(url:String) {
    // The guide page likewise replaces the caller, because finish() follows the launch.
    val bundle = Bundle()
    bundle.putString("url",url)
    launchWithClazz(GuideWebActivity::class.java,bundle)
    finish()
}

/**
 * 直播和录屏发布
 */
fun Fragment.launchLiveAndRecordPublish(){
    // With a single argument, Kotlin picks the launchWithClazz(Class) overload, since it needs no
    // default value.
    launchWithClazz(HistoryRecordActivity::class.java)
}

fun Fragment.launchFeedback(){
    launchWithClazz(FeedbackActivity::class.java)
}
/**
 * 创作灵感视频
 */
fun Fragment.launchTrainVideo(){
    launchWithClazz(TrainVideoActivity::class.java)
}

/**
 * 生成小红书
 */
fun Fragment.launchCreateXhs(){
    launchWithClazz(XhsCreationActivity::class.java)
}

/**
 * 仿写爆款
 */
fun Fragment.launchImitateXhs(){
    launchWithClazz(XhsImitateActivity::class.java)
}

/**
 * 大模型生成
 */
fun Fragment.launchBigModel(){
    launchWithClazz(XhsBigModelGeneratorActivity::class.java)
}

/**
 * 同行笔记
 */
fun Fragment.launchIndustryNotes(){
    launchWithClazz(IndustryNotesActivity::class.java)
}

/**
 * Topic Page
 */
fun Fragment.launchTopic(){
    launchWithClazz(XhsTopicGeneratorActivity::class.java)
}

/**
 * This calls startActivity directly with no extras, so the topic preview gets its data some other
 * way than through this Intent.
 */
fun Activity.launchTopicPreview(){

    startActivity(Intent(this,XhsTopicPreviewActivity::class.java))
}

/**
 * 短视频页面
 */
fun Fragment.launchShortVideo(){
    launchWithClazz(ShortVideoActivity::class.java)
}


/**
 * AI智能客户管理
 */
fun Fragment.launchAICustomerManagement(){
    // It opens with the title-less protocol screen. The address ends in "#/", a hash route inside
    // the page.
    launchHybridWithProtocol(System.getProperty("vshow.h5.open", "https://open.example/") + "view/aiH5.html#/")
}

/**
 * 线索雷达
 */
fun Fragment.launchClueRadar(){
    launchWithClazz(ClueRadarActivity::class.java)
}

/**
 * 获客线索
 */
fun Fragment.launchLeadManagement(){
    launchWithClazz(LeadManagementActivity::class.java)
}

/**
 * 图片选择页面
 */
fun Activity.launchImageSelect(){
    launchWithClazz(ImageSelectActivity::class.java)
}

/**
 * A ComponentActivity is required because the result comes back through its
 * activityResultRegistry, not through a Fragment or onActivityResult.
 */
fun ComponentActivity.launchImageDetail(systemImage: SystemImage, currentSelection: List<SystemImage>, maxSelection: Int,
                               onResult: (SystemImage, Boolean, List<SystemImage>) -> Unit){
    // The current selection is copied into an ArrayList because putParcelableArrayList accepts
    // only ArrayList. The receiver also gets the limit under "MAX_SELECTION".
    val bundle = Bundle().apply {
        putParcelable("SYSTEM_IMAGE", systemImage)
        putParcelableArrayList("CURRENT_SELECTION", ArrayList(currentSelection))
        putInt("MAX_SELECTION", maxSelection)
    }
    val intent = Intent(this, ImageDetailActivity::class.java)
    intent.putExtras(bundle)
    // The detail screen answers RESULT_OK with the updated selection; onResult gets the image,
    // whether it is now selected, and that selection.
    lateinit var launcher: ActivityResultLauncher<Intent>
    // The launcher is lateinit so that the callback, defined inside the register call, can refer
    // to it. This register overload takes no LifecycleOwner, so the entry stays until unregister
    // is called.
    launcher = activityResultRegistry.register("launchImageDetail", ActivityResultContracts.StartActivityForResult()) { result ->
        launcher.unregister()
        if (result.resultCode == Activity.RESULT_OK) {
            // When the data or the list is missing, onResult is never called. Example: if the
            // returned list holds images A and C and systemImage is A, onResult gets (A, true, [A,
            // C]). contains relies on SystemImage equality.
            result.data?.getParcelableArrayListExtra<SystemImage>("CURRENT_SELECTION")
                ?.let { selection -> onResult(systemImage, selection.contains(systemImage), selection) }
        }
    }
    // The launch must come after register, because the launcher exists only once registration
    // returns.
    launcher.launch(intent)
}

 /**
  * The whole AiSseParams object travels as one extra, "params_content". The Activity overload
  * below uses the same key.
  */
 fun Fragment.launchAiSsePreview(aiSseParams: AiSseParams){
    val intent = Intent(requireContext(), AiSsePreviewActivity::class.java)
    intent.putExtra("params_content", aiSseParams)
    startActivity(intent)
}

fun Activity.launchAiSsePreview(aiSseParams: AiSseParams){
    val intent = Intent(this, AiSsePreviewActivity::class.java)
    intent.putExtra("params_content", aiSseParams)
    startActivity(intent)
}

/**
 * 营销指令
 */
fun Activity.launchXhsMarketing(partSave: PartSave, sourcePage:String){
    // PartSave travels under "serviceInfo". xhsRecreate reuses this function with the globally
    // kept PartSave.
    val intent = Intent(this,XhsMarketingActivity::class.java)
    intent.putExtra("serviceInfo",partSave)
    intent.putExtra("sourcePage",sourcePage)
    startActivity(intent)
}

/**
 * 小红书预览
 */
fun Activity.launchXhsNotePreviewByCreate(txtGen: TxtGen){
    // The four launchXhsNotePreviewBy* functions differ only in the "pageFrom" tag. xhsRecreate
    // maps such a tag back to the matching generator screen.
    val intent = Intent(this, XhsNotePreviewActivity::class.java)
    intent.putExtra("pageFrom",XhsPage.CREATION.tag)
    intent.putExtra("txtGen",txtGen)
    startActivity(intent)
}

fun Activity.launchXhsNotePreviewByBigModel(txtGen: TxtGen){
    val intent = Intent(this, XhsNotePreviewActivity::class.java)
    intent.putExtra("pageFrom",XhsPage.BIG_MODEL.tag)
    intent.putExtra("txtGen",txtGen)
    startActivity(intent)
}

fun Activity.launchXhsNotePreviewByTopic(txtGen: TxtGen){
    val intent = Intent(this, XhsNotePreviewActivity::class.java)
    intent.putExtra("pageFrom",XhsPage.TOPIC.tag)
    intent.putExtra("txtGen",txtGen)
    startActivity(intent)
}

/**
 *  仿写爆款和通行笔记预览
 */
fun Activity.launchXhsNotePreviewByImitate(txtGen: TxtGen){
    val intent = Intent(this, XhsNotePreviewActivity::class.java)
    intent.putExtra("pageFrom",XhsPage.IMITATING.tag)
    intent.putExtra("txtGen",txtGen)
    startActivity(intent)
}

/**
 * 小红书发布
 */
fun Activity.launchXhsNotePublish(pageFrom:String,phoGen:List<PhoGen>,dto:TxtGen,sourcePage:String? = null,noteType:String? = null){
    // The list is copied into an ArrayList for putParcelableArrayListExtra. sourcePage and
    // noteType are written even when null, unlike launchXhsNoteStreamPreview, which omits them.
    val intent = Intent(this,XhsNotePublishActivity::class.java)
    intent.putExtra("pageFrom",pageFrom)
    intent.putParcelableArrayListExtra("phoGen",ArrayList(phoGen))
    intent.putExtra("txtGen",dto)
    intent.putExtra("sourcePage",sourcePage)
    intent.putExtra("noteType",noteType)
    startActivity(intent)
}

/**
 * 小红书流式预览
 */
fun Activity.launchXhsNoteStreamPreview(aiGen: AiGen, from:XhsPage, sourcePage:String? = null, noteType:String? = null){
    // noteType and sourcePage are added only when non-null, so a null leaves the key absent.
    val intent = Intent(this,XhsNoteSteamPreviewActivity::class.java)
    intent.putExtra("pageFrom",from.tag)
    intent.putExtra("aiGen",aiGen)
    noteType?.let {
        intent.putExtra("noteType",it)
    }
    sourcePage?.let {
        intent.putExtra("sourcePage",it)
    }
    startActivity(intent)
}

fun Fragment.launchXhsNoteStreamPreviewByCreate(aiGen: AiGen, sourcePage:String? = null, noteType:String? = null){
    // This Fragment variant is fixed to the CREATION tag and otherwise matches
    // launchXhsNoteStreamPreview.
    val intent = Intent(requireContext(),XhsNoteSteamPreviewActivity::class.java)
    intent.putExtra("pageFrom",XhsPage.CREATION.tag)
    intent.putExtra("aiGen",aiGen)
    noteType?.let {
        intent.putExtra("noteType",it)
    }
    sourcePage?.let {
        intent.putExtra("sourcePage",it)
    }
    startActivity(intent)
}

/**
 * 小红书流式预览V2
 */
fun Activity.launchXhsNoteStreamPreviewV2(aiGen: AiGenV2, from:XhsPage=XhsPage.INDUSTRY, sourcePage:String? = null, noteType:String? = null){
    // The origin defaults to INDUSTRY. sourcePage and noteType are always written, null included.
    val intent = Intent(this,XhsNoteSteamPreviewV2Activity::class.java)
    intent.putExtra("pageFrom",from.tag)
    intent.putExtra("aiGen",aiGen)
    intent.putExtra("sourcePage",sourcePage)
    intent.putExtra("noteType",noteType)
    startActivity(intent)
}

/**
 * 小红书流式预览V3
 */
fun Activity.launchXhsNoteStreamPreviewV3(aiGen: AiGenV3, from:XhsPage=XhsPage.MARKETING, sourcePage:String? = null, noteType:String? = null){
    // This matches the V2 launcher but targets the V3 preview and defaults the origin to
    // MARKETING.
    val intent = Intent(this,XhsNoteSteamPreviewV3Activity::class.java)
    intent.putExtra("pageFrom",from.tag)
    intent.putExtra("aiGen",aiGen)
    intent.putExtra("sourcePage",sourcePage)
    intent.putExtra("noteType",noteType)
    startActivity(intent)
}


/**
 * 小红书二次生成
 */
fun Activity.xhsRecreate(pageFrom:String, sourcePage:String = ""){
    // The marketing branch reopens XhsMarketingActivity with the PartSave held on the app view
    // model. If that value is null, nothing is launched.
    if (XhsPage.fromTag(pageFrom) == XhsPage.MARKETING) {
        // 营销二次生成
        val partSaveGlobal = getApp().appViewModel.partSaveGlobal
        partSaveGlobal?.let {
            this.launchXhsMarketing(it, sourcePage)
        }
    } else {
        // Tags outside these five, or any unrecognised tag, yield null, and the call does nothing.
        // Example: the TOPIC tag maps to XhsTopicGeneratorActivity.
        val generatorClass: Class<*>? = when (XhsPage.fromTag(pageFrom)) {
            XhsPage.CREATION -> XhsCreationActivity::class.java
            XhsPage.IMITATING -> XhsImitateActivity::class.java
            XhsPage.BIG_MODEL -> XhsBigModelGeneratorActivity::class.java
            XhsPage.TOPIC -> XhsTopicGeneratorActivity::class.java
            XhsPage.INDUSTRY -> IndustryNotesActivity::class.java
            else -> null
        }

        generatorClass?.let {
            val intent = Intent(this, it).apply {
                // CLEAR_TOP finishes any activities stacked above an existing instance of the
                // generator in the task, so the screens over it close instead of a second
                // generator being pushed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
        }
    }
}


/**
 * A null bundle gives a plain Intent. Otherwise putExtras copies every entry of the bundle into
 * the Intent.
 */
fun Fragment.launchWithClazz(clazz:Class<*>,bundle: Bundle? = null){
    val intent = Intent(requireContext(),clazz)
    if (bundle != null){
        intent.putExtras(bundle)
    }

    startActivity(intent)
}

/**
 * This behaves the same as the bundle overload with null. Kotlin resolves single-argument calls
 * here because no default parameter is involved.
 */
fun Fragment.launchWithClazz(clazz:Class<*>){
    startActivity(Intent(requireContext(),clazz))
}

/**
 * This is the Activity counterpart, using the Activity as the Context, so it does not depend on a
 * fragment being attached.
 */
fun Activity.launchWithClazz(clazz:Class<*>,bundle: Bundle? = null){
    val intent = Intent(this,clazz)
    if (bundle != null){
        intent.putExtras(bundle)
    }
    startActivity(intent)
}

/**
 * Single-argument Activity calls land on this overload and start the class with no extras.
 */
fun Activity.launchWithClazz(clazz:Class<*>){
    startActivity(Intent(this,clazz))
}

/**
 * It starts the screen with no extras, the same effect as launchWithClazz with no bundle.
 */
fun Fragment.launchPermissionsAndAgreement(){
    val intent = Intent(requireContext(),PermissionsAndAgreementActivity::class.java)
    startActivity(intent)
}


fun Fragment.launchManagement(){
    launchWithClazz(ManagementActivity::class.java)
}
