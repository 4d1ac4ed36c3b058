// Stand-in for the speed test's download host (the one in app.net.speed.SpeedTestTask.url): an HTTP server
// on this machine that answers a GET by streaming its block of bytes over and over at the pace of a link of `rate`
// bytes per second, until the client stops reading. The ping target is this machine itself (Pinger.host).
package com.lf.wifi.stllzs.stubs

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Random
import java.util.concurrent.Executors

object SpeedHost {
    private const val rate = 40L * 1024 * 1024
    private val block = ByteArray(64 * 1024).also { Random().nextBytes(it) }

    /** Starts the server and returns the download URL it serves. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            val begin = System.nanoTime()
            var sent = 0L
            try {
                while (true) {
                    exchange.responseBody.write(block)
                    sent += block.size
                    val ahead = sent * 1_000_000_000 / rate - (System.nanoTime() - begin)
                    if (ahead > 0) Thread.sleep(ahead / 1_000_000)
                }
            } catch (e: IOException) {
                // the client stopped reading
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
        return "http://localhost:${server.address.port}/download"
    }
}
