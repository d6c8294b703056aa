/*
 * Serves a fixed map of paths to bytes over HTTP on the loopback address and counts GETs per path.
 * Files it was not given answer 404. The server starts while the object is built, so baseUrl is
 * usable at once, and close stops both the server and its thread pool.
 */
package io.obvibex.player

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * A test-local file server on 127.0.0.1: it answers GET for the paths it was given and counts the
 * requests per path.
 */
class LocalFiles(private val files: Map<String, ByteArray>) : AutoCloseable {
    /**
     * Handlers run on pool threads, hence a concurrent map. Paths that answer 404 are counted too.
     */
    val requests = ConcurrentHashMap<String, Int>()
    /**
     * Port 0 lets the system pick a free port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newFixedThreadPool(4)
        createContext("/") { ex ->
            val path = ex.requestURI.path
            requests.merge(path, 1, Int::plus)
            val body = files[path]
            if (body == null) {
                // A length of -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1)
            } else {
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            // Closing the exchange ends the response for both branches.
            ex.close()
        }
        start()
    }
    /**
     * Read from the bound address, since the port is known only after binding.
     */
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    override fun close() {
        // stop does not end an executor the caller set, so close shuts the pool down itself.
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }
}
