// Stand-in for the pet encyclopedia API (HostUrlProvider type 3), on 127.0.0.1: pets of a class by page with the
// total (pet/byclass), a pet's detail by name (pet/query) and each pet's picture (pic/N.png, a small PNG made here),
// from the small pet data set below; every call must carry KEY as appkey.
package com.lf.wifi.stllzs.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

object PetApi {
    const val KEY = "standin-pet-key"

    // class | name | origin | life span | price | 8 ratings (sticky beauty shout odour friendly saliva lint active) | relatives
    private val DATA = """
1|英国短毛猫|英国|12-17年|2000-8000元|35223135|美国短毛猫
1|美国短毛猫|美国|12-15年|1500-6000元|34223145|英国短毛猫
1|波斯猫|伊朗|12-15年|2000-10000元|45113152|异国短毛猫
1|暹罗猫|泰国|10-15年|1500-5000元|54423124|
1|布偶猫|美国|12-17年|5000-20000元|55113142|伯曼猫
1|缅因猫|美国|12-15年|4000-15000元|45223143|挪威森林猫
1|苏格兰折耳猫|英国|10-15年|2000-10000元|44223133|
1|俄罗斯蓝猫|俄罗斯|10-15年|3000-8000元|35213124|
1|孟加拉豹猫|美国|12-16年|6000-20000元|24323125|
1|挪威森林猫|挪威|14-16年|5000-15000元|35213142|缅因猫
1|阿比西尼亚猫|埃塞俄比亚|12-15年|3000-10000元|34323125|索马里猫
1|德文卷毛猫|英国|10-15年|4000-10000元|53323114|柯尼斯卷毛猫
1|异国短毛猫|美国|12-15年|3000-10000元|45113142|波斯猫
1|斯芬克斯猫|加拿大|10-14年|8000-20000元|52324114|
1|土耳其梵猫|土耳其|12-17年|5000-12000元|24313135|
1|伯曼猫|缅甸|12-16年|4000-12000元|45113142|布偶猫
1|索马里猫|索马里|12-16年|3000-8000元|34323135|阿比西尼亚猫
1|东方短毛猫|泰国|10-15年|3000-8000元|44423114|暹罗猫
1|柯尼斯卷毛猫|英国|10-14年|4000-10000元|43323114|德文卷毛猫
1|埃及猫|埃及|12-15年|4000-10000元|34213124|
1|新加坡猫|新加坡|11-15年|3000-8000元|44213134|
1|缅甸猫|缅甸|10-17年|3000-8000元|44323124|
1|狸花猫|中国|12-18年|300-1500元|24323135|
1|中华田园猫|中国|12-18年|0-500元|33313135|狸花猫
2|金毛寻回犬|英国|10-12年|1500-6000元|55225244|拉布拉多寻回犬
2|拉布拉多寻回犬|加拿大|10-13年|1500-5000元|44225235|金毛寻回犬
2|哈士奇|俄罗斯|12-15年|1000-4000元|34425245|阿拉斯加雪橇犬
2|萨摩耶|俄罗斯|12-14年|2000-6000元|45325154|
2|柯基|英国|12-15年|1500-6000元|44324245|
2|泰迪|法国|12-15年|800-3000元|44324114|比熊
2|比熊|法国|12-15年|1000-4000元|44324114|泰迪
2|博美|德国|12-16年|1000-5000元|44424134|
2|柴犬|日本|12-15年|3000-10000元|34314135|秋田犬
2|秋田犬|日本|10-13年|5000-15000元|34313145|柴犬
2|边境牧羊犬|英国|12-15年|2000-8000元|44315245|德国牧羊犬
2|德国牧羊犬|德国|10-13年|2000-8000元|33324245|边境牧羊犬
2|阿拉斯加雪橇犬|美国|10-14年|2000-6000元|34325155|哈士奇
2|法国斗牛犬|法国|10-12年|4000-12000元|43235224|巴哥犬
2|巴哥犬|中国|12-15年|1500-5000元|43335224|法国斗牛犬
2|吉娃娃|墨西哥|12-18年|1000-5000元|53413113|
2|雪纳瑞|德国|12-15年|2000-6000元|44324114|
2|约克夏|英国|12-15年|2000-8000元|45314114|
2|松狮|中国|9-15年|2000-8000元|34233143|
2|中华田园犬|中国|12-16年|0-500元|34314134|
""".trim().lines().map { it.split("|") }

    private val gson = Gson()
    private var base = ""

    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/pet/byclass") { reply(it) { q -> byClass(q) } }
        server.createContext("/pet/query") { reply(it) { q -> query(q) } }
        server.createContext("/pic/") { picture(it) }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        return base
    }

    private fun byClass(q: Map<String, String>): Any {
        val type = q["type"]?.toIntOrNull() ?: 1
        val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = q["pagesize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val pets = DATA.filter { it[0] == type.toString() }
        val list = pets.drop((page - 1) * size).take(size).map { mapOf("name" to it[1], "pic" to pic(it)) }
        return mapOf("status" to 0, "msg" to "ok",
            "result" to mapOf("list" to list, "page" to page, "pagesize" to size, "total" to pets.size))
    }

    private fun query(q: Map<String, String>): Any {
        val p = DATA.firstOrNull { it[1] == q["name"] } ?: return mapOf("status" to 201, "msg" to "没有信息")
        val stars = p[5].map { it.digitToInt() }
        val kind = if (p[0] == "1") "猫" else "犬"
        return mapOf("status" to 0, "msg" to "ok", "result" to mapOf(
            "name" to p[1], "pic" to pic(p), "nation" to p[2], "life" to p[3], "price" to p[4],
            "sticky" to stars[0], "beauty" to stars[1], "shout" to stars[2], "odour" to stars[3],
            "friendly" to stars[4], "saliva" to stars[5], "lint" to stars[6], "active" to stars[7],
            "message" to "${p[1]}原产于${p[2]}，寿命约${p[3]}。",
            "feed" to "按${kind}龄定时定量喂食，备足清水。",
            "relative" to p[6],
            "pick" to "看精神、眼睛、被毛和证明，价格约${p[4]}。"))
    }

    private fun pic(p: List<String>) = "${base}pic/${DATA.indexOf(p)}.png"

    private fun reply(ex: HttpExchange, answer: (Map<String, String>) -> Any) {
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = if (q["appkey"] != KEY) mapOf("status" to 101, "msg" to "APPKEY为空或不存在") else answer(q)
        send(ex, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }

    private fun picture(ex: HttpExchange) {
        val n = ex.requestURI.path.substringAfterLast("/").substringBefore(".").toIntOrNull()
        if (n == null || n !in DATA.indices) { ex.sendResponseHeaders(404, -1); ex.close(); return }
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.HSBtoRGB(n / DATA.size.toFloat(), 0.5f, 0.9f)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        send(ex, "image/png", out.toByteArray())
    }

    private fun send(ex: HttpExchange, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
