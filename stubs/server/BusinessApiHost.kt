/*
 * Stand-in for the business (merchant) API (setting vshow.business.baseUrl; net/api/BusinessApiService,
 * read with Moshi through BusinessResponseWithDataArrayAdapter): {code, data:[...], message, total}, code 0
 * is success, status 200 with Content-Type application/json. It keeps each signed-in merchant's clues
 * ([addClue]; a new merchant has none) and answers the clue list with its filters (status, source, phone,
 * WeChat, creation time range, age, gender; 0 or empty means any) a page at a time, and the status, age
 * and gender option lists the filters offer.
 */
package server

import com.sun.net.httpserver.HttpExchange
import server.HostSupport.obj
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BusinessApiHost : LocalHost {
    override val name = "business"
    override val settings = listOf("vshow.business.baseUrl")

    class Clue(val id: String, val merchant: String, val address: String, val content: String, val clueSource: Int, val platform: Int,
               var status: Int, val userName: String, val userPhone: String, val userWx: String, val age: Int, val gender: Int,
               val createdAt: Long) {
        var updatedAt = createdAt
    }

    val statuses = listOf("全部" to 0, "待跟进" to 1, "跟进中" to 2, "已成交" to 3, "无效线索" to 4)
    val ages = listOf("全部" to 0, "18岁以下" to 1, "18-25岁" to 2, "26-35岁" to 3, "36-45岁" to 4, "46岁以上" to 5)
    val genders = listOf("全部" to 0, "男" to 1, "女" to 2)
    val sources = mapOf(1 to "线索雷达", 2 to "短视频", 3 to "笔记", 4 to "直播间", 5 to "客服咨询")
    val platforms = mapOf(1 to "抖音", 2 to "小红书", 3 to "快手", 4 to "视频号", 5 to "本站")

    /** merchant user id -> clues. */
    val clues = ConcurrentHashMap<String, CopyOnWriteArrayList<Clue>>()
    private val ids = AtomicInteger(5000)

    fun addClue(merchant: String, userName: String, userPhone: String, content: String, clueSource: Int = 5, platform: Int = 5,
                status: Int = 1, userWx: String = "", address: String = "", age: Int = 0, gender: Int = 0,
                createdAt: Long = System.currentTimeMillis()): Clue =
        Clue("c${ids.incrementAndGet()}", merchant, address, content, clueSource, platform, status, userName, userPhone, userWx, age, gender, createdAt)
            .also { clues.getOrPut(merchant) { CopyOnWriteArrayList() }.add(it) }

    fun clue(id: String): Clue? = clues.values.flatten().firstOrNull { it.id == id }

    override fun handle(exchange: HttpExchange, path: String) {
        if (exchange.requestMethod != "GET") return exchange.reply(obj("code" to 405, "message" to "GET only").toString(), 405)
        val reply = when (path.trimStart('/')) {
            "business2/merchant/getClueStatus" -> options(statuses)
            "business2/merchant/getClueAgeType" -> options(ages)
            "business2/merchant/getClueGenderType" -> options(genders)
            "business2/clue/list" -> {
                val merchant = HostSupport.userId(exchange)
                    ?: return exchange.reply(obj("code" to 401, "data" to emptyList<Any>(), "message" to "请先登录", "total" to 0).toString())
                list(merchant, HostSupport.query(exchange))
            }
            else -> return exchange.reply(obj("code" to 404, "message" to "no such path").toString(), 404)
        }
        exchange.reply(reply.toString())
    }

    private fun options(list: List<Pair<String, Int>>) =
        obj("code" to 0, "data" to list.map { obj("name" to it.first, "value" to it.second) }, "message" to "ok", "total" to list.size)

    private fun list(merchant: String, q: Map<String, String>): Any {
        listOf("status", "age", "gender").firstOrNull { q[it]?.isNotBlank() == true && q[it]?.toIntOrNull() == null }?.let { return badParam(it) }
        val status = q["status"]?.toIntOrNull() ?: 0
        val age = q["age"]?.toIntOrNull() ?: 0
        val gender = q["gender"]?.toIntOrNull() ?: 0
        val pageNum = q["pageNum"]?.toIntOrNull() ?: 1
        val pageSize = q["pageSize"]?.toIntOrNull() ?: 20
        if (pageNum < 1 || pageSize < 1) return badParam("pageNum")
        val source = q["clueSource"].orEmpty()
        val phone = q["userPhone"].orEmpty()
        val wx = q["userWx"].orEmpty()
        val from = q["createStartTime"].orEmpty()
        val to = q["createEndTime"].orEmpty()
        val matched = clues[merchant].orEmpty().filter { c ->
            val created = HostSupport.time(c.createdAt)
            (status == 0 || c.status == status) && (age == 0 || c.age == age) && (gender == 0 || c.gender == gender) &&
                (source.isEmpty() || source.split(',').any { it.trim() == c.clueSource.toString() }) &&
                (phone.isEmpty() || c.userPhone.contains(phone)) && (wx.isEmpty() || c.userWx.contains(wx)) &&
                (from.isEmpty() || created >= from) && (to.isEmpty() || created.take(to.length) <= to)
        }.sortedByDescending { it.createdAt }
        val page = matched.drop((pageNum - 1) * pageSize).take(pageSize).map { c ->
            obj("address" to c.address, "clueSource" to c.clueSource, "clueSourceDesc" to (sources[c.clueSource] ?: ""), "content" to c.content,
                "createTime" to HostSupport.time(c.createdAt), "id" to c.id, "platform" to c.platform, "platformDesc" to (platforms[c.platform] ?: ""),
                "status" to c.status, "statusDesc" to (statuses.firstOrNull { it.second == c.status }?.first ?: ""),
                "updateTime" to HostSupport.time(c.updatedAt), "userName" to c.userName, "userPhone" to c.userPhone, "userWx" to c.userWx,
                "ageDesc" to (ages.firstOrNull { it.second == c.age && c.age != 0 }?.first ?: ""),
                "genderDesc" to (genders.firstOrNull { it.second == c.gender && c.gender != 0 }?.first ?: ""))
        }
        return obj("code" to 0, "data" to page, "message" to "ok", "total" to matched.size)
    }

    private fun badParam(key: String) = obj("code" to 400, "data" to emptyList<Any>(), "message" to "参数 $key 不合法", "total" to 0)
}
