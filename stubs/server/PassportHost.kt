/*
 * Stand-in for the passport (sign-in) service of the login SDK (setting loginsdk.passport.url, read in
 * com.dortefen.loginsdk.network.ApiConfig). Form POSTs answered with {code, msg, data}, the beans the
 * SDK's parsers read. It registers phones, issues verify codes (kept per token; [lastCode] gives a test
 * the code "sent" to a phone), checks them, logs in by code, password, carrier one-tap or a partner's
 * auth code, and keeps sessions by the PPU ticket it hands out. A phone login of a user with company
 * (SaaS) accounts answers the company list; a company's token then logs in as that company's own account
 * (saas/login). QR codes are authorised for the logged-in user (qr/init, qr/auth). A password login after
 * a wrong password asks for a captcha (action 2, challenge 2) and then takes only a success token the
 * captcha host issued. A user set in [riskUsers] is asked for that verify step first. The config suggests
 * the accounts signed in here, latest first, each with a login cert for fast login. An avatar posted as a
 * multipart "face" is kept and served (face/<userId>). Auth codes for partner apps go to the receiver
 * registered for the request's authSource and appToken ([registerReceiver]). Biometric logins keep the
 * public key the device registered and take only challenges signed with it.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.net.URLConnection
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class PassportHost : LocalHost {
    override val name = "passport"
    override val settings = listOf("loginsdk.passport.url")

    class User(val userId: String, var mobile: String, var userName: String, var password: String?) {
        var nickName = ""
        var faceUrl = ""
        var failedPasswords = 0
        /** The avatar picture posted last (served at face/<userId>). */
        var face: ByteArray? = null
        /** Company (SaaS) accounts: a phone login then asks which company to log in as. */
        val companies = mutableListOf<String>()
        /** For a company's own account: the company's name (empty for a person's account). */
        var company = ""
    }

    class Code(val mobile: String, val code: String, val type: String)

    val users = ConcurrentHashMap<String, User>()
    /** PPU ticket -> user id. */
    val sessions = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val lastCodes = ConcurrentHashMap<String, String>()
    private val regTokens = ConcurrentHashMap<String, String>()
    /** Auth codes granted to partner apps: code -> user id. */
    private val authCodes = ConcurrentHashMap<String, String>()
    /** Verify steps in progress: warnkey -> user id. */
    private val challenges = ConcurrentHashMap<String, String>()
    /** Finished verify steps and other one-time login addresses: key -> user id. */
    private val directLogins = ConcurrentHashMap<String, String>()
    /** Third-party accounts: "platform:authCode" -> user id; pending binds: token -> that key. */
    private val thirdAccounts = ConcurrentHashMap<String, String>()
    private val thirdPending = ConcurrentHashMap<String, String>()
    /** Biometric logins opened: biometric token -> user id; challenges issued: token -> user id. */
    private val biometricTokens = ConcurrentHashMap<String, String>()
    private val biometricChallenges = ConcurrentHashMap<String, String>()
    /** Public keys (X.509, Base64) the devices registered: biometric token -> key. */
    private val biometricKeys = ConcurrentHashMap<String, String>()
    /** Users whose next login needs a verify step: user id -> challenge (1 tel verify, 3 safeguard, 5 force bind). */
    val riskUsers = ConcurrentHashMap<String, Int>()
    /** Partner apps that may receive auth codes: "authSource:appToken" -> package name and signing-cert MD5. */
    private val receivers = ConcurrentHashMap<String, Pair<String, String>>()
    /** Sign-ins: user id -> order of the latest one; login certs of suggested accounts: user id -> cert. */
    private val signIns = ConcurrentHashMap<String, Long>()
    private val signInCount = AtomicLong()
    private val loginCerts = ConcurrentHashMap<String, String>()
    private val nextId = AtomicLong(10001)
    /** Company login tokens handed out with a company list: token -> user id. */
    private val companyTokens = ConcurrentHashMap<String, String>()
    /** QR authorisations granted: QR token -> user id. */
    val qrAuthorized = ConcurrentHashMap<String, String>()

    /** Phone the carrier's number check and gateway bind stand for (a one-tap login signs in the number its token was issued for). */
    @Volatile var gatewayPhone = "13800000000"
    /** Wrong passwords after which a password login needs a captcha. */
    @Volatile var captchaAfterFailures = 1

    /** The verify code last sent to [mobile], as the user would read it. */
    fun lastCode(mobile: String): String? = lastCodes[mobile]

    /** Registers a phone (and a password for account login); returns the user. */
    fun registerPhone(mobile: String, password: String? = null, userName: String = "user$mobile"): User =
        userByMobile(mobile) ?: User(nextId.getAndIncrement().toString(), mobile, userName, password)
            .also { users[it.userId] = it }

    /** Registers a partner app (package, signing-cert MD5) to receive auth codes asked for as authSource / appToken. */
    fun registerReceiver(authSource: String, appToken: String, packageName: String, md5Sign: String) {
        receivers["$authSource:$appToken"] = packageName to md5Sign
    }

    private fun userByMobile(mobile: String) = users.values.firstOrNull { it.mobile == mobile && it.company.isEmpty() }

    override fun handle(exchange: HttpExchange, path: String) {
        val parts = readMultipart(exchange)
        val params = form(exchange) + parts.filter { it.fileName == null }.associate { it.name to it.text }
        val route = path.trimStart('/')
        if (route == "h5/appeal" || route.startsWith("h5/page")) {
            return exchange.reply("<html><body><h1>$route</h1></body></html>", contentType = "text/html; charset=utf-8")
        }
        if (route.startsWith("face/")) {
            val face = users[route.removePrefix("face/")]?.face ?: return exchange.reply("", 404, "text/plain")
            exchange.responseHeaders.set("Content-Type",
                URLConnection.guessContentTypeFromStream(ByteArrayInputStream(face)) ?: "application/octet-stream")
            exchange.sendResponseHeaders(200, face.size.toLong())
            return exchange.responseBody.use { it.write(face) }
        }
        val reply = when (route) {
            "config" -> config()
            "code/send" -> sendCode(params)
            "login/phone" -> loginByPhone(params)
            "login/password" -> loginByPassword(params)
            "login/gateway" -> params["data"]?.takeIf { !params["sessionId"].isNullOrEmpty() }
                ?.let { runCatching { JsonParser.parseString(it).asJsonObject["token"]?.asString }.getOrNull() }
                ?.let { com.cmic.sso.sdk.auth.AuthnHelper.numberOf(it) }?.let { session(registerPhone(it)) }
                ?: error(2314, "网关登录失败，请使用其他方式登录")
            "login/fast" -> users[params["userId"]]?.takeIf { loginCerts[it.userId] == params["loginCert"] }?.let { session(it) }
                ?: error(293, "快捷登录已失效")
            "register" -> register(params)
            "register/confirm" -> registerConfirm(params)
            "password/reset" -> resetPassword(params)
            "user/info" -> current(exchange)?.let { session(it, withTicket = false) } ?: error(2311, "登录已失效")
            "user/update" -> current(exchange)?.let { user ->
                params["nickName"]?.let { user.nickName = it }
                params["faceUrl"]?.let { user.faceUrl = it }
                parts.firstOrNull { it.name == "face" && it.fileName != null }?.let {
                    user.face = it.bytes
                    user.faceUrl = LocalServers.urlOf(this) + "face/${user.userId}?v=${it.bytes.contentHashCode()}"
                }
                session(user, withTicket = false)
            } ?: error(2311, "登录已失效")
            "ppu/check" -> current(exchange)?.let { session(it, withTicket = false) } ?: error(2311, "登录已失效")
            "logout" -> {
                cookie(exchange, "PPU")?.let { sessions.remove(it) }
                ok("退出成功", JsonObject())
            }
            "gateway/match" -> current(exchange)?.let {
                if (it.mobile == gatewayPhone) ok("手机号一致", JsonObject()) else error(1, "手机号不一致")
            } ?: error(2311, "登录已失效")
            "auth/init" -> current(exchange)?.let {
                if (receivers["${params["authSource"]}:${params["appToken"]}"] == null) error(1, "授权应用未登记")
                else ok("", obj("authStatus" to 0, "providerName" to "本应用", "receiverName" to (params["authSource"] ?: "")))
            } ?: error(2311, "登录已失效")
            "auth/code" -> current(exchange)?.let { user ->
                val (receiverPackage, receiverMd5) = receivers["${params["authSource"]}:${params["appToken"]}"]
                    ?: return exchange.reply(error(1, "授权应用未登记").toString())
                val code = UUID.randomUUID().toString()
                authCodes[code] = user.userId
                ok("授权成功", obj("authCode" to code, "state" to (params["appToken"] ?: ""),
                    "receiverPackageName" to receiverPackage, "receiverMd5Sign" to receiverMd5))
            } ?: error(2311, "登录已失效")
            "auth/login" -> authCodes.remove(params["authCode"] ?: "")?.let { users[it] }?.let { session(it) }
                ?: error(-135, "授权码无效")
            "qr/init" -> current(exchange)?.let { ok("", obj("uname" to it.userName, "faceUrl" to it.faceUrl)) }
                ?: error(2311, "登录已失效")
            "qr/auth" -> current(exchange)?.let { user ->
                qrAuthorized[params["token"].orEmpty()] = user.userId
                ok("授权成功", JsonObject())
            } ?: error(2311, "登录已失效")
            "saas/login" -> companyTokens.remove(params["token"].orEmpty())?.let { users[it] }?.let { session(it) }
                ?: error(2, "企业账号已失效")
            "h5/realurl" -> ok("", obj("url" to "h5/page?${params.entries.joinToString("&") { "${it.key}=${it.value}" }}"))
            "verify/tel" -> verifyStep(params, needCode = true, ownPhone = true)
            "verify/safeguard", "verify/phonesafeguard" ->
                verifyStep(params, needCode = route == "verify/safeguard", ownPhone = route == "verify/safeguard") {
                it.password = params["password"]
            }
            "verify/forcebind" -> verifyStep(params, needCode = true) { it.mobile = params["mobile"].orEmpty() }
            "verify/ressurepassword" -> {
                val userId = challenges[params["warnkey"].orEmpty()]
                if (userId != null && users[userId]?.password != params["password"]) error(2, "密码错误")
                else verifyStep(params, needCode = false)
            }
            "direct/login" -> directLogins.remove(params["key"].orEmpty())?.let { users[it] }?.let { session(it) }
                ?: error(4, "登录已失效")
            "login/third" -> thirdLogin(params)
            "third/bindregister" -> thirdBindRegister(params)
            "third/gatewaybind" -> thirdPending.remove(params["token"].orEmpty())?.let { key ->
                val user = registerPhone(gatewayPhone)
                thirdAccounts[key] = user.userId
                session(user)
            } ?: error(4, "绑定已失效")
            "third/bind" -> current(exchange)?.let { user ->
                val key = "${params["platform"]}:${params["authCode"]}"
                val owner = thirdAccounts[key]
                if (owner != null && owner != user.userId) error(1548, "该账号已绑定其他用户", obj("token" to key))
                else { thirdAccounts[key] = user.userId; ok("绑定成功", JsonObject()) }
            } ?: error(2311, "登录已失效")
            "third/rebind" -> current(exchange)?.let { user ->
                thirdAccounts[params["token"].orEmpty()] = user.userId
                ok("换绑成功", JsonObject())
            } ?: error(2311, "登录已失效")
            "third/unbind" -> { thirdAccounts.remove(params["token"].orEmpty()); ok("解绑成功", JsonObject()) }
            "biometric/create" -> current(exchange)?.let { user ->
                val token = UUID.randomUUID().toString()
                biometricChallenges[token] = user.userId
                ok("", obj("token" to token))
            } ?: error(2311, "登录已失效")
            "biometric/open" -> biometricChallenges.remove(params["challengeToken"].orEmpty())?.takeIf {
                signed(params["publicKey"].orEmpty(), params["challengeToken"].orEmpty(), params["signature"].orEmpty())
            }?.let { userId ->
                val token = UUID.randomUUID().toString()
                biometricTokens[token] = userId
                biometricKeys[token] = params["publicKey"].orEmpty()
                val user = users.getValue(userId)
                ok("开通成功", obj("userId" to userId, "userName" to user.userName, "biometricToken" to token,
                    "secretMobile" to user.mobile.take(3) + "****" + user.mobile.takeLast(4)))
            } ?: error(2561, "生物识别已失效")
            "biometric/logininit" -> {
                val userId = params["uid"].orEmpty()
                if (biometricTokens.values.none { it == userId }) error(2562, "未开启生物识别登录")
                else {
                    val token = UUID.randomUUID().toString()
                    biometricChallenges[token] = userId
                    ok("", obj("challengeToken" to token).apply { add("action", obj("action" to 2, "challengeId" to 4)) })
                }
            }
            "biometric/verify" -> {
                val owner = biometricTokens[params["biometricToken"].orEmpty()]
                val userId = biometricChallenges.remove(params["challengeToken"].orEmpty())
                if (owner == null || owner != userId) error(2561, "生物识别已失效")
                else if (!signed(biometricKeys[params["biometricToken"].orEmpty()].orEmpty(), params["challengeToken"].orEmpty(),
                        params["signature"].orEmpty())) error(2563, "生物识别验证失败")
                else verified(owner)
            }
            "biometric/operate" -> {
                if (params["operate"] == "1" || params["operate"] == "2") {
                    biometricTokens.entries.removeIf { it.value == params["uid"] || it.key == params["openToken"] }
                }
                ok("", JsonObject())
            }
            "broker/retrievetoken" -> current(exchange)?.let { ok("", obj("token" to "broker-${it.userId}")) }
                ?: error(2311, "登录已失效")
            "broker/retrievelist" -> params["token"].orEmpty().removePrefix("broker-").let { users[it] }?.let { owner ->
                val list = JsonArray()
                users.values.filter { it.mobile == owner.mobile }.forEach {
                    list.add(obj("userName" to it.userName, "userCity" to "", "userMobile" to it.mobile))
                }
                ok("", obj("token" to "retrieve-${owner.userId}").apply { add("brokerUsers", list) })
            } ?: error(4, "已失效")
            "broker/phoneinfo" -> current(exchange)?.let {
                ok("", obj("isExistBindMobile" to 1, "isExistAuthUser" to 0, "mobile" to it.mobile,
                    "secretMobile" to it.mobile.take(3) + "****" + it.mobile.takeLast(4)))
            } ?: error(2311, "登录已失效")
            "broker/openmobile" -> ok("", JsonObject())
            "broker/bindregister" -> takeCode(params)?.let { code ->
                ok("", obj("authToken" to "auth-${registerPhone(code.mobile).userId}"))
            } ?: error(3, "验证码错误或已过期")
            "broker/bindaccount" -> ok("关联成功", JsonObject())
            "broker/forgetpwd/init" -> error(785, "请完成安全验证", obj("challengeToken" to "forget-${UUID.randomUUID()}").apply {
                add("action", obj("action" to 2, "challengeId" to 2))
            })
            "broker/forgetpwd/confirm" -> users.values.firstOrNull { it.userName == params["account"] || it.mobile == params["account"] }
                ?.let { ok("", obj("token" to "reset-${it.userId}")) } ?: error(6, "账号不存在")
            "broker/forgetpwd/reset", "broker/retrieve/reset" -> {
                val owner = users[params["token"].orEmpty().substringAfter('-')]
                // A found-accounts reset names one of the accounts of the token owner's phone.
                val user = if (route == "broker/forgetpwd/reset") owner
                    else users.values.firstOrNull { it.mobile == owner?.mobile && it.userName == params["userName"] }
                if (user == null) error(4, "已失效") else { user.password = params["password"]; ok("密码修改成功", JsonObject()) }
            }
            "ticket/swap" -> users[params["userId"].orEmpty()]?.let { session(it) } ?: error(4, "票据无效")
            "auth/web" -> current(exchange)?.let { ok("授权成功", JsonObject()) } ?: error(2311, "登录已失效")
            else -> error(404, "unknown path $route")
        }
        exchange.reply(reply.toString())
    }

    private fun config(): JsonObject {
        val data = JsonObject()
        data.add("demote", obj("GateWay" to false, "fingerSwitch" to true))
        data.add("apptips", obj("RegBtn" to "注册", "PwdInput" to "请输入密码", "PwdTip" to "密码为6-16位字母、数字或符号"))
        data.addProperty("helpCenterUrl", "h5/page/help")
        val suggested = JsonArray()
        signIns.entries.sortedByDescending { it.value }.mapNotNull { users[it.key] }.forEach { user ->
            suggested.add(obj("cloudUserId" to user.userId, "suggestLoginType" to if (biometricTokens.containsValue(user.userId)) 38 else 49,
                "nickName" to user.nickName, "faceUrl" to user.faceUrl, "secretMobile" to user.mobile.take(3) + "****" + user.mobile.takeLast(4),
                "loginCert" to loginCerts.getOrPut(user.userId) { UUID.randomUUID().toString() }))
        }
        data.add("suggestAccountList", suggested)
        return ok("", data)
    }

    private fun sendCode(params: Map<String, String>): JsonObject {
        val mobile = params["mobile"].orEmpty()
        if (!Regex("^1\\d{10}$").matches(mobile)) return error(1, "手机号格式不正确")
        val type = params["type"].orEmpty()
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        val token = UUID.randomUUID().toString()
        codes[token] = Code(mobile, code, type)
        lastCodes[mobile] = code
        val voice = params["voice"] == "1"
        return ok(if (voice) "语音验证码已发送" else "验证码已发送", obj(
            "tokenCode" to token, "smsCodeType" to if (voice) 3 else 1, "countdownTime" to 60,
            "smsCodeLength" to 6, "isVoice" to voice, "name" to 0, "isNewUser" to (userByMobile(mobile) == null)))
    }

    /** Checks a code for its token and phone; a used code is gone. */
    private fun takeCode(params: Map<String, String>): Code? {
        val entry = codes[params["tokenCode"].orEmpty()] ?: return null
        if (entry.mobile != params["mobile"] || entry.code != params["code"]) return null
        codes.remove(params["tokenCode"].orEmpty())
        return entry
    }

    private fun loginByPhone(params: Map<String, String>): JsonObject {
        val code = takeCode(params) ?: return error(3, "验证码错误或已过期")
        val user = userByMobile(code.mobile)
        if (user == null) {
            val regToken = UUID.randomUUID().toString()
            regTokens[regToken] = code.mobile
            return error(1, "该手机号尚未注册", obj("isProxyRegister" to true, "regToken" to regToken))
        }
        if (user.companies.isNotEmpty()) return companyList(user)
        return login(user)
    }

    /** A session, or first the verify step [riskUsers] sets for the user. */
    private fun login(user: User): JsonObject {
        val challenge = riskUsers.remove(user.userId) ?: return session(user)
        val warnkey = UUID.randomUUID().toString()
        challenges[warnkey] = user.userId
        return error(2, "当前登录存在风险，请完成验证", obj("warnkey" to warnkey, "userId" to user.userId,
            "secretMobile" to user.mobile.take(3) + "****" + user.mobile.takeLast(4)).apply {
            add("action", obj("action" to 2, "challengeId" to challenge))
        })
    }

    /** A verify step passed: the address that completes the login. */
    private fun verified(userId: String): JsonObject {
        val key = UUID.randomUUID().toString()
        directLogins[key] = userId
        return ok("验证成功", obj("userId" to userId, "directUrl" to LocalServers.urlOf(this) + "direct/login?key=$key"))
    }

    private fun verifyStep(params: Map<String, String>, needCode: Boolean, ownPhone: Boolean = false,
                           change: (User) -> Unit = {}): JsonObject {
        val userId = challenges[params["warnkey"].orEmpty()] ?: return error(4, "验证已失效，请重新登录")
        val user = users[userId] ?: return error(4, "验证已失效，请重新登录")
        if (ownPhone && params["mobile"] != user.mobile) return error(3, "手机号与账号绑定的手机号不一致")
        if (needCode && takeCode(params) == null) return error(3, "验证码错误或已过期")
        challenges.remove(params["warnkey"].orEmpty())
        change(user)
        return verified(user.userId)
    }

    private fun registerConfirm(params: Map<String, String>): JsonObject {
        val mobile = regTokens.remove(params["regToken"].orEmpty()) ?: return error(4, "注册已失效")
        if (params["confirm"] != "1") return error(101, "已取消注册")
        return session(registerPhone(mobile))
    }

    private fun register(params: Map<String, String>): JsonObject {
        val code = takeCode(params) ?: return error(3, "验证码错误或已过期")
        if (userByMobile(code.mobile) != null) return error(514, "该手机号已注册，请直接登录")
        val password = params["password"].orEmpty()
        if (password.length < 6) return error(5, "密码过于简单")
        val userName = params["userName"].orEmpty().ifEmpty { "user${code.mobile}" }
        return session(registerPhone(code.mobile, password, userName))
    }

    private fun resetPassword(params: Map<String, String>): JsonObject {
        val code = takeCode(params) ?: return error(3, "验证码错误或已过期")
        val user = userByMobile(code.mobile) ?: return error(6, "该手机号未注册")
        user.password = params["password"]
        user.failedPasswords = 0
        return session(user, msg = "密码重置成功")
    }

    private fun loginByPassword(params: Map<String, String>): JsonObject {
        val name = params["userName"].orEmpty()
        val user = users.values.firstOrNull { it.userName == name } ?: userByMobile(name)
            ?: return error(2, "账号或密码错误")
        if (user.failedPasswords >= captchaAfterFailures) {
            val challenge = "pw-${user.userId}"
            val token = params["successToken"].orEmpty()
            val captcha = LocalServers.hosts.filterIsInstance<CaptchaHost>().firstOrNull()
            if (token.isEmpty() || captcha?.successTokens?.remove(token) != challenge) {
                return error(785, "请完成安全验证", obj("challengeToken" to challenge).apply {
                    add("action", obj("action" to 2, "challengeId" to 2))
                })
            }
        }
        if (user.password == null || user.password != params["password"]) {
            user.failedPasswords++
            return error(2, "账号或密码错误")
        }
        user.failedPasswords = 0
        return login(user)
    }

    /** A login of a user with company accounts: the companies to choose from, each with the login token of its own account. */
    private fun companyList(user: User): JsonObject {
        val list = JsonArray()
        for (company in user.companies) {
            val account = users.values.firstOrNull { it.company == company && it.mobile == user.mobile }
                ?: User(nextId.getAndIncrement().toString(), user.mobile, "${user.userName}@$company", null)
                    .also { it.company = company; it.nickName = company; users[it.userId] = it }
            val token = UUID.randomUUID().toString()
            companyTokens[token] = account.userId
            list.add(obj("name" to company, "token" to token))
        }
        return ok("请选择企业账号", JsonObject().apply { add("companies", list) })
    }

    private fun thirdLogin(params: Map<String, String>): JsonObject {
        val key = "${params["platform"]}:${params["authCode"]}"
        thirdAccounts[key]?.let { users[it] }?.let { return login(it) }
        val token = UUID.randomUUID().toString()
        thirdPending[token] = key
        return error(1562, "请绑定手机号", obj("token" to token).apply {
            add("action", obj("action" to 2, "challengeId" to 8))
        })
    }

    private fun thirdBindRegister(params: Map<String, String>): JsonObject {
        val key = thirdPending[params["token"].orEmpty()] ?: return error(4, "绑定已失效")
        val code = takeCode(params) ?: return error(3, "验证码错误或已过期")
        thirdPending.remove(params["token"].orEmpty())
        val user = registerPhone(code.mobile)
        thirdAccounts[key] = user.userId
        return session(user)
    }

    /** True when [signature] (Base64) signs [challenge] with the EC key [publicKey] (X.509, Base64). */
    private fun signed(publicKey: String, challenge: String, signature: String): Boolean = runCatching {
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        Signature.getInstance("SHA256withECDSA").run {
            initVerify(key)
            update(challenge.toByteArray())
            verify(Base64.getDecoder().decode(signature))
        }
    }.getOrDefault(false)

    private fun current(exchange: HttpExchange): User? =
        cookie(exchange, "PPU")?.let { sessions[it] }?.let { users[it] }

    private fun cookie(exchange: HttpExchange, name: String): String? =
        exchange.requestHeaders.getFirst("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun session(user: User, withTicket: Boolean = true, msg: String = "登录成功"): JsonObject {
        val data = obj(
            "userId" to user.userId, "userName" to user.userName, "nickName" to user.nickName,
            "faceUrl" to user.faceUrl, "mobile" to user.mobile,
            "secretMobile" to user.mobile.take(3) + "****" + user.mobile.takeLast(4),
            "phoneBound" to true, "accountType" to 1, "businessType" to 0)
        if (withTicket) {
            val ppu = UUID.randomUUID().toString().replace("-", "")
            sessions[ppu] = user.userId
            // One PPU per ticket domain: the biz domain (""), the H5 app domain whose cookies the app's stream
            // requests carry, and this machine, where the local H5 pages are served.
            signIns[user.userId] = signInCount.incrementAndGet()
            val domains = listOf("", "app.example", java.net.URI(LocalServers.baseUrl).host)
            data.add("tickets", JsonArray().apply { domains.forEach { add(obj("name" to "PPU", "value" to ppu, "domain" to it)) } })
        }
        return ok(msg, data)
    }

    private fun ok(msg: String, data: JsonObject) = JsonObject().apply {
        addProperty("code", 0)
        addProperty("msg", msg)
        add("data", data)
    }

    private fun error(code: Int, msg: String, data: JsonObject = JsonObject()) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }

    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        for ((key, value) in pairs) {
            when (value) {
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                is JsonObject -> add(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }

    private fun form(exchange: HttpExchange): Map<String, String> {
        val text = (exchange.requestURI.rawQuery ?: "") + "&" +
            (if (exchange.requestMethod == "POST") String(exchange.requestBody.readBytes(), Charsets.UTF_8) else "")
        return text.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }
}
