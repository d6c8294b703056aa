/*
 * Stand-in backend for the data SDK (com.obvibex.io.onappdata).
 *
 * It replaces, on one local HTTP server, every remote service the SDK talks to: the remote-config
 * document, the AA (OAuth2 token / OTP / account) service, the home GraphQL and home REST services
 * (menus, layouts, items, shorts, reels, studio profiles, search), the DRM licence service, the
 * loyalty service (wallet, check-in, missions, referral, reel unlocking), the interaction service
 * (reactions, comments, reports), the fact / collection service, the profile service and the
 * in-app-purchase service. State is held in memory, loaded from seed.json and changed by the calls
 * it receives. Only the JDK HttpServer and kotlinx-serialization-json are used.
 *
 * URL scheme (RemoteConfig field -> path prefix on this server):
 *   remote config document  /config/app
 *   homeGraphQL             /graphql
 *   home                    /home          aa / aaClientId  /aa , "stand-in-client"
 *   profile                 /profile       fact             /fact
 *   interactive             /interactive   drm              /drm
 *   loyalty                 /loyalty       purchaseService  /purchase
 *   tracking /tracking, product /product, order /order, ecomInteraction /ecom, voting /voting,
 *   saymeeService /saymee, webSharingUrl /share, video backups /backup1 /backup2 (not served)
 * Test hooks live under /_dev (see DevRoutes in Routes.kt).
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** An error answered in the ErrorResponse shape {statusCode, errorCode, error, message}. */
class ApiError(val status: Int, val errorCode: String, message: String) : RuntimeException(message)

fun badRequest(code: String, msg: String) = ApiError(400, code, msg)
fun notFound(what: String) = ApiError(404, "NOT_FOUND", "$what not found")
fun forbidden(msg: String) = ApiError(403, "FORBIDDEN", msg)
fun conflict(code: String, msg: String) = ApiError(409, code, msg)

enum class Auth { NONE, OPTIONAL, REQUIRED }

/** A raw (non-JSON) answer, e.g. an avatar image. */
class RawReply(val contentType: String, val bytes: ByteArray, val status: Int = 200)

/** One incoming request with its parsed pieces. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    var vars: Map<String, String> = emptyMap()
    var user: User? = null

    val bodyText: String get() = String(body, Charsets.UTF_8)
    val json: JsonElement by lazy {
        if (body.isEmpty()) JsonNull
        else try { Json.parseToJsonElement(bodyText) } catch (e: Exception) { throw badRequest("BAD_REQUEST", "body is not JSON") }
    }
    val form: Map<String, List<String>> by lazy { parseQuery(bodyText) }

    fun v(name: String): String = vars.getValue(name)
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    /** A list parameter sent either repeated (a=1&a=2) or comma-joined (a=1,2). */
    fun qList(name: String): List<String> =
        (query[name] ?: emptyList()).flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun qInt(name: String, def: Int): Int = q(name)?.toIntOrNull() ?: def
    fun header(name: String): String? = headers[name.lowercase()]
    fun me(): User = user ?: throw ApiError(401, "UNAUTHORIZED", "login required")
    fun str(key: String): String? = json.obj()?.str(key)
}

class Route(val method: String, pattern: String, val auth: Auth, val handler: (Call) -> Any?) {
    private val parts = pattern.trim('/').split('/')
    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val segs = path.trim('/').split('/')
        if (segs.size != parts.size) return null
        val vars = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{")) vars[p.trim('{', '}')] = segs[i]
            else if (p != segs[i]) return null
        }
        return vars
    }
}

/** Collects routes; each service file contributes one table through an extension on this. */
class Routes {
    val all = mutableListOf<Route>()
    fun get(p: String, auth: Auth = Auth.OPTIONAL, h: (Call) -> Any?) { all += Route("GET", p, auth, h) }
    fun post(p: String, auth: Auth = Auth.OPTIONAL, h: (Call) -> Any?) { all += Route("POST", p, auth, h) }
    fun put(p: String, auth: Auth = Auth.OPTIONAL, h: (Call) -> Any?) { all += Route("PUT", p, auth, h) }
    fun delete(p: String, auth: Auth = Auth.OPTIONAL, h: (Call) -> Any?) { all += Route("DELETE", p, auth, h) }
}

class StandInBackend(seedFile: File? = null) {
    val store: Store = Store(
        Json.parseToJsonElement(
            (seedFile ?: defaultSeed())?.readText()
                ?: StandInBackend::class.java.getResource("/seed.json")?.readText()
                ?: error("seed.json not found; pass a seed file")
        ).jsonObj()
    )
    private var server: HttpServer? = null
    var baseUrl: String = ""
        private set
    private val routes = Routes().apply {
        configRoutes(this@StandInBackend)
        authRoutes(store)
        homeRoutes(store)
        loyaltyRoutes(store)
        userRoutes(store)
        devRoutes(store)
        votingRoutes(store); saymeeRoutes(store); commerceRoutes(store)
        playerRoutes(store)
        trackingRoutes(store)
    }
    private val graphQL = GraphQL(store)
    private val tvCab = TvCabGraphQL(store)

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    fun start(port: Int = 0): String {
        IdentityServer.shared // the app's sign-in goes to the process-wide identity stand-in
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> serve(ex) }
        s.executor = Executors.newFixedThreadPool(8)
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        store.baseUrl = baseUrl
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    /** The RemoteConfig document: every service field points back at this server. */
    fun remoteConfig(): JsonObject = js(
        mapOf(
            "homeServiceGraphql" to "$baseUrl/graphql",
            "homeService" to "$baseUrl/home",
            "profileService" to "$baseUrl/profile",
            "aaService" to "$baseUrl/aa",
            "aaClientId" to CLIENT_ID,
            "factService" to "$baseUrl/fact",
            "interactiveService" to "$baseUrl/interactive",
            "drmService" to "$baseUrl/drm",
            "trackingService" to "$baseUrl/tracking",
            "productService" to "$baseUrl/product",
            "orderService" to "$baseUrl/order",
            "ecomInteractionService" to "$baseUrl/ecom",
            "votingService" to "$baseUrl/voting",
            "saymeeService" to "$baseUrl/saymee",
            "purchaseService" to "$baseUrl/purchase",
            "loyaltyService" to "$baseUrl/loyalty",
            "webSharingUrl" to "$baseUrl/share",
            "firstVideoBackupUrl" to "$baseUrl/backup1",
            "secondVideoBackupUrl" to "$baseUrl/backup2",
            "backupLinks" to mapOf(
                "video" to mapOf("drmBackupUrls" to listOf("$baseUrl/backup1"), "clearKeyUrls" to listOf("$baseUrl/backup2")),
                "live" to mapOf("drmBackupUrls" to emptyList<String>(), "clearKeyUrls" to emptyList<String>()),
            ),
            "requestTimeout" to 10_000,
            "data" to (store.seed["remoteConfigData"] ?: JsonObject(emptyMap())),
        )
    ).jsonObj()

    private fun serve(ex: HttpExchange) {
        val reply: Pair<Int, Any?> = try {
            val call = readCall(ex)
            handle(call)
        } catch (e: ApiError) {
            e.status to errorBody(e)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to errorBody(ApiError(500, "INTERNAL_ERROR", e.toString()))
        }
        try {
            val (status, body) = reply
            if (status == 401) ex.responseHeaders.add("WWW-Authenticate", "Bearer realm=\"stand-in\"")
            val bytes: ByteArray
            if (body is RawReply) {
                ex.responseHeaders.add("Content-Type", body.contentType)
                bytes = body.bytes
            } else {
                ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                bytes = if (body == null) ByteArray(0) else stripInternal(js(body)).toString().replace("{base}", baseUrl).toByteArray()
            }
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun errorBody(e: ApiError) = mapOf(
        "statusCode" to e.status.toString(), "errorCode" to e.errorCode,
        "error" to e.errorCode, "message" to e.message,
    )

    private fun readCall(ex: HttpExchange): Call {
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        return Call(
            ex.requestMethod.uppercase(), ex.requestURI.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") },
            parseQuery(ex.requestURI.rawQuery ?: ""), headers, ex.requestBody.readBytes(),
        )
    }

    private fun handle(call: Call): Pair<Int, Any?> = synchronized(store) {
        // A bearer token that is present must be valid, whatever the route.
        call.header("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.let {
            call.user = store.tokens.userOf(it.substring(7).trim())
        }
        if (call.path == "/graphql" && call.method == "POST") return 200 to (tvCab.execute(call) ?: graphQL.execute(call))
        val methodMatches = routes.all.filter { it.match(call.method, call.path) != null }
        val route = methodMatches.firstOrNull()
            ?: if (routes.all.any { r -> listOf("GET", "POST", "PUT", "DELETE").any { r.match(it, call.path) != null } })
                throw ApiError(405, "METHOD_NOT_ALLOWED", "${call.method} not allowed on ${call.path}")
            else throw notFound("path ${call.path}")
        call.vars = route.match(call.method, call.path)!!
        if (route.auth == Auth.REQUIRED) call.me()
        val result = route.handler(call)
        return if (result is Pair<*, *> && result.first is Int) (result.first as Int) to result.second else 200 to result
    }

    private fun defaultSeed(): File? =
        listOf(File("stubs/backend/seed.json")).firstOrNull { it.isFile }

    companion object {
        const val CLIENT_ID = "stand-in-client"
    }
}

fun Routes.configRoutes(b: StandInBackend) {
    get("/config/app", Auth.NONE) { b.remoteConfig() }
}

/** Tiny helper for tests: the URL to give the SDK as Config.remoteConfigUrl. */
fun StandInBackend.remoteConfigUrl(): String = "$baseUrl/config/app"

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8087
    val seed = args.getOrNull(1)?.let { File(it) }
    val backend = StandInBackend(seed)
    backend.start(port)
    println("Stand-in backend running; remote config: ${backend.remoteConfigUrl()}")
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
    Thread.currentThread().join()
}

/* ---------------------------------------------------------------------------------------------- */
// JSON helpers

fun parseQuery(raw: String): Map<String, List<String>> {
    if (raw.isBlank()) return emptyMap()
    val out = LinkedHashMap<String, MutableList<String>>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
        val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        out.getOrPut(k) { mutableListOf() }.add(v)
    }
    return out
}

/** Converts maps, lists, strings, numbers, booleans and JSON trees into a JsonElement. */
fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Enum<*> -> JsonPrimitive(v.name)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map { js(it) })
    is Array<*> -> JsonArray(v.map { js(it) })
    is JsonView -> v.toJson()
    else -> JsonPrimitive(v.toString())
}

/** Something that renders itself as JSON. */
interface JsonView { fun toJson(): JsonElement }

fun JsonElement.jsonObj(): JsonObject = this as? JsonObject ?: throw badRequest("BAD_REQUEST", "JSON object expected")
fun JsonElement?.obj(): JsonObject? = this as? JsonObject
fun JsonElement?.arr(): List<JsonElement> = (this as? JsonArray) ?: emptyList()
fun JsonElement?.prim(): String? = (this as? JsonPrimitive)?.takeIf { this !is JsonNull }?.content
fun JsonObject.str(k: String): String? = this[k].prim()
fun JsonObject.long(k: String): Long? = this[k].prim()?.toDoubleOrNull()?.toLong()
fun JsonObject.int(k: String): Int? = long(k)?.toInt()
fun JsonObject.bool(k: String): Boolean? = this[k].prim()?.toBooleanStrictOrNull()
fun JsonObject.strs(k: String): List<String> = this[k].arr().mapNotNull { it.prim() }
fun JsonObject.with(vararg kv: Pair<String, Any?>): JsonObject = JsonObject(this + kv.associate { it.first to js(it.second) })
fun JsonObject.without(vararg keys: String): JsonObject = JsonObject(this - keys.toSet())

/** Keys starting with one "_" are private seed bookkeeping and never leave the server. */
fun stripInternal(e: JsonElement): JsonElement = when (e) {
    is JsonObject -> JsonObject(e.filterKeys { !it.startsWith("_") || it.startsWith("__") }.mapValues { stripInternal(it.value) })
    is JsonArray -> JsonArray(e.map { stripInternal(it) })
    else -> e
}

/** The ApiResponse wrapper: {success, data, statusCode}. */
fun ok(data: Any? = null, success: Boolean = true) = mapOf("success" to success, "data" to data, "statusCode" to "200")
