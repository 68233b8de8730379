/*
 * Stand-in for the web pages the app opens in its WebViews (settings vshow.h5.short, vshow.h5.business,
 * vshow.h5.app, vshow.h5.open, vshow.h5.host, vshow.h5.mediaPortal, vshow.h5.data, vshow.h5.links): small
 * local HTML pages. Agreement pages (short links and links/privacy-policy, terms-of-service) carry their
 * title; the clue detail page shows a clue the business host holds; the service form shows the signed-in
 * user's service info at the main API host and saves it back; the home page (dsx/nindex/home) shows the
 * create tab (mini apps) or the material tab (the user's materials) by its #/ route; app.html lists the
 * user's works; view/aiH5.html is the AI customer page, answering a question with the matching mini apps.
 */
package server

import com.sun.net.httpserver.HttpExchange

class H5Host : LocalHost {
    override val name = "h5"
    override val settings = listOf("vshow.h5.short", "vshow.h5.business", "vshow.h5.app", "vshow.h5.open", "vshow.h5.host",
        "vshow.h5.mediaPortal", "vshow.h5.data", "vshow.h5.links")

    /** Agreement pages: path -> title. */
    val agreements = mapOf("56598T3X-Y" to "用户协议", "3425DqcIZ8" to "个人信息收集清单", "4716uh3AgI" to "第三方信息共享清单",
        "3815t29Ym6" to "模型备案信息", "1760a9mBUS" to "用户指南", "1631IrDvFG" to "隐私政策",
        "privacy-policy" to "隐私政策", "terms-of-service" to "服务条款")

    override fun handle(exchange: HttpExchange, path: String) {
        val route = path.trimStart('/').trimEnd('/')
        val q = HostSupport.query(exchange)
        val main = HostSupport.host<MainApiHost>()
        val account = HostSupport.userId(exchange)?.let { main?.account(it) }
        val (status, html) = when {
            route in agreements -> 200 to page(agreements.getValue(route), "<p>${esc(agreements.getValue(route))}（本地页面）</p>")
            route == "m/clueDetail.html" -> clue(q["id"].orEmpty())
            route == "dsx/user/service/info/formPage" -> 200 to serviceForm(account, null)
            route == "dsx/user/service/info/save" && exchange.requestMethod == "POST" -> {
                val form = HostSupport.decodeForm(HostSupport.text(exchange))
                if (account == null) 401 to page("服务信息", "<p>请先登录</p>") else {
                    account.brandName = form["brandName"].orEmpty().trim()
                    account.serviceCity = form["serviceCity"].orEmpty().trim()
                    account.serviceIndustry = form["serviceIndustry"].orEmpty().trim()
                    account.serviceItems = form["serviceItems"].orEmpty().trim()
                    account.serviceFeatures = form["serviceFeatures"].orEmpty().trim()
                    200 to serviceForm(account, "已保存")
                }
            }
            route == "dsx/nindex/home" -> 200 to home(main, account)
            route == "app.html" -> 200 to page("我的作品", if (account == null) "<p>请先登录</p>" else list(account.works.sortedByDescending { it.createdAt }.map {
                "${esc(it.name)} · ${listOf("", "生成中", "生成失败", "已完成").getOrElse(it.status()) { "" }}" +
                    if (it.videoUrl.isNotEmpty()) " <a href=\"${esc(it.videoUrl)}\">观看</a>" else ""
            }, "还没有作品"))
            route == "view/aiH5.html" -> 200 to aiCustomer(main, q["q"].orEmpty())
            else -> 404 to page("页面不存在", "<p>${esc(route)}</p>")
        }
        exchange.reply(html, status, "text/html; charset=utf-8")
    }

    private fun clue(id: String): Pair<Int, String> {
        val business = HostSupport.host<BusinessApiHost>()
        val c = business?.clue(id) ?: return 404 to page("线索详情", "<p>线索不存在</p>")
        val rows = listOf("客户" to c.userName, "电话" to c.userPhone, "微信" to c.userWx, "地址" to c.address, "内容" to c.content,
            "来源" to (business.sources[c.clueSource] ?: ""), "平台" to (business.platforms[c.platform] ?: ""),
            "状态" to (business.statuses.firstOrNull { it.second == c.status }?.first ?: ""), "时间" to HostSupport.time(c.createdAt))
        return 200 to page("线索详情", "<table>" + rows.joinToString("") { "<tr><th>${esc(it.first)}</th><td>${esc(it.second)}</td></tr>" } + "</table>")
    }

    private fun serviceForm(a: MainApiHost.Account?, notice: String?): String {
        if (a == null) return page("服务信息", "<p>请先登录</p>")
        val fields = listOf("brandName" to ("品牌名称" to a.brandName), "serviceCity" to ("服务城市" to a.serviceCity),
            "serviceIndustry" to ("服务行业" to a.serviceIndustry), "serviceItems" to ("服务项目" to a.serviceItems),
            "serviceFeatures" to ("服务特色" to a.serviceFeatures))
        return page("服务信息", (notice?.let { "<p id=\"notice\">${esc(it)}</p>" } ?: "") +
            "<form method=\"post\" action=\"save\">" + fields.joinToString("") { (key, f) ->
                "<p><label>${esc(f.first)}<br><input name=\"$key\" value=\"${esc(f.second)}\"></label></p>"
            } + "<p><button type=\"submit\">保存</button></p></form>")
    }

    private fun home(main: MainApiHost?, a: MainApiHost.Account?): String {
        val apps = list(main?.apps.orEmpty().map { "<b>${esc(it.name)}</b> ${esc(it.intro)}" }, "暂无应用")
        val materials = if (a == null) "<p>请先登录</p>" else list(a.materials.reversed().map {
            val url = HostSupport.parseObject(it.get("materialData").asString).get("url")?.asString.orEmpty()
            "<a href=\"${esc(url)}\">${esc(url.substringAfterLast('/'))}</a> ${esc(it.get("createTime").asString)}"
        }, "还没有素材")
        return page("首页", "<section id=\"chat-home\"><h2>创作</h2>$apps</section><section id=\"material\"><h2>素材</h2>$materials</section>" +
            "<script>function show(){var m=location.hash.indexOf('/material/')>=0;" +
            "document.getElementById('material').hidden=!m;document.getElementById('chat-home').hidden=m;}" +
            "window.onhashchange=show;show();</script>")
    }

    private fun aiCustomer(main: MainApiHost?, question: String): String {
        // Two-character pieces of the question, matched against the mini apps' names and titles.
        val pieces = HostSupport.words(question).flatMap { w -> if (w.length <= 2) listOf(w) else w.windowed(2) }.toSet()
        val matches = main?.apps.orEmpty().filter { app -> pieces.any { app.name.contains(it) || app.title.contains(it) } }
        val answer = when {
            question.isBlank() -> ""
            matches.isNotEmpty() -> "可以试试：" + matches.joinToString("、") { it.name }
            else -> "暂时没有找到相关应用，可拨打客服电话 ${main?.customerServiceTel ?: ""} 咨询。"
        }
        return page("AI客服", "<form method=\"get\"><input name=\"q\" value=\"${esc(question)}\"><button type=\"submit\">提问</button></form>" +
            (if (answer.isEmpty()) "" else "<p id=\"answer\">${esc(answer)}</p>"))
    }

    private fun list(items: List<String>, empty: String) =
        if (items.isEmpty()) "<p>${esc(empty)}</p>" else "<ul>" + items.joinToString("") { "<li>$it</li>" } + "</ul>"

    private fun page(title: String, body: String) = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>${esc(title)}</title></head>" +
        "<body><h1>${esc(title)}</h1>$body</body></html>"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
