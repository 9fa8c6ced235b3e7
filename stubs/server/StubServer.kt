/*
 * Stand-in for the app's backend (https://api.logistics.example), which can't be had here: an
 * in-memory HTTP server on localhost that serves the app's paths from the records of a JSON data
 * file (see DataStore, Endpoints and sample-data.json). Tests start and stop it; main() runs it:
 *
 *     StubServer(Paths.get("stubs/server/sample-data.json")).start()   // a free port
 *     java ... stubs.server.StubServer DATA_FILE [PORT]
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Path
import java.nio.file.Paths
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StubServer @JvmOverloads constructor(
    dataFile: Path,
    private val requestedPort: Int = 0,
    tokenLifetimeMillis: Long = TimeUnit.HOURS.toMillis(24)
) {
    val data: DataStore = DataStore.load(dataFile)
    val sessions = Sessions(tokenLifetimeMillis)
    private val router = Router()
    private val gson = Gson()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        Endpoints.register(router, this)
    }

    @Synchronized
    fun start(): StubServer {
        check(http == null) { "already started" }
        val server = HttpServer.create(InetSocketAddress(HOST, requestedPort), 0)
        server.createContext("/") { exchange ->
            // One request at a time, under the data's lock: a reader that holds it sees no change half made.
            try {
                synchronized(data) { respond(exchange, handle(exchange)) }
            } finally {
                exchange.close()
            }
        }
        executor = Executors.newCachedThreadPool().also { server.executor = it }
        server.start()
        http = server
        return this
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
        executor = null
    }

    fun port(): Int = http?.address?.port ?: error("not started")

    /** Such as http://127.0.0.1:PORT, with no trailing slash. */
    fun baseUrl(): String = "http://$HOST:${port()}"

    private fun handle(exchange: HttpExchange): Reply = try {
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val match = router.match(exchange.requestMethod, segments)
        val session = sessions.find(bearerToken(exchange.requestHeaders))
        when {
            (match == null || match.route.auth) && session == null ->
                Reply.error(401, "Unauthorized", "Missing or invalid access token")
            match == null -> Reply.error(404, "Not Found", "No such endpoint: ${exchange.requestMethod} ${exchange.requestURI.path}")
            else -> {
                val body = String(exchange.requestBody.readBytes(), Charsets.UTF_8)
                match.route.handler(Request(match.params, exchange.requestHeaders, body, session, query(exchange.requestURI.rawQuery)))
            }
        }
    } catch (e: Exception) {
        Reply.error(500, "Internal Server Error", e.toString())
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The query string's values by name (the last of a repeated name), decoded. */
    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { it.split('=', limit = 2) }
            .associate { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    private fun bearerToken(headers: Headers): String? {
        val value = headers.getFirst("Authorization")?.trim() ?: return null
        return if (value.startsWith("Bearer ", ignoreCase = true)) value.substring(7).trim() else null
    }

    companion object {
        private const val HOST = "127.0.0.1"

        @JvmStatic
        fun main(args: Array<String>) {
            require(args.isNotEmpty()) { "usage: stubs.server.StubServer DATA_FILE [PORT]" }
            val server = StubServer(Paths.get(args[0]), args.getOrNull(1)?.toInt() ?: 0).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Stand-in backend listening on ${server.baseUrl()}")
        }
    }
}

/** One incoming call: the path's {name} values, the headers, the body, the caller's session and the query. */
class Request(
    val params: Map<String, String>,
    val headers: Headers,
    val body: String,
    val session: Session?,
    val query: Map<String, String> = emptyMap()
) {
    fun param(name: String): String = params.getValue(name)

    /** The body as a JSON object, or null if it is not one. */
    fun json(): JsonObject? = try {
        JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: JsonParseException) {
        null
    }
}

class Reply(val status: Int, val body: JsonElement) {
    companion object {
        fun ok(body: JsonElement) = Reply(200, body)

        /** The error body the app reads (DepartErrorResponse): {"error":{"code","title","message"}}. */
        fun error(status: Int, title: String, message: String) = Reply(status, JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("code", status)
                addProperty("title", title)
                addProperty("message", message)
            })
        })
    }
}

/**
 * Routes by method and path pattern; a "{name}" segment matches any one segment and is handed to
 * the handler as a param. The first route that matches wins. Routes need a valid bearer token
 * unless added with auth = false.
 */
class Router {
    class Route(val method: String, val segments: List<String>, val auth: Boolean, val handler: (Request) -> Reply)
    class Match(val route: Route, val params: Map<String, String>)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, auth: Boolean = true, handler: (Request) -> Reply) {
        routes += Route(method, pattern.split('/').filter { it.isNotEmpty() }, auth, handler)
    }

    fun match(method: String, segments: List<String>): Match? {
        for (route in routes) {
            if (route.method != method || route.segments.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = route.segments.indices.all { i ->
                val part = route.segments[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = segments[i]
                    true
                } else {
                    part == segments[i]
                }
            }
            if (matches) return Match(route, params)
        }
        return null
    }
}

class Session(val token: String, val driverId: Long, val systemId: String, val expiresAt: Long)

/** The access tokens handed out at login, each good until it expires or its driver logs out. */
class Sessions(private val lifetimeMillis: Long) {
    private val byToken = ConcurrentHashMap<String, Session>()
    private val random = SecureRandom()

    fun open(driverId: Long, systemId: String): Session {
        val bytes = ByteArray(32).also { random.nextBytes(it) }
        val token = bytes.joinToString("") { "%02x".format(it) }
        return Session(token, driverId, systemId, System.currentTimeMillis() + lifetimeMillis)
            .also { byToken[token] = it }
    }

    fun find(token: String?): Session? {
        val session = byToken[token ?: return null] ?: return null
        if (session.expiresAt <= System.currentTimeMillis()) {
            byToken.remove(token)
            return null
        }
        return session
    }

    fun close(token: String) {
        byToken.remove(token)
    }
}
