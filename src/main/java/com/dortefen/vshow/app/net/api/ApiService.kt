/*
 * Retrofit turns each of these methods into a suspend HTTP call: one request per call, with the
 * decoded envelope as the result. The envelope comes in several wrapper types (ApiResponse,
 * ApiResponseWithDynamic, ApiDataObjectResponse, ApiDataArrayResponse, ApiResponseWithMutableList,
 * ApiResponseWithResultList), and callers unwrap it by the declared return type. The paging
 * parameter is named page on some endpoints and pageNum on others. Several POSTs carry their ids
 * only in the query string, with no body. For AI short video, createVideoText comes first, and the
 * request later sent to makeShortVideo reuses its fields.
 */
package com.dortefen.vshow.app.net.api

import com.dortefen.vshow.app.data.AIDelete
import com.dortefen.vshow.app.data.AddText
import com.dortefen.vshow.app.data.DeleteText
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.data.LiveStreamingVideo
import com.dortefen.vshow.app.data.PackageInfo
import com.dortefen.vshow.app.data.ProductionId
import com.dortefen.vshow.app.data.PushType
import com.dortefen.vshow.app.data.SaveClueRadar
import com.dortefen.vshow.app.data.SaveOrUpdateRoomRequest
import com.dortefen.vshow.app.data.ToolsCheck
import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.dto.DifyGenTitleTagDto
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.dto.GenerateNoteDTO
import com.dortefen.vshow.app.data.dto.GenerateTopicDTO
import com.dortefen.vshow.app.data.dto.RenameShortVideoDTO
import com.dortefen.vshow.app.data.model.AiGenV2
import com.dortefen.vshow.app.data.model.Apprep
import com.dortefen.vshow.app.data.model.ChildCate
import com.dortefen.vshow.app.data.model.ChildProjectInputControl
import com.dortefen.vshow.app.data.model.ClueRadar
import com.dortefen.vshow.app.data.model.ClueRadarSetting
import com.dortefen.vshow.app.data.model.Drama
import com.dortefen.vshow.app.data.model.DramaStyle
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GeneratingTips
import com.dortefen.vshow.app.data.model.GlobalData
import com.dortefen.vshow.app.data.model.InspirationCard
import com.dortefen.vshow.app.data.model.MakeShortVideoRequest
import com.dortefen.vshow.app.data.model.Material
import com.dortefen.vshow.app.data.model.MaterialData
import com.dortefen.vshow.app.data.model.MediaDetect
import com.dortefen.vshow.app.data.model.MineNotice
import com.dortefen.vshow.app.data.model.OperateClueRadar
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.Province
import com.dortefen.vshow.app.data.model.SampleVideoEntity
import com.dortefen.vshow.app.data.model.SellPoint
import com.dortefen.vshow.app.data.model.ServiceInfo
import com.dortefen.vshow.app.data.model.SpokenScriptConfig
import com.dortefen.vshow.app.data.model.TitleTag
import com.dortefen.vshow.app.data.model.TitleTagV3
import com.dortefen.vshow.app.data.model.AiGenV3
import com.dortefen.vshow.app.data.model.ToolsCheckResult
import com.dortefen.vshow.app.data.model.Topic
import com.dortefen.vshow.app.data.model.TrainVideo
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.app.data.model.UserMenuItem
import com.dortefen.vshow.app.data.model.UserState
import com.dortefen.vshow.app.data.model.VideoPackageInfo
import com.dortefen.vshow.app.data.model.VideoPublishHistory
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import com.dortefen.vshow.app.net.ApiDataArrayResponse
import com.dortefen.vshow.app.net.ApiDataObjectResponse
import com.dortefen.vshow.app.net.ApiResponse
import com.dortefen.vshow.app.net.ApiResponseWithDynamic
import com.dortefen.vshow.app.net.ApiResponseWithMutableList
import com.dortefen.vshow.app.net.ApiResponseWithResultList
import com.dortefen.vshow.app.net.ArrayResult
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryKeyword
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The main API (Net.BASE_URL, Gson). Lists are 1-based pages; scalars travel as query parameters,
 * request objects as JSON bodies.
 */
interface ApiService {

    // ---- user, app and account ----

    @GET("api/user/state")
    suspend fun getUserState(): ApiResponse<UserState>

    /**
     * POSTs the Apprep as a JSON body. The payload is typed Any, so nothing in it is read through
     * this signature.
     */
    @POST("api/user/login/report")
    suspend fun appRep(@Body apprep: Apprep): ApiResponse<Any>

    /**
     * Unpaged: the whole menu arrives as one List inside the ApiResponse.
     */
    @GET("api/user/menu")
    suspend fun fetchMenu(): ApiResponse<List<UserMenuItem>>

    @GET("api/user/notice")
    suspend fun fetchMineNotice(): ApiResponse<MineNotice>

    @GET("api/user/package")
    suspend fun fetchPackage(): ApiResponse<PackageInfo>

    /**
     * Reads the same service record that partSave below writes.
     */
    @GET("api/user/service/info")
    suspend fun fetchServiceInfo(): ApiResponse<ServiceInfo>

    /**
     * Sends a PartSave JSON body to the service save path. The payload is typed Any.
     */
    @POST("api/user/service/save")
    suspend fun partSave(@Body partSave: PartSave): ApiResponse<Any>

    /**
     * Uses the ApiResponseWithDynamic wrapper rather than ApiResponse, like the child-app calls
     * below.
     */
    @GET("api/app/upgrade")
    suspend fun fetchUpgrade(): ApiResponseWithDynamic<Upgrade>

    @POST("api/push/register")
    suspend fun pushRegister(@Body pushType: PushType): ApiResponse<Any>

    /**
     * The bind state arrives as a plain String payload, not a typed object.
     */
    @GET("api/oa/bind/state")
    suspend fun fetchOABindState(): ApiResponse<String>

    // ---- storage and uploads ----

    @GET("api/upload/token")
    suspend fun fetchToken(@Query("fileName") fileName: String): ApiResponse<String>

    /**
     * A POST with no body: accessUrl goes in the query string, which Retrofit URL-encodes, and a
     * String comes back.
     */
    @POST("api/upload/short-video")
    suspend fun uploadShortVideo(@Query("accessUrl") accessUrl: String): ApiResponse<String>

    @POST("api/media/detect")
    suspend fun mediaDetect(@Body mediaDetect: MediaDetect): ApiResponse<Any>

    /**
     * Paged with page and pageSize. pageSize falls back to 20 when a Kotlin caller omits it, while
     * type has no default and must always be passed.
     */
    @GET("api/material/list")
    suspend fun fetchMaterialList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("type") type: Int
    ): ApiDataObjectResponse<Material>

    /**
     * Uploads the MaterialData as a JSON body. The payload is typed Any.
     */
    @POST("api/material/upload")
    suspend fun uploadMaterialLibrary(@Body materialData: MaterialData): ApiResponse<Any>

    // ---- child apps (templates) ----

    @GET("api/child/app/type")
    suspend fun fetchChildAppType(): ApiResponseWithDynamic<GlobalData>

    /**
     * Sends groupKey as given. The result uses ApiResponseWithMutableList, a different wrapper
     * from the ApiDataObjectResponse pages used elsewhere.
     */
    @GET("api/child/project/list")
    suspend fun fetchChildProject(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("groupKey") groupKey: String
    ): ApiResponseWithMutableList<ChildModel>

    /**
     * This call and the next two take the same Int appId, and all three return
     * ApiResponseWithDynamic. This one yields an Int payload.
     */
    @GET("api/child/project/equity")
    suspend fun checkChildProjectEquity(@Query("appId") appId: Int): ApiResponseWithDynamic<Int>

    @GET("api/child/project/form")
    suspend fun getChildProjectFormSetting(@Query("appId") appId: Int): ApiResponseWithDynamic<ChildProjectInputControl>

    /**
     * Returns the SpokenScriptConfig for the given appId inside the dynamic wrapper.
     */
    @GET("api/child/project/spoken/config")
    suspend fun fetchSpokenScriptConfig(@Query("appId") appId: Int): ApiResponseWithDynamic<SpokenScriptConfig>

    /**
     * Posts a ToolsCheck body and gets a ToolsCheckResult back in the dynamic wrapper.
     */
    @POST("api/child/project/input/check")
    suspend fun inputCateCheck(@Body toolsCheck: ToolsCheck): ApiResponseWithDynamic<ToolsCheckResult>

    // ---- works gallery, samples and training ----

    @GET("api/works/short-video")
    suspend fun fetchShortVideo(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("confirmStatus") confirmStatus: Int?
    ): ApiDataObjectResponse<Gallery>

    /**
     * Returns the same Gallery page type as fetchShortVideo above. fetchShortVideo pages by
     * pageNum and takes a nullable confirmStatus, which Retrofit leaves out of the URL when null.
     * This call pages by page and has no confirmStatus.
     */
    @GET("api/works/long-live")
    suspend fun fetchLongLive(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): ApiDataObjectResponse<Gallery>

    /**
     * Sends the RenameShortVideoDTO as a JSON body. The payload is typed Any.
     */
    @POST("api/works/short-video/rename")
    suspend fun renameShortVideo(@Body renameShortVideoDTO: RenameShortVideoDTO): ApiResponse<Any>

    /**
     * Sends an AIDelete body. The payload is typed Any.
     */
    @POST("api/works/delete")
    suspend fun aiDelete(@Body aiDelete: AIDelete): ApiResponse<Any>

    /**
     * Sends a ProductionId body to mark a work as read.
     */
    @POST("api/works/read")
    suspend fun markProductionRead(@Body productionId: ProductionId): ApiResponse<Any>

    @GET("api/works/inspiration/card")
    suspend fun fetchInspirationCard(): ApiResponse<InspirationCard>

    @GET("api/works/summary")
    suspend fun fetchVideoSummary(): ApiResponse<GeneratingTips>

    /**
     * Pages by pageNum, not page.
     */
    @GET("api/publish/history")
    suspend fun fetchPublishHistory(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiDataObjectResponse<VideoPublishHistory>

    /**
     * Also pages by pageNum.
     */
    @GET("api/template/video")
    suspend fun fetchTemplateVideo(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiDataObjectResponse<SampleVideoEntity>

    /**
     * Pages by page, unlike the template video list just above.
     */
    @GET("api/train/video")
    suspend fun fetchTrainVideo(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiDataObjectResponse<TrainVideo>

    /**
     * A bodyless POST: id and currentTime both travel in the query string, with currentTime sent
     * as a Long number.
     */
    @POST("api/train/video/progress")
    suspend fun syncTrainVideoProgress(
        @Query("id") id: String,
        @Query("currentTime") currentTime: Long
    ): ApiResponse<Any>

    /**
     * Only the id is sent, as a query parameter.
     */
    @POST("api/train/video/done")
    suspend fun doneTrainVideo(@Query("id") id: String): ApiResponse<Any>

    // ---- AI short video ----

    @GET("api/short-video/theme")
    suspend fun fetchTheme(): ApiResponse<List<DramaStyle>>

    /**
     * city is nullable. Retrofit drops a null query value from the URL, so in that case only
     * keyword is sent.
     */
    @GET("api/short-video/sell-point")
    suspend fun fetchSellPoint(
        @Query("keyword") keyword: String,
        @Query("city") city: String?
    ): ApiResponse<SellPoint>

    /**
     * The DTO's pics field is serialized as userMaterialList. The scripts come back as a List of
     * Drama.
     */
    @POST("api/short-video/text")
    suspend fun createVideoText(@Body createDramaDTO: CreateDramaDTO): ApiResponse<List<Drama>>

    /**
     * Sends a MakeShortVideoRequest body. The payload is typed Any.
     */
    @POST("api/short-video/make")
    suspend fun makeShortVideo(@Body makeShortVideoRequest: MakeShortVideoRequest): ApiResponse<Any>

    /**
     * Unpaged call returning one VideoPackageInfo.
     */
    @GET("api/short-video/package")
    suspend fun fetchShortVideoPackage(): ApiResponse<VideoPackageInfo>

    // ---- Xiaohongshu notes ----

    @GET("api/xhs/creation/style")
    suspend fun fetchXhsCreationStyle(): ApiResponse<ArrayList<XhsCreationStyle>>

    /**
     * Returns a single TxtGen for the GenerateNoteDTO body.
     */
    @POST("api/xhs/note/generate")
    suspend fun generateNote(@Body generateNoteDTO: GenerateNoteDTO): ApiResponse<TxtGen>

    @POST("api/xhs/topic/generate")
    suspend fun generateTopic(@Body generateTopicDTO: GenerateTopicDTO): ApiResponse<Topic>

    /**
     * Returns a List of PhoGen for one GenerateImageDTO.
     */
    @POST("api/xhs/image/generate")
    suspend fun generateImage(@Body generateImageDTO: GenerateImageDTO): ApiResponse<List<PhoGen>>

    /**
     * Each of the three title-tag calls takes its own body type. This one and v2 both return
     * TitleTag, while v3 returns TitleTagV3.
     */
    @POST("api/xhs/title-tag")
    suspend fun fetchTitleTag(@Body difyGenTitleTagDto: DifyGenTitleTagDto): ApiResponse<TitleTag>

    @POST("api/xhs/title-tag/v2")
    suspend fun fetchTitleTagV2(@Body aiGenV2: AiGenV2): ApiResponse<TitleTag>

    @POST("api/xhs/title-tag/v3")
    suspend fun fetchTitleTagV3(@Body aiGenV3: AiGenV3): ApiResponse<TitleTagV3>

    @GET("api/xhs/industry/type")
    suspend fun fetchIndustryType(): ApiResponse<List<IndustryType>>

    /**
     * Posts an IndustryKeyword body. The strings come back inside an ArrayResult.
     */
    @POST("api/xhs/industry/keyword")
    suspend fun fetchIndustryKeyword(@Body industryKeyword: IndustryKeyword): ApiResponse<ArrayResult<String>>

    /**
     * Takes the same AddText body as addText below but returns a String, so one AddText object can
     * be sent to both.
     */
    @POST("api/xhs/industry/text/check")
    suspend fun check(@Body addText: AddText): ApiResponse<String>

    @POST("api/xhs/industry/text/add")
    suspend fun addText(@Body addText: AddText): ApiResponse<Any>

    /**
     * Removal takes a DeleteText body, not the AddText used by check and addText.
     */
    @POST("api/xhs/industry/text/delete")
    suspend fun delText(@Body deleteText: DeleteText): ApiResponse<Any>

    // ---- clue radar ----

    @GET("api/clue-radar/list")
    suspend fun fetchClueRadar(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): ApiDataObjectResponse<ClueRadar>

    /**
     * Reads the ClueRadarSetting that saveClueRadar below writes.
     */
    @GET("api/clue-radar/setting")
    suspend fun fetchClueRadarSetting(): ApiResponse<ClueRadarSetting>

    @POST("api/clue-radar/setting/save")
    suspend fun saveClueRadar(@Body saveClueRadar: SaveClueRadar): ApiResponse<Any>

    @POST("api/clue-radar/operate")
    suspend fun operateClueRadar(@Body operateClueRadar: OperateClueRadar): ApiResponse<Any>

    /**
     * This call and fetchCity use ApiResponseWithResultList, not ApiResponse.
     */
    @GET("api/clue-radar/category")
    suspend fun fetchChildCate(): ApiResponseWithResultList<ChildCate>

    @GET("api/clue-radar/city")
    suspend fun fetchCity(): ApiResponseWithResultList<Province>

    // ---- live rooms ----

    @GET("api/live/list")
    suspend fun fetchLiveStreaming(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int
    ): ApiDataObjectResponse<LiveStreaming>

    /**
     * Unpaged, with platformId as the only parameter. The result is the array wrapper
     * ApiDataArrayResponse.
     */
    @GET("api/live/videos")
    suspend fun fetchVideoListByScene(@Query("platformId") platformId: Int): ApiDataArrayResponse<LiveStreamingVideo>

    /**
     * Returns an Int payload, the same type as the id that startByRoomId and closeByRoomId take.
     */
    @POST("api/live/room/save")
    suspend fun saveOrUpdateRoom(@Body saveOrUpdateRoomRequest: SaveOrUpdateRoomRequest): ApiResponse<Int>

    /**
     * Bodyless POST with the room id in the query string.
     */
    @POST("api/live/room/start")
    suspend fun startByRoomId(@Query("id") id: Int): ApiResponse<Any>

    /**
     * Bodyless POST with the room id in the query string, like startByRoomId.
     */
    @POST("api/live/room/close")
    suspend fun closeByRoomId(@Query("id") id: Int): ApiResponse<Any>
}
