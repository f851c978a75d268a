// Replacement for the app's backend, which cannot be had (its addresses are *.example
// placeholders): an HTTP server on loopback. A request whose path ends in NAME (its last segment)
// is answered with the data file NAME.json from the folder it is given, or, where there is no such
// file, with {"code":0} once it has kept what was sent. Every request is kept, in order, in
// `received`; paths in `failing` are answered with a server error. The app reaches it when the
// system property app.server is set to `url` (RequestServer reads it).
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer(private val dataDir: File) {
    /** One request as it came: method, path, decoded query and body. */
    data class Received(val method: String, val path: String, val query: String, val body: String)

    val received: MutableList<Received> = java.util.Collections.synchronizedList(mutableListOf())
    val failing: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): StubServer {
        http.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received.add(Received(exchange.requestMethod, path, URLDecoder.decode(exchange.requestURI.rawQuery ?: "", "UTF-8"), body))
            val file = File(dataDir, path.substringAfterLast('/') + ".json")
            val (status, answer) = when {
                failing.any { path.endsWith(it) } -> 500 to "server error"
                file.isFile -> 200 to file.readText()
                else -> 200 to "{\"code\":0}"
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (status == 200) "application/json; charset=utf-8" else "text/plain")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        return this
    }

    /** The requests kept so far whose path ends with the given one. */
    fun receivedAt(path: String) = synchronized(received) { received.filter { it.path.endsWith(path) } }

    fun stop() = http.stop(0)
}
