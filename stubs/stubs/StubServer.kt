// Small stand-in for the content server and the lead-capture form server, which cannot be reached here.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object StubServer {

    /** Binds 127.0.0.1:[port], mounts the content and form stand-ins and starts serving. */
    fun start(port: Int): HttpServer {
        // Both handlers share one local plain-HTTP address, unlike the real services, which are
        // separate HTTPS hosts.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/wp-json/", ContentServer())
        server.createContext("/submissions/", FormServer())
        server.executor = null
        server.start()
        return server
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toInt() ?: 18089
        val server = start(port)
        println("StubServer listening on http://127.0.0.1:${server.address.port}")
        // The server's dispatcher thread is not a daemon, so the process stays up.
    }
}

/** Answers [exchange] with the JSON [body] and status [code]. */
internal fun send(exchange: HttpExchange, code: Int, body: String) {
    val bytes = body.toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}
