/*
 * Stand-in for the app's main API (setting vshow.api.baseUrl; net/api/ApiService, read with Gson). Every
 * answer is status 200 with Content-Type application/json, in the wrapper the method's return type reads:
 * ApiResponse {androidStatus, msg, result:{data}, status}, the paged form result:{data:{list,total}},
 * ApiResponseWithDynamic (result is the payload), ApiResponseWithResultList (result is a list),
 * ApiResponseWithMutableList {code, result:[...], message, total}. status 0 is success.
 *
 * State is kept per signed-in user (the passport host's PPU ticket): service info, equity (a new user has
 * none, so equity checks refuse and quota-taking calls are turned down until [grant] gives some), works
 * (made by makeShortVideo and by the workflow hosts; a work is "generating" until its finish time), read
 * marks, renames and deletes, materials and uploaded videos, live rooms, clue-radar setting and lead
 * marks, custom keywords, training progress, push and report records. The catalogues (mini apps and
 * their forms, themes, templates, training videos, styles, categories, cities, radar posts) are this
 * server's own data; lists page over them (1-based pages). Texts the real service writes with a model are
 * built plainly from the request's inputs.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import server.HostSupport.int
import server.HostSupport.obj
import server.HostSupport.str
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class MainApiHost : LocalHost {
    override val name = "api"
    override val settings = listOf("vshow.api.baseUrl")

    class Equity(val key: String, var name: String, var unit: String, var value: Long)

    /** One work in the gallery; status 1 (generating) until [finishAt], then 3, or 2 when it failed. */
    class Work(val id: String, var name: String, val videoType: Int, val source: Int, val createdAt: Long, @Volatile var finishAt: Long) {
        var videoUrl = ""
        var thumbnail = ""
        var publishText = ""
        var templateName: String? = null
        var tags: List<String> = emptyList()
        var confirmState = 0
        var failed = false
        var longLive = false
        var updatedAt = createdAt
        /** What generation produced, step by step (streamed again by workflows/run/result). */
        val messages = CopyOnWriteArrayList<String>()

        fun status(now: Long = System.currentTimeMillis()) = when {
            failed -> 2
            now >= finishAt -> 3
            else -> 1
        }
    }

    class Room(val id: Int, val name: String, val scene: Int, val video: JsonObject, val begin: Long, val end: Long, val created: Long) {
        var status = 0
        var startedAt = 0L
        var endedAt = 0L
        var updatedAt = created
    }

    class Account(val userId: String) {
        var brandName = ""
        var serviceCity = ""
        var serviceIndustry = ""
        var serviceItems = ""
        var serviceFeatures = ""
        val equity = ConcurrentHashMap<String, Equity>()
        var levelName = ""
        var beginTime = ""
        var endTime = ""
        val works = CopyOnWriteArrayList<Work>()
        val materials = CopyOnWriteArrayList<JsonObject>()
        val videos = CopyOnWriteArrayList<JsonObject>()
        val rooms = CopyOnWriteArrayList<Room>()
        var radar: JsonObject? = null
        /** Radar post id -> lead type (1 new, 2 viewed, 3 not interested); a post not here is new. */
        val leadTypes = ConcurrentHashMap<String, Int>()
        /** Custom keywords: id -> text. */
        val texts = java.util.Collections.synchronizedMap(LinkedHashMap<String, String>())
        val trainTimes = ConcurrentHashMap<String, Long>()
        val trainDone: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val publishHistory = CopyOnWriteArrayList<JsonObject>()
        var pushBound = false
        var oaBound = false
        var loginReports = 0

        fun value(key: String) = equity[key]?.value ?: 0L
    }

    /** The release offered by upgrade checks; a client older than [version] is told to update. */
    class Release(val version: String, val infos: String = "", val url: String = "", val forceBelow: String = "")

    val accounts = ConcurrentHashMap<String, Account>()
    private val pushDevices = ConcurrentHashMap<String, String>()
    @Volatile var release = Release("4.1.0")
    /** How long a new short video stays "generating". */
    @Volatile var generationMs = 3000L
    @Volatile var customerServiceTel = "400-000-0000"
    @Volatile var customerServiceTel2 = "400-000-0001"
    /** Upload tokens issued: token -> file name. */
    val tokens = ConcurrentHashMap<String, String>()
    private val ids = AtomicInteger(1000)

    fun account(userId: String): Account = accounts.getOrPut(userId) { Account(userId) }

    /** Gives [userId] [value] of equity [key] (e.g. yxVideoTotalNum, noteTotal, aiTemplate, clueRadar). */
    fun grant(userId: String, key: String, value: Long, name: String = EQUITY_NAMES[key] ?: key, unit: String = "") {
        account(userId).equity.compute(key) { _, e -> e?.also { it.value = value; it.name = name; it.unit = unit } ?: Equity(key, name, unit, value) }
    }

    // ---- catalogues ----

    class App(val id: Int, val name: String, val title: String, val intro: String, val equityIds: String, val jumpType: Int,
              val appType: Int, val groups: List<String>, val cate: String = "", val controls: List<JsonObject> = emptyList())

    val groups = listOf("all" to "全部", "marketing" to "营销获客", "content" to "内容创作", "video" to "视频制作")

    val apps = listOf(
        App(1, "选题生成", "一键生成笔记选题", "输入主题，整理出可写的选题方向", "noteTotal", 1, 2, listOf("content")),
        App(2, "大模型笔记", "一句话生成笔记", "描述想写的内容，生成完整笔记", "noteTotal", 2, 2, listOf("content")),
        App(3, "笔记创作", "按风格创作笔记", "选择风格与要求，生成笔记", "noteTotal", 3, 2, listOf("content")),
        App(4, "笔记仿写", "仿写爆款笔记", "粘贴参考笔记，仿写成自己的内容", "noteTotal", 4, 2, listOf("content")),
        App(5, "AI短视频", "门店短视频", "填写店铺信息，生成营销短视频", "yxVideoTotalNum", 5, 1, listOf("video", "marketing")),
        App(6, "门店海报", "生成门店宣传图", "上传门店照片，生成宣传图", "aiTemplate", 6, 3, listOf("marketing"), "",
            listOf(control("input", "店铺名称", "shopName", true, maxLen = 20, hint = "请输入店铺名称"),
                control("select", "海报风格", "style", true, listOf("简约" to "simple", "喜庆" to "festive", "清新" to "fresh")),
                control("image", "门店照片", "storePhoto", false, number = "3"))),
        App(7, "行业笔记", "行业关键词笔记", "选择行业关键词，生成行业笔记", "noteTotal", 7, 2, listOf("content")),
        App(8, "线索雷达", "发现潜在客户", "按城市与类目发现求助帖子", "clueRadar", 8, 2, listOf("marketing")),
        App(9, "探店视频", "门店探店视频", "上传门店视频，生成探店视频", "aiTemplate", 6, 1, listOf("video"), "",
            listOf(control("input", "店铺名称", "shopName", true, maxLen = 20, hint = "请输入店铺名称"),
                control("select", "服务类目", "cateName", true, CATES.map { it.first to it.first }, subType = "dropdownInput"),
                control("video", "门店视频", "storeVideo", true))),
        App(10, "营销笔记", "门店营销笔记", "按门店的服务信息，生成营销笔记", "noteTotal", 10, 2, listOf("content", "marketing")),
        App(11, "口播视频", "真人口播视频", "录制口播与音频，生成口播视频", "aiTemplate", 11, 1, listOf("video")),
    )

    fun app(id: Int): App? = apps.firstOrNull { it.id == id }

    /** True when [account] holds every equity the app names with a positive value. */
    fun hasEquity(account: Account?, app: App): Boolean =
        account != null && app.equityIds.split(',').map { it.trim() }.filter { it.isNotEmpty() }.all { account.value(it) > 0 }

    val themes = listOf(
        Triple("1", "口播讲解", listOf(1L to "门店介绍", 2L to "服务项目", 3L to "优惠活动")),
        Triple("2", "实拍混剪", listOf(4L to "环境展示", 5L to "服务过程")),
        Triple("3", "图文快剪", listOf(6L to "促销海报", 7L to "节日祝福")),
    )
    /** Scripts that need the user's own footage. */
    private val materialScripts = setOf("2")

    val templates = (1..6).map { i ->
        obj("id" to "t$i", "name" to listOf("门店开业", "服务展示", "优惠促销", "节日营销", "客户好评", "团队介绍")[i - 1],
            "videoLength" to "00:${10 + i * 5}", "videoSize" to "${2 + i}MB", "updateTime" to HostSupport.time(1_700_000_000_000 + i * 86_400_000L))
    }

    val trainVideos = (1..4).map { i ->
        obj("id" to "train$i", "name" to listOf("如何开通账号", "拍摄门店视频", "写好一篇笔记", "直播间设置")[i - 1], "videoLength" to "0${i}:30")
    }

    val styles = listOf("干货分享", "种草推荐", "探店打卡", "避坑指南")
    val industries = listOf("家政保洁", "搬家运输", "家居装修", "家电维修", "教育培训", "餐饮美食", "美容美发")

    val cities = listOf(
        Triple(1, "北京", listOf(11 to "北京")), Triple(2, "上海", listOf(21 to "上海")),
        Triple(3, "广东", listOf(31 to "广州", 32 to "深圳")), Triple(4, "浙江", listOf(41 to "杭州", 42 to "宁波")),
        Triple(5, "四川", listOf(51 to "成都")),
    )

    fun cityName(id: Int): String? = cities.flatMap { it.third }.firstOrNull { it.first == id }?.second

    /** Help-wanted posts the clue radar finds: id, city id, category, source, author, title, summary, publish time. */
    class Post(val id: String, val cityId: Int, val cate: String, val sourceName: String, val source: Int, val nickname: String,
               val title: String, val summary: String, val publishedAt: Long)

    val posts = CopyOnWriteArrayList(listOf(
        Post("p1", 11, "家政保洁", "本地论坛", 1, "晴天", "求推荐靠谱的保洁阿姨", "新房开荒，三室两厅，周末能上门的", 1_717_000_000_000),
        Post("p2", 11, "搬家运输", "问答社区", 2, "老周", "朝阳到海淀搬家多少钱", "一室一厅，东西不多，有钢琴", 1_717_100_000_000),
        Post("p3", 21, "家政保洁", "问答社区", 2, "小鹿", "浦东哪里有做深度保洁的", "厨房油污比较重", 1_717_200_000_000),
        Post("p4", 31, "家电维修", "本地论坛", 1, "阿明", "空调不制冷怎么办", "天河区，格力挂机，想找人上门看看", 1_717_300_000_000),
        Post("p5", 32, "家居装修", "本地论坛", 1, "Lily", "老房翻新找哪家", "南山区，八十平，预算十五万", 1_717_400_000_000),
        Post("p6", 41, "家政保洁", "本地论坛", 1, "西湖边", "每周两次钟点工", "西湖区，需要会做饭", 1_717_500_000_000),
        Post("p7", 11, "家政保洁", "问答社区", 2, "豆豆妈", "月嫂怎么选", "预产期下个月，海淀", 1_717_600_000_000),
    ))

    override fun handle(exchange: HttpExchange, path: String) {
        val route = path.trimStart('/')
        val method = exchange.requestMethod
        val q = HostSupport.query(exchange)
        val body = if (method == "POST") HostSupport.body(exchange) else JsonObject()
        val userId = HostSupport.userId(exchange)
        val reply = try {
            answer(exchange, "$method $route", q, body, userId)
        } catch (e: BadRequest) {
            fail(e.message ?: "参数错误")
        } ?: return exchange.reply(obj("status" to 404, "msg" to "no such path: $method $route").toString(), 404)
        exchange.reply(reply.toString())
    }

    private class BadRequest(message: String) : Exception(message)

    private fun Map<String, String>.num(key: String): Int =
        this[key]?.toIntOrNull() ?: throw BadRequest("缺少参数 $key")

    private fun answer(exchange: HttpExchange, call: String, q: Map<String, String>, body: JsonObject, userId: String?): JsonObject? {
        // Calls anyone may make.
        when (call) {
            "GET api/user/state" -> {
                val account = userId?.let { account(it) }
                return ok(obj("industry" to (account?.serviceIndustry ?: ""), "login" to (account != null)))
            }
            "GET api/app/upgrade" -> return dynamic(upgrade(exchange.requestHeaders.getFirst("app-version") ?: "0"))
            "GET api/child/app/type" -> {
                val config = groups.map { obj("groupKey" to it.first, "groupValue" to it.second) }
                return dynamic(obj("indexSelectConfig" to config, "globalConfig" to obj("indexSelectConfig" to config,
                    "customerServiceTel" to customerServiceTel, "customerServiceTel2" to customerServiceTel2)))
            }
            "GET api/child/project/list" -> {
                val key = q["groupKey"] ?: ""
                val list = apps.filter { key.isEmpty() || key == "all" || key in it.groups }
                val page = page(list, q.num("page"), q.num("pageSize")).map { appJson(it, groups.firstOrNull { g -> g.first == key }?.second ?: "") }
                return obj("code" to 0, "result" to page, "message" to "ok", "total" to list.size)
            }
            "GET api/short-video/theme" -> return ok(themes.map { (script, name, list) ->
                obj("videoScript" to script, "scriptName" to name, "needMaterial" to (if (script in materialScripts) 1 else 0),
                    "themeList" to list.map { obj("themeId" to it.first, "themeName" to it.second) },
                    "thumbnail" to HostSupport.cdn("image/theme/$script.png"), "url" to HostSupport.cdn("video/theme/$script.mp4"))
            })
            "GET api/template/video" -> return okPage(templates.map { t ->
                t.deepCopy().apply {
                    addProperty("thumbnail", HostSupport.cdn("image/template/${t.str("id")}.png"))
                    addProperty("videoUrl", HostSupport.cdn("video/template/${t.str("id")}.mp4"))
                }
            }, q.num("pageNum"), q.num("pageSize"))
            "GET api/xhs/creation/style" -> return ok(styles.mapIndexed { i, s -> obj("name" to s, "thumbnail" to HostSupport.cdn("image/style/$i.png")) })
            "GET api/clue-radar/category" -> return resultList(CATES.map { obj("cateName" to it.first, "dispCateId" to it.second) })
            "GET api/clue-radar/city" -> return resultList(cities.map { (id, name, subs) ->
                obj("id" to id, "name" to name, "subCitys" to subs.map { obj("id" to it.first, "name" to it.second) })
            })
            "GET api/short-video/sell-point" -> {
                val keyword = q["keyword"]?.trim().orEmpty()
                if (keyword.isEmpty()) return fail("请输入服务项目")
                val city = q["city"]?.trim().orEmpty()
                return ok(obj("sellPoints" to listOf(if (city.isEmpty()) "本地$keyword" else "${city}本地$keyword",
                    "${keyword}上门服务", "专业${keyword}团队", "${keyword}明码标价", "${keyword}售后有保障")))
            }
        }
        // Push is bound per device (unique-id header): the device that bound a user can unbind it after its sign-out.
        val device = exchange.requestHeaders.getFirst("unique-id")
        if (call == "POST api/push/register" && device != null) {
            if (userId != null) pushDevices[device] = userId else pushDevices.remove(device)?.let { return userCall(call, q, body, account(it)) }
        }
        val account = userId?.let { account(it) } ?: return if (call.substringAfter(' ') in USER_PATHS) fail("请先登录") else null
        return userCall(call, q, body, account)
    }

    private fun userCall(call: String, q: Map<String, String>, body: JsonObject, a: Account): JsonObject? = when (call) {
        // ---- user, app and account ----
        "POST api/user/login/report" -> { a.loginReports++; ok(null) }
        "GET api/user/menu" -> ok(MENUS.filter { (key, _) -> a.value(key) > 0 }.map { obj("path" to it.second.first, "name" to it.second.second) })
        "GET api/user/notice" -> {
            val incomplete = a.brandName.isEmpty() || a.serviceCity.isEmpty() || a.serviceIndustry.isEmpty()
            val unread = a.works.count { !it.longLive && it.status() == 3 && it.confirmState == 0 }
            ok(obj("myService" to obj("type" to if (incomplete) "1" else "0", "tip" to if (incomplete) "完善服务信息" else ""),
                "works" to obj("count" to unread.toString()),
                "materialUpload" to obj("type" to if (a.materials.isEmpty()) "1" else "0", "tip" to if (a.materials.isEmpty()) "上传素材" else "")))
        }
        "GET api/user/package" -> ok(obj("levelName" to a.levelName, "levelNames" to listOf(a.levelName).filter { it.isNotEmpty() },
            "beginTime" to a.beginTime, "endTime" to a.endTime,
            "eqikvs" to a.equity.values.sortedBy { it.key }.map { obj("key" to it.key, "unit" to it.unit, "value" to it.value.toString(), "name" to it.name) }))
        "GET api/user/service/info" -> ok(obj("id" to "s${a.userId}", "brandName" to a.brandName, "serviceCity" to a.serviceCity,
            "serviceIndustry" to a.serviceIndustry, "serviceItems" to a.serviceItems, "serviceFeatures" to a.serviceFeatures))
        "POST api/user/service/save" -> {
            body.get("brandName")?.let { a.brandName = body.str("brandName").trim() }
            body.get("serviceCity")?.let { a.serviceCity = body.str("serviceCity").trim() }
            body.get("serviceIndustry")?.let { a.serviceIndustry = body.str("serviceIndustry").trim() }
            ok(null)
        }
        "POST api/push/register" -> when (body.str("type")) {
            "1" -> { a.pushBound = true; ok(null) }
            "2" -> { a.pushBound = false; ok(null) }
            else -> fail("未知的推送操作")
        }
        "GET api/oa/bind/state" -> ok(if (a.oaBound) "1" else "0")

        // ---- storage and uploads ----
        "GET api/upload/token" -> {
            val fileName = q["fileName"]?.trim().orEmpty()
            if (fileName.isEmpty() || fileName.contains('/')) fail("文件名不合法") else {
                val expiry = System.currentTimeMillis() + 3_600_000
                val token = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256("${a.userId}:$fileName:$expiry"))
                tokens[token] = fileName
                ok(token)
            }
        }
        "POST api/upload/short-video" -> {
            val url = q["accessUrl"]?.trim().orEmpty()
            if (!url.startsWith("http")) fail("素材地址不合法") else {
                val id = ids.incrementAndGet().toString()
                val file = storedFile(url)
                a.videos.add(obj("id" to id.toInt(), "name" to url.substringAfterLast('/').substringBefore('?'), "url" to url,
                    "thumbnail" to HostSupport.cdn("image/video/$id.png"), "length" to (file?.let { mp4Duration(it) } ?: "")))
                ok(id)
            }
        }
        "POST api/media/detect" -> {
            val type = body.int("type") ?: 1
            val file = storedFile(body.str("url"))
            when {
                file == null || file.isEmpty() -> fail("素材不存在或未上传完成")
                type == 1 && !isAudio(file) -> fail("音频检测失败，请重新录制")
                type == 2 && !isVideo(file) -> fail("视频检测失败，请重新上传")
                else -> ok(null)
            }
        }
        "GET api/material/list" -> {
            val type = q.num("type")
            okPage(a.materials.filter { it.int("materialType") == type }.reversed(), q.num("page"), q.num("pageSize"))
        }
        "POST api/material/upload" -> {
            val type = body.int("materialType")
            val urls = body.getAsJsonArray("materialList")?.mapNotNull { it.asJsonObject?.str("url")?.takeIf { u -> u.isNotBlank() } }.orEmpty()
            if (type == null || urls.isEmpty()) fail("没有可保存的素材") else {
                urls.forEach { url ->
                    a.materials.add(obj("materialData" to obj("url" to url).toString(), "state" to 2, "materialType" to type,
                        "id" to "m${ids.incrementAndGet()}", "createTime" to HostSupport.time()))
                }
                body.str("serviceIndustry").takeIf { it.isNotBlank() && a.serviceIndustry.isEmpty() }?.let { a.serviceIndustry = it }
                ok(null)
            }
        }

        // ---- child apps ----
        "GET api/child/project/equity" -> {
            val app = app(q.num("appId"))
            when {
                app == null -> fail("应用不存在")
                hasEquity(a, app) -> dynamic(1)
                else -> dynamic(0, "暂无该应用权益，如有需求，请联系客服。")
            }
        }
        "GET api/child/project/form" -> {
            val app = app(q.num("appId"))
            when {
                app == null -> fail("应用不存在")
                !hasEquity(a, app) -> fail("暂无该应用权益")
                else -> dynamic(obj("appName" to app.name, "controls" to app.controls))
            }
        }
        "GET api/child/project/spoken/config" -> {
            val app = app(q.num("appId"))
            if (app == null || app.jumpType != 11) fail("该应用没有口播配置") else dynamic(obj(
                "videoComponent" to obj("primaryTitle" to "请录制视频", "secondTitle" to "（只有本人入镜）", "funcDesc" to "点击录制视频",
                    "videoMinDuration" to 10, "videoMaxDuration" to 60, "tips" to "看向摄像头，自然说话", "videoPreviewTips" to "",
                    "videoQuality" to 0, "videoEncodingBitRate" to 2_000_000),
                "audioComponent" to obj("primaryTitle" to "请录制音频", "secondTitle" to "", "tips" to app.intro, "funcDesc" to "开始录音",
                    "audioMinDuration" to 10, "audioMaxDuration" to 60,
                    "audioSampleFirst" to System.getProperty("vshow.media.host", "https://media.example/") + "audio/EverydayConversations.mp3",
                    "audioSampleSecond" to System.getProperty("vshow.media.host", "https://media.example/") + "audio/KnowledgeSharing.mp3",
                    "referenceText" to "大家好，欢迎来到${a.brandName.ifEmpty { "我们店" }}。"),
                "contentComponent" to obj("primaryTitle" to "请输入文案", "secondTitle" to "（口播需要讲解的内容）", "contentMinLength" to 100,
                    "contentMaxLength" to 500, "tips" to app.intro),
                "buttonComponent" to obj("content" to "生成视频")))
        }
        "POST api/child/project/input/check" -> {
            val text = body.str("text").trim()
            val known = CATES.any { it.first == text }
            dynamic(obj("data" to if (known) "1" else "0"), if (known) "ok" else "未找到类目「$text」，请从列表中选择")
        }

        // ---- works gallery, samples and training ----
        "GET api/works/short-video" -> {
            val type = q.num("type")
            val confirm = q["confirmStatus"]?.toIntOrNull()
            val list = a.works.filter { !it.longLive && (type == -1 || it.status() == type) && (confirm == null || it.confirmState == confirm) }
            okPage(list.sortedByDescending { it.createdAt }.map { workJson(it) }, q.num("pageNum"), q.num("pageSize"))
        }
        "GET api/works/long-live" -> {
            val type = q.num("type")
            val list = a.works.filter { it.longLive && (type == -1 || it.status() == type) }
            okPage(list.sortedByDescending { it.createdAt }.map { workJson(it) }, q.num("page"), q.num("pageSize"))
        }
        "POST api/works/short-video/rename" -> {
            val work = a.works.firstOrNull { it.id == body.str("id") }
            val newName = body.str("videoName").trim()
            when {
                work == null -> fail("作品不存在")
                newName.isEmpty() -> fail("名称不能为空")
                newName.length > 30 -> fail("名称最多30个字")
                else -> { work.name = newName; work.updatedAt = System.currentTimeMillis(); ok(null) }
            }
        }
        "POST api/works/delete" -> if (a.works.removeIf { it.id == body.str("id") }) ok(null) else fail("作品不存在")
        "POST api/works/read" -> a.works.firstOrNull { it.id == body.str("id") }?.let { it.confirmState = 1; ok(null) } ?: fail("作品不存在")
        "GET api/works/inspiration/card" -> {
            val index = a.works.size % templates.size
            val t = templates[index]
            val topic = a.serviceIndustry.ifEmpty { "门店" }
            ok(obj("id" to t.str("id"), "subject" to "${topic}·${t.str("name")}", "thumbnail" to HostSupport.cdn("image/template/${t.str("id")}.png"),
                "videoUrl" to HostSupport.cdn("video/template/${t.str("id")}.mp4"), "preview" to "video",
                "conf" to obj("type" to "video", "recipe" to obj("label" to "创作思路", "value" to "用${t.str("name")}的方式介绍${a.brandName.ifEmpty { topic }}"),
                    "refer" to obj("label" to "参考", "image" to listOf(HostSupport.cdn("image/template/${t.str("id")}.png")), "text" to listOf(t.str("name"))),
                    "tag" to listOfNotNull(a.serviceIndustry.takeIf { it.isNotEmpty() }, t.str("name")),
                    // Without the service info the case cannot be made for the shop: the button asks for it first.
                    "button" to if (a.serviceIndustry.isEmpty()) "完善服务信息" else "做同款", "jump" to if (a.serviceIndustry.isEmpty()) "serviceInfo" else "material")))
        }
        "GET api/works/summary" -> {
            val generating = a.works.count { it.status() == 1 }
            ok(obj("generatingTips" to if (generating > 0) "有${generating}个作品正在生成中" else null))
        }
        "GET api/publish/history" -> okPage(a.publishHistory.reversed(), q.num("pageNum"), q.num("pageSize"))
        "GET api/train/video" -> okPage(trainVideos.map { v ->
            val id = v.str("id")
            v.deepCopy().apply {
                addProperty("currentTime", a.trainTimes[id] ?: 0L)
                addProperty("played", id in a.trainDone)
                addProperty("videoUrl", HostSupport.cdn("video/train/$id.mp4"))
                addProperty("thumbnail", HostSupport.cdn("image/train/$id.png"))
            }
        }, q.num("page"), q.num("pageSize"))
        "POST api/train/video/progress" -> {
            val id = q["id"].orEmpty()
            val time = q["currentTime"]?.toLongOrNull()
            if (trainVideos.none { it.str("id") == id } || time == null || time < 0) fail("培训视频不存在") else { a.trainTimes[id] = time; ok(null) }
        }
        "POST api/train/video/done" -> {
            val id = q["id"].orEmpty()
            if (trainVideos.none { it.str("id") == id }) fail("培训视频不存在") else { a.trainDone.add(id); ok(null) }
        }

        // ---- AI short video ----
        "POST api/short-video/text" -> {
            val shop = body.str("shopName").trim()
            val item = body.str("serviceItem").trim()
            if (shop.isEmpty() || item.isEmpty()) fail("请填写店铺名称和服务项目") else {
                val theme = themeName(body.str("themeId"))
                val city = body.str("cityText").trim()
                val points = HostSupport.words(body.str("sellPoints"), 20)
                val scripts = listOf(
                    "$shop·${theme ?: item}" to "${city.ifEmpty { "附近" }}的朋友看过来！${shop}专注$item${if (points.isEmpty()) "" else "，" + points.joinToString("，")}。",
                    "为什么选$shop" to (points.ifEmpty { listOf("专注$item") }).mapIndexed { i, p -> "${i + 1}. $p" }.joinToString("\n"),
                    "${item}找$shop" to "在${city.ifEmpty { "本地" }}找$item，就来$shop。",
                    "${shop}的${item}流程" to "预约、上门、完工验收，${shop}的${item}每一步都看得见。",
                    "${item}常见问题" to "${item}怎么选？${points.firstOrNull() ?: "先看口碑"}，${shop}为你一一解答。",
                )
                // One script per clip of the user's footage; without footage the page asks for at least five.
                val clips = body.getAsJsonArray("userMaterialList")?.map { it.asString }.orEmpty()
                ok(if (clips.isEmpty()) scripts.map { obj("title" to it.first, "content" to it.second) } else clips.mapIndexed { i, id ->
                    val (title, content) = scripts[i % scripts.size]
                    obj("title" to "$title（片段${i + 1}）", "content" to "${a.videos.firstOrNull { it.str("id") == id }?.str("name")?.let { "「$it」：" } ?: ""}$content")
                })
            }
        }
        "POST api/short-video/make" -> makeShortVideo(body, a)
        "GET api/short-video/package" -> ok(obj("leftEquity" to (a.value("yxVideoTotalNum") - a.value("yxVideoCostNum")).coerceAtLeast(0)))

        // ---- Xiaohongshu notes ----
        "POST api/xhs/note/generate" -> {
            val input = body.str("input").trim()
            if (input.isEmpty()) fail("请输入内容") else takeNote(a) ?: run {
                val words = HostSupport.words(input)
                val sentences = input.split(Regex("[。！？!?\\n]+")).map { it.trim() }.filter { it.isNotEmpty() }
                val remark = body.str("remark").trim()
                ok(obj("tags" to words.take(3).joinToString(" ") { "#$it" }, "title" to input.take(20),
                    "docs" to listOf(obj("subTitle" to "关于${words.firstOrNull() ?: input.take(8)}", "content" to sentences.joinToString("。") + "。"),
                        obj("subTitle" to if (body.int("type") == 2) "仿写要点" else "小贴士", "content" to remark.ifEmpty { words.joinToString("、") })),
                    "pageFrom" to null))
            }
        }
        "POST api/xhs/topic/generate" -> {
            val input = body.str("input").trim()
            if (input.isEmpty()) fail("请输入主题") else ok(obj("subject" to input, "subset" to listOf(
                obj("subject" to "${input}入门", "subset" to listOf("${input}是什么", "${input}怎么选")),
                obj("subject" to "${input}避坑", "subset" to listOf("${input}常见问题", "${input}注意事项")),
                obj("subject" to "${input}案例", "subset" to listOf("${input}真实体验", "${input}前后对比")))))
        }
        "POST api/xhs/image/generate" -> {
            val title = body.str("title").trim()
            val docs = body.getAsJsonArray("docs")?.size() ?: 0
            if (title.isEmpty() && docs == 0) fail("笔记内容为空") else {
                val key = hex(sha256(body.toString())).take(12)
                ok((0..docs).map { obj("type" to 2, "url" to HostSupport.cdn("image/note/$key-$it.png")) })
            }
        }
        "POST api/xhs/title-tag" -> {
            val inputs = body.getAsJsonObject("inputs") ?: JsonObject()
            val query = inputs.str("query").trim()
            if (query.isEmpty()) fail("请输入内容") else takeNote(a) ?: titleTag(query, inputs.str("style"), listOf(inputs.str("demand")))
        }
        "POST api/xhs/title-tag/v2" -> {
            val inputs = body.getAsJsonObject("inputs") ?: JsonObject()
            val industry = inputs.str("industry").trim()
            if (industry.isEmpty()) fail("请选择行业") else takeNote(a)
                ?: titleTag(inputs.str("title").ifBlank { industry }, inputs.str("style"), listOf(industry, inputs.str("keywords")))
        }
        "POST api/xhs/title-tag/v3" -> {
            val inputs = body.getAsJsonObject("inputs") ?: JsonObject()
            val city = inputs.str("cityName").trim()
            val cate = inputs.str("cateName").trim()
            if (city.isEmpty() || cate.isEmpty()) fail("请选择城市和类目") else takeNote(a) ?: run {
                val business = inputs.str("businessName").trim()
                val base = titleTag("$city$cate${if (business.isEmpty()) "" else "｜$business"}", inputs.str("createType"), listOf(city, cate, business))
                base.getAsJsonObject("result").getAsJsonObject("data").addProperty("referMessage",
                    "城市：$city；类目：$cate；商家：${business.ifEmpty { "未填写" }}；创作类型：${inputs.str("createType")}")
                base
            }
        }
        "GET api/xhs/industry/type" -> ok((listOf(a.serviceIndustry).filter { it.isNotEmpty() } + industries).distinct().map { obj("id" to "", "text" to it) } +
            a.texts.entries.toList().map { obj("id" to it.key, "text" to it.value) })
        "POST api/xhs/industry/keyword" -> {
            val industry = (body.getAsJsonObject("inputs") ?: JsonObject()).str("industry").trim()
            if (industry.isEmpty()) fail("请选择行业") else ok(obj("data" to listOf("${industry}推荐", "本地$industry", "${industry}价格", "${industry}攻略", "${industry}避坑", "靠谱$industry")))
        }
        "POST api/xhs/industry/text/check" -> textProblem(a, body.str("text")).let { ok(if (it == null) "1" else "0", it ?: "ok") }
        "POST api/xhs/industry/text/add" -> {
            val text = body.str("text").trim()
            textProblem(a, text)?.let { fail(it) } ?: run { a.texts["k${ids.incrementAndGet()}"] = text; ok(null) }
        }
        "POST api/xhs/industry/text/delete" -> if (a.texts.remove(body.str("id")) != null) ok(null) else fail("关键词不存在")

        // ---- clue radar ----
        "GET api/clue-radar/list" -> {
            val type = q.num("type")
            okPage(leads(a).filter { it.second == type }.map { (p, t) -> leadJson(p, t, a) }, q.num("page"), q.num("pageSize"))
        }
        "GET api/clue-radar/setting" -> ok(a.radar?.deepCopy()?.apply { addProperty("newClueCount", leads(a).count { it.second == 1 }) })
        "POST api/clue-radar/setting/save" -> {
            val cityId = body.int("dispCityId")
            val city = cityId?.let { cityName(it) }
            val cate = body.str("cateName").trim()
            when {
                city == null -> fail("请选择城市")
                cate.isEmpty() -> fail("请选择类目")
                else -> {
                    val id = a.radar?.str("id") ?: "r${ids.incrementAndGet()}"
                    val cateId = body.int("dispCateId") ?: CATES.firstOrNull { it.first == cate }?.second
                    if (a.radar?.str("cateName") != cate || a.radar?.int("dispCityId") != cityId) a.leadTypes.clear()
                    a.radar = obj("id" to id, "dispCityId" to cityId, "dispCateId" to cateId, "cityName" to city, "cateName" to cate)
                    ok(id)
                }
            }
        }
        "POST api/clue-radar/operate" -> {
            val type = body.int("type")
            val post = leads(a).firstOrNull { it.first.id == body.str("id") }
            when {
                post == null -> fail("线索不存在")
                type !in 1..3 -> fail("未知的操作")
                else -> { a.leadTypes[post.first.id] = type!!; ok(null) }
            }
        }

        // ---- live rooms ----
        "GET api/live/list" -> {
            val status = q.num("status")
            val counts = obj("0" to a.rooms.count { it.status == 0 }, "1" to a.rooms.count { it.status == 1 }, "2" to a.rooms.count { it.status == 2 })
            okPage(a.rooms.filter { it.status == status }.sortedByDescending { it.created }.map { roomJson(it, a, counts) }, q.num("page"), q.num("pageSize"))
        }
        "GET api/live/videos" -> {
            val platform = q.num("platformId")
            if (platform !in 1..7) obj("androidStatus" to 1, "msg" to "不支持的直播平台", "result" to obj("data" to emptyList<Any>()), "status" to 1)
            else obj("androidStatus" to 0, "msg" to "ok", "result" to obj("data" to a.videos.mapIndexed { i, v -> v.deepCopy().apply { addProperty("index", i + 1) } }), "status" to 0)
        }
        "POST api/live/room/save" -> {
            val videoId = runCatching { body.get("videoId").asDouble.toLong().toString() }.getOrNull()
            val video = a.videos.firstOrNull { it.str("id") == videoId }
            val name = body.str("name").trim()
            val scene = body.int("applicationScene") ?: 0
            val now = System.currentTimeMillis()
            // Douyin rooms start when created (no begin time, no push address); others need both.
            val begin = body.get("beginTime")?.asLong?.takeIf { it != -1L } ?: if (scene == 3) now else -1L
            val end = body.get("endTime")?.asLong ?: -1L
            when {
                scene !in 1..7 -> fail("不支持的直播平台")
                name.isEmpty() -> fail("请填写直播间名称")
                video == null -> fail("请选择直播视频")
                scene != 3 && (body.str("rtmpUrl").isBlank() || body.str("secretKey").isBlank()) -> fail("请填写推流地址和密钥")
                begin == -1L -> fail("请选择开始时间")
                end <= begin -> fail("结束时间需晚于开始时间")
                else -> {
                    val room = Room(ids.incrementAndGet(), name, scene, video, begin, end, now)
                    a.rooms.add(room)
                    ok(room.id)
                }
            }
        }
        "POST api/live/room/start" -> {
            val room = a.rooms.firstOrNull { it.id == q.num("id") }
            when {
                room == null -> fail("直播间不存在")
                room.status != 0 -> fail(if (room.status == 1) "直播已在进行中" else "直播已结束")
                else -> { room.status = 1; room.startedAt = System.currentTimeMillis(); room.updatedAt = room.startedAt; ok(null) }
            }
        }
        "POST api/live/room/close" -> {
            val room = a.rooms.firstOrNull { it.id == q.num("id") }
            when {
                room == null -> fail("直播间不存在")
                room.status == 2 -> fail("直播已结束")
                else -> { room.status = 2; room.endedAt = System.currentTimeMillis(); room.updatedAt = room.endedAt; ok(null) }
            }
        }
        else -> null
    }

    // ---- pieces of answers ----

    private fun makeShortVideo(body: JsonObject, a: Account): JsonObject {
        val shop = body.str("shopName").trim()
        val dramas = body.getAsJsonArray("videoTextList")?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }.orEmpty()
        val footage = body.getAsJsonArray("userMaterialList")?.map { it.asString }.orEmpty()
            .map { id -> a.videos.firstOrNull { it.str("id") == id } ?: return fail("素材 $id 不存在") }
        val script = body.str("videoScript")
        return when {
            shop.isEmpty() -> fail("请填写店铺名称")
            dramas.isEmpty() -> fail("请先生成视频文案")
            script in materialScripts && footage.isEmpty() -> fail("该脚本需要上传素材")
            a.value("yxVideoTotalNum") - a.value("yxVideoCostNum") <= 0 -> fail("短视频权益不足，请联系客服开通")
            else -> {
                grant(a.userId, "yxVideoCostNum", a.value("yxVideoCostNum") + 1)
                val now = System.currentTimeMillis()
                val theme = themeName(body.str("themeId"))
                val work = Work("w${ids.incrementAndGet()}", "$shop·${theme ?: "短视频"}", 1, 1, now, now + generationMs)
                work.templateName = themes.firstOrNull { it.first == script }?.second
                work.tags = HostSupport.words(body.str("sellPoints"), 20)
                work.publishText = dramas.joinToString("\n") { it.str("content") } + work.tags.joinToString(" ", "\n") { "#$it" }
                work.videoUrl = footage.firstOrNull()?.str("url") ?: HostSupport.cdn("video/theme/$script.mp4")
                work.thumbnail = footage.firstOrNull()?.str("thumbnail") ?: HostSupport.cdn("image/theme/$script.png")
                dramas.forEach { work.messages.add("${it.str("title")}\n${it.str("content")}") }
                work.messages.add(work.videoUrl)
                a.works.add(work)
                ok(work.id)
            }
        }
    }

    /** Takes one note from the user's note quota; an answer refusing it when none is left, else null. */
    private fun takeNote(a: Account): JsonObject? {
        if (a.value("noteCost") >= a.value("noteTotal")) return fail("笔记权益不足，请联系客服开通")
        grant(a.userId, "noteCost", a.value("noteCost") + 1)
        return null
    }

    private fun titleTag(subject: String, style: String, extra: List<String>): JsonObject {
        val keywords = (HostSupport.words(subject) + extra.flatMap { HostSupport.words(it) }).distinct().take(5)
        return ok(obj("title" to (if (style.isBlank()) subject else "$subject｜$style").take(20),
            "tags" to keywords.joinToString(" ") { "#$it" }, "keywords" to keywords))
    }

    private fun textProblem(a: Account, raw: String): String? {
        val text = raw.trim()
        return when {
            text.isEmpty() -> "请输入关键词"
            text.length > 10 -> "关键词最多10个字"
            text in a.texts.values || text in industries || text == a.serviceIndustry -> "关键词「$text」已存在"
            else -> null
        }
    }

    private fun themeName(themeId: String): String? =
        themes.flatMap { it.third }.firstOrNull { it.first == themeId.toDoubleOrNull()?.toLong() }?.second

    /** The radar posts matching the user's setting, each with its lead type. */
    private fun leads(a: Account): List<Pair<Post, Int>> {
        val setting = a.radar ?: return emptyList()
        return posts.filter { it.cityId == setting.int("dispCityId") && it.cate == setting.str("cateName") }
            .sortedByDescending { it.publishedAt }.map { it to (a.leadTypes[it.id] ?: 1) }
    }

    private fun leadJson(p: Post, type: Int, a: Account) = obj("id" to p.id, "type" to type, "sourceName" to p.sourceName, "source" to p.source,
        "title" to p.title, "nickname" to p.nickname, "publishTime" to HostSupport.time(p.publishedAt), "summary" to p.summary,
        "suggest" to listOf("您好，${a.brandName.ifEmpty { "我们" }}提供${p.cate}服务，${p.summary.take(12)}这类需求我们常做，方便的话可以详细聊聊。",
            "看到您在问「${p.title}」，${a.serviceCity.ifEmpty { "本地" }}上门，可以先免费咨询。"),
        "infoId" to "info-${p.id}", "accountOriginId" to "acct-${p.nickname.hashCode().toUInt()}")

    private fun roomJson(r: Room, a: Account, counts: JsonObject): JsonObject {
        val now = System.currentTimeMillis()
        val liveMs = when {
            r.startedAt == 0L -> 0L
            r.status == 1 -> now - r.startedAt
            else -> r.endedAt - r.startedAt
        }
        val secs = liveMs / 1000
        return obj("id" to r.id, "applicationScene" to r.scene, "haveLive" to if (r.startedAt > 0) 1 else 0,
            "haveLiving" to if (r.status == 0) "" else "%02d:%02d:%02d".format(secs / 3600, secs / 60 % 60, secs % 60),
            "beginTime" to HostSupport.time(r.begin), "createTime" to HostSupport.time(r.created), "name" to r.name, "roomId" to "room${r.id}",
            "status" to r.status, "updateTime" to HostSupport.time(r.updatedAt), "userId" to a.userId,
            "userName" to a.brandName.ifEmpty { a.userId }, "videoName" to r.video.str("name"), "thumbnail" to r.video.str("thumbnail"),
            "liveCount" to counts)
    }

    fun workJson(w: Work) = obj("id" to w.id, "name" to w.name, "source" to w.source, "status" to w.status(), "thumbnail" to w.thumbnail,
        "updateTime" to HostSupport.time(w.updatedAt), "createTime" to HostSupport.time(w.createdAt),
        "videoLength" to videoOf(w)?.let { mp4Duration(it) }.orEmpty(), "videoSize" to videoOf(w)?.let { sizeText(it.size) }.orEmpty(),
        "videoUrl" to w.videoUrl, "videoType" to w.videoType, "dataVersion" to if (w.source == 2) 2 else 1, "publishText" to w.publishText,
        "templateName" to w.templateName, "confirmState" to w.confirmState, "tag" to w.tags)

    /** The bytes of a finished work's video, where this machine serves them (storage or CDN host). */
    private fun videoOf(w: Work): ByteArray? = if (w.status() != 3 || w.videoUrl.isEmpty()) null else storedFile(w.videoUrl)
        ?: HostSupport.host<CdnHost>()?.let { cdn -> w.videoUrl.removePrefix(LocalServers.urlOf(cdn)).takeIf { it != w.videoUrl && it.endsWith(".mp4") }?.let { cdn.mp4(it) } }

    private fun sizeText(bytes: Int) = if (bytes < 1_048_576) "%.1fKB".format(bytes / 1024.0) else "%.1fMB".format(bytes / 1_048_576.0)

    private fun appJson(app: App, groupName: String) = obj("appName" to app.name, "appBackCover" to HostSupport.cdn("image/app/${app.id}-back.png"),
        "appBtnName" to "去使用", "appCover" to HostSupport.cdn("image/app/${app.id}-cover.png"), "appIcon" to HostSupport.cdn("image/app/${app.id}-icon.png"),
        "appIconCover" to HostSupport.cdn("image/app/${app.id}-icon-cover.png"), "appIntroduction" to app.intro, "appTitle" to app.title,
        "equityIds" to app.equityIds, "id" to app.id, "orderId" to app.id, "jumpType" to app.jumpType, "appType" to app.appType,
        "groupKey" to app.groups, "appInnerBtnName" to if (app.appType == 3) "生成图片" else "立即生成", "jumpWebUrl" to null,
        "groupName" to groupName, "tagStr" to null, "cateName" to app.cate)

    private fun upgrade(clientVersion: String): JsonObject {
        val r = release
        val newer = compareVersions(r.version, clientVersion) > 0
        val force = r.forceBelow.isNotEmpty() && compareVersions(clientVersion, r.forceBelow) < 0
        return obj("currVersion" to clientVersion, "isUpdate" to if (newer) "1" else "0", "upgradeInfo" to if (!newer) null else
            obj("infos" to r.infos, "level" to if (force) "1" else "0", "url" to r.url, "targetVersion" to obj("version" to r.version)))
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /** The bytes of a file the storage host holds at [url]; null when the URL is not one of its files. */
    private fun storedFile(url: String): ByteArray? {
        val storage = HostSupport.host<StorageHost>() ?: return null
        val base = LocalServers.urlOf(storage)
        return if (url.startsWith(base)) storage.files[url.removePrefix(base).substringBefore('?')] else null
    }

    private fun isAudio(b: ByteArray): Boolean = b.size > 4 && (
        b.startsWith("ID3") || b.startsWith("RIFF") || b.startsWith("#!AMR") || b.startsWith("OggS") ||
            (b[0] == 0xFF.toByte() && (b[1].toInt() and 0xE0) == 0xE0) || (b.size > 8 && String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp"))

    private fun isVideo(b: ByteArray): Boolean = b.size > 8 && (String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp" ||
        (b[0] == 0x1A.toByte() && b[1] == 0x45.toByte() && b[2] == 0xDF.toByte() && b[3] == 0xA3.toByte()) ||
        (b.startsWith("RIFF") && b.size > 12 && String(b, 8, 4, Charsets.ISO_8859_1) == "AVI "))

    private fun ByteArray.startsWith(s: String) = size >= s.length && String(this, 0, s.length, Charsets.ISO_8859_1) == s

    /** "mm:ss" from an MP4's movie header (mvhd), or null when there is none. */
    private fun mp4Duration(b: ByteArray): String? {
        val at = (0..b.size - 32).firstOrNull { b[it] == 'm'.code.toByte() && b.startsWithAt(it, "mvhd") } ?: return null
        val version = b[at + 4].toInt()
        fun int(o: Int) = (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (b[o + i].toLong() and 0xFF) }
        val (scale, duration) = if (version == 1) int(at + 24) to (int(at + 28) shl 32 or int(at + 32)) else int(at + 16) to int(at + 20)
        if (scale <= 0) return null
        val secs = duration / scale
        return "%02d:%02d".format(secs / 60, secs % 60)
    }

    private fun ByteArray.startsWithAt(at: Int, s: String) = at + s.length <= size && String(this, at, s.length, Charsets.ISO_8859_1) == s

    private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    private fun <T> page(list: List<T>, page: Int, size: Int): List<T> {
        if (page < 1 || size < 1) throw BadRequest("分页参数错误")
        return list.drop((page - 1) * size).take(size)
    }

    private fun ok(data: Any?, msg: String = "ok") = obj("androidStatus" to 0, "msg" to msg, "result" to obj("data" to data), "status" to 0)
    /** A refusal; the same shape serves every wrapper (result null). */
    private fun fail(msg: String) = obj("androidStatus" to 1, "msg" to msg, "result" to null, "status" to 1)
    private fun okPage(list: List<JsonElement>, page: Int, size: Int) =
        obj("androidStatus" to 0, "msg" to "ok", "result" to obj("data" to obj("list" to page(list, page, size), "total" to list.size)), "status" to 0)
    private fun dynamic(result: Any?, msg: String = "ok") = obj("androidStatus" to 0, "result" to result, "msg" to msg, "status" to 0)
    private fun resultList(list: List<JsonObject>) = obj("androidStatus" to 0, "msg" to "ok", "result" to JsonArray().apply { list.forEach { add(it) } }, "status" to 0)

    companion object {
        val CATES = listOf("家政保洁" to 101, "搬家运输" to 102, "家居装修" to 103, "家电维修" to 104, "开锁换锁" to 105,
            "婚庆摄影" to 106, "教育培训" to 107, "宠物服务" to 108)

        val EQUITY_NAMES = mapOf("videoTotalNum" to "视频总配额", "yxVideoTotalNum" to "已开通短视频", "yxVideoCostNum" to "已创作短视频",
            "douyinAccountTotal" to "抖音号上限", "douyinAccountCost" to "已使用抖音号", "noteTotal" to "笔记上限", "noteCost" to "笔记数量",
            "aiTemplate" to "AI模板应用", "clueRadar" to "线索雷达", "digitalLive" to "数字人直播", "aiCustomerService" to "AI客服")

        /** Menu entries the user's equity opens: equity key -> (path, name). */
        val MENUS = listOf("yxVideoTotalNum" to ("shortVideo" to "短视频"), "digitalLive" to ("digitalLive" to "数字人直播"),
            "noteTotal" to ("note" to "笔记创作"), "aiCustomerService" to ("aiCustomerService" to "AI客服管理"))

        private val USER_PATHS = setOf("api/user/login/report", "api/user/menu", "api/user/notice", "api/user/package", "api/user/service/info",
            "api/user/service/save", "api/push/register", "api/oa/bind/state", "api/upload/token", "api/upload/short-video", "api/media/detect",
            "api/material/list", "api/material/upload", "api/child/project/equity", "api/child/project/form", "api/child/project/spoken/config",
            "api/child/project/input/check", "api/works/short-video", "api/works/long-live", "api/works/short-video/rename", "api/works/delete",
            "api/works/read", "api/works/inspiration/card", "api/works/summary", "api/publish/history", "api/train/video",
            "api/train/video/progress", "api/train/video/done", "api/short-video/text", "api/short-video/make", "api/short-video/package",
            "api/xhs/note/generate", "api/xhs/topic/generate", "api/xhs/image/generate", "api/xhs/title-tag", "api/xhs/title-tag/v2",
            "api/xhs/title-tag/v3", "api/xhs/industry/type", "api/xhs/industry/keyword", "api/xhs/industry/text/check",
            "api/xhs/industry/text/add", "api/xhs/industry/text/delete", "api/clue-radar/list", "api/clue-radar/setting",
            "api/clue-radar/setting/save", "api/clue-radar/operate", "api/live/list", "api/live/videos", "api/live/room/save",
            "api/live/room/start", "api/live/room/close")

        fun control(type: String, desc: String, key: String, required: Boolean, values: List<Pair<String, String>> = emptyList(),
                    number: String = "1", subType: String = "", maxLen: Int? = null, hint: String? = null) =
            obj("controlDescript" to desc, "controlNumber" to number, "controlSubmitValue" to key, "controlType" to type,
                "controlValue" to values.map { obj("keyName" to it.second, "keyValue" to it.first) }, "required" to required,
                "subType" to subType, "defaultValue" to "", "inputTextMaxLength" to maxLen, "inputTextHint" to hint,
                "maxAudioDuration" to null, "minAudioDuration" to null)
    }
}
