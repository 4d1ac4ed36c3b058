// Stand-in for the app API (HostUrlProvider type 1), on 127.0.0.1: the protocol config (the four agreement
// URLs, whose pages it serves too), the update check (answers from the version record it holds) and feedback
// add (stores each submission it receives). Answers use the app's envelope {code, message, data}.
package com.lf.wifi.stllzs.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object AppApi {
    /** protocolType -> page title: 1 privacy policy, 2 user agreement, 7 SDK list, 8 personal-information list */
    private val PAGES = linkedMapOf(1 to "隐私政策", 2 to "用户协议", 7 to "第三方SDK列表", 8 to "收集个人信息明示清单")

    /** The version record the update check answers from (AppUpdateInfo's fields). */
    @Volatile var versionId = "1.0.1"
    private const val versionBody = "修复已知问题，提升稳定性"
    private const val mustUpdate = "false"

    /** Every feedback body received, as sent. */
    val feedbacks = CopyOnWriteArrayList<JsonObject>()

    lateinit var base: String
        private set
    private val gson = Gson()

    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/ntyyap/agmbrv/protocol/config/getConfig.json") { ex ->
            reply(ex, ok(gson.toJsonTree(PAGES.keys.map { mapOf("protocolType" to it, "protocolUrl" to "${base}agreement/$it.html") })))
        }
        server.createContext("/agreement/") { ex ->
            val title = PAGES[ex.requestURI.path.substringAfterLast('/').substringBefore('.').toIntOrNull()]
            if (title == null) reply(ex, "not found", 404, "text/plain")
            else reply(ex, "<html><head><title>$title</title></head><body><h3>$title</h3></body></html>", 200, "text/html")
        }
        server.createContext("/ntyyap/agmbrv/configInfo/list.json") { ex ->
            val body = gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java)
            val data = JsonObject()
            if (body?.get("configKey")?.asString == "version_message_info") {
                data.addProperty("status", 1)
                data.addProperty("configValue", gson.toJson(mapOf("versionId" to versionId, "versionBody" to versionBody,
                    "mustUpdate" to mustUpdate, "downloadUrl" to "${base}download/app.apk")))
            } else {
                data.addProperty("status", 0)
            }
            reply(ex, ok(data))
        }
        server.createContext("/ntyyap/agmbrv/feedback/add.json") { ex ->
            val body = gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java)
            if (body?.get("content")?.asString.isNullOrBlank()) {
                reply(ex, gson.toJson(mapOf("code" to 400, "message" to "content is empty")))
            } else {
                feedbacks.add(body)
                reply(ex, ok(gson.toJsonTree("提交成功，感谢您的反馈")))
            }
        }
        server.start()
        return base
    }

    private fun ok(data: Any): String = gson.toJson(mapOf("code" to 200, "message" to "ok", "data" to data))

    private fun reply(ex: HttpExchange, text: String, code: Int = 200, type: String = "application/json") {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
