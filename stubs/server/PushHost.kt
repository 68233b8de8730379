/*
 * Stand-in for the push server of the push SDK (com.dortefen.wbpush): its bind host
 * (https://bind-release.example, test https://bind-test.example: get_deviceid, bind_token,
 * bind_user, unbind_user, bind_alias) and its report host (https://report-release.example, test
 * https://report-test.example: msg_report, live_report); PushUtils.setServerConfig builds the URLs.
 * Requests carry the headers appid, kv (key version) and av; the body is AES/CBC with key = IV =
 * the first 16 characters of the app key (kv 0) or of the key issued under kv. Answers are Base64
 * text of the same cipher under the app key. A request under an older key version than the app's
 * current one gets msgcode -100 with the new key, which the SDK stores before it sends again.
 */
package server

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PushHost : LocalHost {
    override val name = "push"
    override val settings = listOf("wbpush.host.bind", "wbpush.host.report", "wbpush.host.bindTest", "wbpush.host.reportTest")

    /** One vendor's keys handed out with a device id, e.g. type "mi". */
    data class Access(val type: String, val accessId: String, val accessKey: String)

    /** An app known to the server. keys[0] is the app key; later versions are issued by [rotateKey]. */
    class App(val appKey: String, val access: List<Access>, @Volatile var bindUser: Boolean) {
        val keys = ConcurrentHashMap<Int, String>().apply { put(0, appKey) }
        @Volatile var keyVersion = 0
    }

    /** A device as bound: its tokens by vendor, its users (JSON array text, "" = none) and aliases. */
    class Device(val appId: String, val info: JSONObject) {
        val tokens = ConcurrentHashMap<String, String>()
        @Volatile var users = ""
        @Volatile var aliases: List<String> = emptyList()
    }

    val apps = ConcurrentHashMap<String, App>()
    val devices = ConcurrentHashMap<String, Device>()
    /** Every msg_report body (op "1" arrived, "2" clicked) and every live_report body. */
    val messageReports = CopyOnWriteArrayList<JSONObject>()
    val aliveReports = CopyOnWriteArrayList<JSONObject>()

    fun registerApp(appId: String, appKey: String, access: List<Access> = emptyList(), bindUser: Boolean = true) {
        apps[appId] = App(appKey, access, bindUser)
    }

    init {
        // The app itself (WPushBootstrap's push id and key), as registered with the push service.
        registerApp("YOUR_WPUSH_APP_ID", "YOUR_WPUSH_APP_KEY")
    }

    /** Issues a new request key for [appId]; requests under the old one are answered with -100. */
    fun rotateKey(appId: String): String {
        val app = apps.getValue(appId)
        val key = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        app.keys[app.keyVersion + 1] = key
        app.keyVersion += 1
        return key
    }

    override fun handle(exchange: HttpExchange, path: String) {
        if (exchange.requestMethod != "POST") return exchange.reply("POST only", 405, "text/plain")
        val appId = exchange.requestHeaders.getFirst("appid") ?: ""
        val app = apps[appId] ?: return exchange.reply("unknown appid", 403, "text/plain")
        val kv = exchange.requestHeaders.getFirst("kv")?.toIntOrNull() ?: 0
        val raw = exchange.requestBody.readBytes()
        if (kv < app.keyVersion) {
            val newKey = app.keys.getValue(app.keyVersion)
            val data = encrypt(app.appKey, (newKey + app.keyVersion).reversed().toByteArray())
            return answer(exchange, app, JSONObject().put("msgcode", "-100").put("msgdesc", "key expired").put("data", data))
        }
        val key = app.keys[kv] ?: return answer(exchange, app, code(-2, "unknown key version"))
        val body = try {
            JSONObject(String(crypt(Cipher.DECRYPT_MODE, key, raw), Charsets.UTF_8))
        } catch (e: Exception) {
            return answer(exchange, app, code(-2, "body cannot be read"))
        }
        val reply = when (path.trimStart('/')) {
            "get_deviceid" -> deviceId(appId, app, body)
            "bind_token" -> withDevice(appId, body) { device ->
                val tokens = body.optJSONArray("token_list") ?: JSONArray()
                for (i in 0 until tokens.length()) {
                    val token = tokens.getJSONObject(i)
                    device.tokens[token.getString("type")] = token.getString("token")
                }
                code(0, "")
            }
            "bind_user" -> withDevice(appId, body) { device ->
                if (!app.bindUser) return@withDevice code(-4, "binding users is off for this app")
                device.users = body.optJSONArray("userlist")?.toString() ?: ""
                code(0, "")
            }
            "unbind_user" -> withDevice(appId, body) { device ->
                device.users = ""
                code(0, "")
            }
            "bind_alias" -> withDevice(appId, body) { device ->
                val list = body.optJSONArray("aliaslist") ?: JSONArray()
                device.aliases = (0 until list.length()).map { list.getString(it) }.filter { it.isNotEmpty() }
                code(0, "")
            }
            "msg_report" -> withDevice(appId, body) {
                if (body.optString("msgid").isEmpty()) return@withDevice code(-5, "msgid missing")
                messageReports.add(body)
                code(0, "")
            }
            "live_report" -> withDevice(appId, body) {
                aliveReports.add(body)
                code(0, "")
            }
            else -> return exchange.reply("unknown path", 404, "text/plain")
        }
        answer(exchange, app, reply)
    }

    /** The same device description always gets the same id. */
    private fun deviceId(appId: String, app: App, body: JSONObject): JSONObject {
        val info = body.optJSONObject("info") ?: return code(-2, "info missing")
        val seed = listOf(appId, info.optString("pn"), info.optString("brand"), info.optString("devtmodel"), info.optString("osver"))
        val devid = UUID.nameUUIDFromBytes(seed.joinToString("|").toByteArray()).toString().replace("-", "")
        devices.putIfAbsent(devid, Device(appId, info))
        val push = JSONArray()
        app.access.forEach { push.put(JSONObject().put("type", it.type).put("accessid", it.accessId).put("accesskey", it.accessKey)) }
        return code(0, "").put("devid", devid).put("binduser", app.bindUser).put("push", push)
    }

    private fun withDevice(appId: String, body: JSONObject, action: (Device) -> JSONObject): JSONObject {
        val device = devices[body.optString("devid")] ?: return code(-3, "unknown devid")
        if (device.appId != appId) return code(-3, "devid belongs to another app")
        return action(device)
    }

    private fun code(code: Int, desc: String) = JSONObject().put("msgcode", code.toString()).put("msgdesc", desc)

    private fun answer(exchange: HttpExchange, app: App, json: JSONObject) =
        exchange.reply(encrypt(app.appKey, json.toString().toByteArray()), 200, "text/plain; charset=utf-8")

    private fun encrypt(key: String, plain: ByteArray): String = Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, key, plain))

    private fun crypt(mode: Int, key: String, data: ByteArray): ByteArray {
        val keyBytes = key.take(16).toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
        return cipher.doFinal(data)
    }
}
