package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** One signed-up user and everything the services keep about them. */
class User(val id: String) {
    val profile = LinkedHashMap<String, JsonElement>()
    var idToken: String? = null
    var points = 0L
    var coins = 0L
    var enableNotification = false
    var lastCheckIn: Long? = null
    var streak = 0L
    var deviceId: String? = null
    var timezone: String? = null
    var referralCode: String? = null
    var appliedReferral: String? = null
    var phoneActivated = false
    var avatar: Pair<String, ByteArray>? = null
    val unlocked = LinkedHashSet<String>()
    val missionProgress = HashMap<String, Long>()
    val missionState = HashMap<String, String>()
    val history = mutableListOf<JsonObject>()
    val facts = mutableListOf<JsonObject>()
    val collections = LinkedHashMap<String, UserCollection>()
    val devices = LinkedHashMap<String, JsonObject>()
    val addresses = LinkedHashMap<String, JsonObject>()
    val purchases = HashSet<String>()

    fun profileJson(): JsonObject = JsonObject(mapOf("id" to JsonPrimitive(id)) + profile)
}

class UserCollection(val id: String, var name: String, val createdAt: Long) : JsonView {
    var lastModified = createdAt
    val items = LinkedHashMap<String, JsonObject>()
    override fun toJson(): JsonElement = js(
        mapOf(
            "id" to id, "name" to name, "totalItem" to items.size, "createdAt" to createdAt,
            "lastModified" to lastModified,
            "coverImage" to items.values.lastOrNull()?.get("mediaAssets").arr().firstOrNull().obj()?.str("poster"),
        )
    )
}

class Otp(val target: String, val code: String, val expiresAt: Long, val value: String? = null)

class Store(val seed: JsonObject) {
    var baseUrl = ""
    var clockOffset = 0L
    /** The root field of each GraphQL query answered, in order (what a client fetched). */
    val graphQLCalls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    fun now() = System.currentTimeMillis() + clockOffset
    private var seq = 1000
    fun nextId(prefix: String) = "$prefix-${++seq}"
    val random = SecureRandom()

    val tags: Map<String, JsonObject> = seed["tags"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    val hashtags: Map<String, JsonObject> = seed["hashtags"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    val profiles: Map<String, JsonObject> = seed["profiles"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    val people: Map<String, JsonObject> = seed["people"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    var menus: List<JsonObject> = seed["menus"].arr().map { it.jsonObj() } // var: a test takes the menus away and brings them back
    val layouts: Map<String, JsonObject> = seed["layouts"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    val miniApps: Map<String, JsonObject> = seed["miniApps"].arr().map { it.jsonObj() }.associateBy { it.str("id")!! }
    val missions: List<JsonObject> = seed["missions"].arr().map { it.jsonObj() }
    val checkInRules: List<JsonObject> = seed["checkInRules"].arr().map { it.jsonObj() }.sortedBy { it.long("continuousDay") }
    val products: List<JsonObject> = seed["products"].arr().map { it.jsonObj() }
    val reportMessages: List<JsonObject> = seed["reportMessages"].arr().map { it.jsonObj() }
    val loyaltyConfig: JsonObject = seed["loyaltyConfiguration"].obj() ?: JsonObject(emptyMap())
    val items = LinkedHashMap<String, JsonObject>()
    val users = LinkedHashMap<String, User>()
    val tokens = Tokens()
    /** Devices registered without an account (push token, accepted terms), by device id. */
    val devices = LinkedHashMap<String, JsonObject>()
    /** The loyalty records (wallet, missions) of visitors without an account, by device id. */
    val guests = LinkedHashMap<String, User>()

    // Interaction state: content id -> user ids, comment state, shares, reports
    val likes = HashMap<String, MutableSet<String>>()
    val saves = HashMap<String, MutableSet<String>>()
    val shares = HashMap<String, Int>()
    val comments = mutableListOf<JsonObject>()
    val commentLikes = HashMap<String, MutableSet<String>>()
    val reports = mutableListOf<JsonObject>()
    val otps = HashMap<String, Otp>()
    val searchCounts = HashMap<String, Int>()

    init {
        for (e in seed["items"].arr()) {
            val it = e.jsonObj()
            val id = it.str("id")!!
            items[id] = it
            val episodes = it.int("_episodes") ?: 0
            for (n in 1..episodes) {
                val epId = "$id-ep$n"
                items[epId] = JsonObject(
                    mapOf(
                        "id" to js(epId), "__typename" to js("Reel"), "formatContent" to js("REEL_SERIES"),
                        "title" to js("${it.str("title")} - Episode $n"), "seriesRef" to js(id), "episode" to js(n),
                        "duration" to (it["_episodeDuration"] ?: js(60)),
                        // Episodes past the series' "_publishedEpisodes" are not out yet (a far-future publishAt).
                        "publishAt" to (if (n > (it.int("_publishedEpisodes") ?: episodes)) js(4102444800000) else it["publishAt"] ?: js(0)),
                        "_tags" to (it["_tags"] ?: js(emptyList<String>())), "_profile" to (it["_profile"] ?: js(null)),
                        "itemCategory" to (it["itemCategory"] ?: js("UNKNOWN")),
                        "subtitles" to js(mapOf("vi" to "{base}/media/$epId/vi.vtt")),
                        "_isFree" to js("$n" in it.strs("_freeFlagged")),
                    )
                )
            }
        }
        for (u in seed["users"].arr()) {
            val o = u.jsonObj()
            val user = User(o.str("id")!!)
            user.idToken = o.str("idToken")
            user.points = o.long("pointBalance") ?: 0
            user.coins = o.long("coinBalance") ?: 0
            user.phoneActivated = o.bool("phoneActivated") ?: false
            user.referralCode = o.str("referralCode")
            o["profile"].obj()?.let { user.profile.putAll(it) }
            users[user.id] = user
        }
    }

    /* ------------------------------------------------------------------------------------------ */
    // Users

    fun userByIdToken(token: String): User {
        users.values.firstOrNull { it.idToken == token }?.let { return it }
        // An unknown id token signs up a new user, keyed by the token's hash so repeating it logs in.
        val id = "u-" + sha256(token).take(10)
        return users.getOrPut(id) { User(id).also { it.idToken = token } }
    }

    fun missionsOf(user: User): List<JsonObject> = missions.map { m ->
        val id = m.str("id")!!
        val progress = user.missionProgress[id] ?: 0L
        m.with(
            "userMission" to mapOf(
                "id" to "um-${user.id}-$id", "userId" to user.id, "missionId" to id, "progress" to progress,
                "status" to (user.missionState[id] ?: "TO_DO"),
            )
        )
    }

    /** Adds progress to the user's missions of one type; a mission reaching its target becomes DONE. */
    fun progressMission(user: User, type: String, by: Long = 1) {
        for (m in missions.filter { it.str("type") == type }) {
            val id = m.str("id")!!
            if ((user.missionState[id] ?: "TO_DO") != "TO_DO") continue
            val p = (user.missionProgress[id] ?: 0L) + by
            user.missionProgress[id] = p
            if (p >= (m.long("target") ?: 1L)) user.missionState[id] = "DONE"
        }
    }

    fun addHistory(user: User, action: String, source: String, points: Long? = null, coins: Long? = null, attrs: Map<String, String>? = null): JsonObject {
        val h = js(
            mapOf(
                "id" to nextId("lh"), "userId" to user.id, "action" to action, "source" to source,
                "pointAmount" to points, "coinAmount" to coins, "createdAt" to now(), "attributes" to attrs,
            )
        ).jsonObj()
        user.history.add(0, h)
        return h
    }

    /* ------------------------------------------------------------------------------------------ */
    // Content

    fun item(id: String): JsonObject? = items[id]
    fun isPublished(i: JsonObject): Boolean {
        val t = now()
        val exp = i.long("expiredAt") ?: 0
        return (i.long("publishAt") ?: 0) <= t && (exp == 0L || exp > t)
    }
    fun visibleItems(): List<JsonObject> = items.values.filter { isPublished(it) }
    fun episodesOf(seriesId: String): List<JsonObject> =
        items.values.filter { it.str("seriesRef") == seriesId }.sortedBy { it.int("episode") }
    fun seriesOf(i: JsonObject): JsonObject? = i.str("seriesRef")?.let { items[it] }
    /** An episode's price comes from its series; episodes up to freeEpisodes cost nothing. */
    fun isFreeEpisode(ep: JsonObject): Boolean {
        val s = seriesOf(ep) ?: return true
        if (ep.bool("_isFree") == true) return true // the episode's own free flag (series' _freeFlagged)
        return (ep.int("episode") ?: 0) <= (s.int("freeEpisodes") ?: 0)
    }
    fun canPlay(ep: JsonObject, user: User?): Boolean =
        ep.str("seriesRef") == null || isFreeEpisode(ep) || (user != null && ep.str("id") in user.unlocked)

    fun tagNames(i: JsonObject): List<String> = i.strs("_tags").mapNotNull { tags[it]?.str("name") }
    fun profileIdOf(i: JsonObject): String? = i.str("_profile")

    /** The item as the SDK decodes it, with references resolved and user-specific fields added. */
    fun render(i: JsonObject, user: User?, nested: Boolean = false): JsonObject {
        val id = i.str("id")!!
        val out = LinkedHashMap<String, Any?>(i)
        out["tags"] = i.strs("_tags").mapNotNull { tags[it] }
        profileIdOf(i)?.let { p -> profiles[p]?.let { out["profile"] = it; out["provider"] = it } }
        if (i.containsKey("_people")) out["people"] = i.strs("_people").mapNotNull { people[it] }
        if (i.containsKey("_hashtags")) out["hashtags"] = i.strs("_hashtags").mapNotNull { hashtags[it] }
        if (!i.containsKey("mediaAssets")) out["mediaAssets"] = listOf(
            mapOf(
                "id" to "ma-$id", "poster" to "{base}/img/$id/poster.jpg", "thumbnail" to "{base}/img/$id/thumb.jpg",
                "attributes" to mapOf("SELECTED" to "true"),
            )
        )
        if (!i.containsKey("linkPlay")) out["linkPlay"] = mapOf("id" to "lp-$id", "videoUrl" to "{base}/media/$id/index.m3u8", "path" to "$id/index.m3u8")
        if (i.str("__typename") == "Reel") {
            val series = seriesOf(i)
            if (series == null) {
                val eps = episodesOf(id)
                out["totalEpisode"] = eps.size
                // The series' published episode numbers, as the app reads them: attributes.publishedEpisodes "[1,2,3]".
                val published = eps.filter { (it.long("publishAt") ?: 0) <= now() }.mapNotNull { it.int("episode") }
                out["attributes"] = ((out["attributes"] as? JsonObject) ?: JsonObject(emptyMap())) +
                    ("publishedEpisodes" to js(published.joinToString(",", "[", "]")))
                if (!nested && eps.isNotEmpty()) out["randomEpisode"] = render(eps.first(), user, true)
            } else {
                out["totalEpisode"] = episodesOf(series.str("id")!!).size
                for (k in listOf("freeEpisodes", "priceInPoint", "priceInCoin", "contentWarnings")) series[k]?.let { out[k] = it }
                out["isFree"] = isFreeEpisode(i)
                out["seriesTitle"] = series.str("title")
            }
        }
        // Time watched comes from the user's facts on this item.
        user?.facts?.lastOrNull { it.str("modelId") == id && watchedOf(it) != null }?.let {
            out["userAttributes"] = mapOf("timeWatched" to watchedOf(it))
        }
        return js(out).jsonObj()
    }

    fun watchedOf(fact: JsonObject): Long? = fact["modelDetail"].obj()?.let {
        it.long("timeWatched") ?: it["userAttributes"].obj()?.long("timeWatched")
    }

    /** Case- and accent-insensitive text match on title, description and tag names. */
    fun matches(i: JsonObject, keyword: String?): Boolean {
        if (keyword.isNullOrBlank()) return true
        val k = fold(keyword)
        return (listOfNotNull(i.str("title"), i.str("description")) + tagNames(i)).any { fold(it).contains(k) }
    }

    /* ------------------------------------------------------------------------------------------ */
    // Paging: the page context is an opaque token holding the scope and the next offset.

    fun <T> page(all: List<T>, pageSize: Int?, ctx: String?, scope: String): Pair<List<T>, Map<String, Any?>> {
        val size = (pageSize ?: 20).let { if (it <= 0) 20 else minOf(it, 100) }
        val from = if (ctx.isNullOrBlank()) 0 else try {
            val (s, o) = String(Base64.getUrlDecoder().decode(ctx)).split('|', limit = 2).let { it[1] to it[0] }
            require(o == scope.hashCode().toString(16)); s.toInt()
        } catch (e: Exception) {
            throw badRequest("INVALID_PAGE_CONTEXT", "pageContext does not belong to this listing")
        }
        val slice = all.drop(from).take(size)
        val next = from + slice.size
        val hasNext = next < all.size
        val nextCtx = if (hasNext) Base64.getUrlEncoder().withoutPadding()
            .encodeToString("${scope.hashCode().toString(16)}|$next".toByteArray()) else null
        return slice to mapOf("hasNextPage" to hasNext, "pageContext" to nextCtx)
    }

    /* ------------------------------------------------------------------------------------------ */
    // OTP codes for phone and profile-field verification

    fun issueOtp(target: String, value: String? = null): Otp {
        val code = (100000 + random.nextInt(900000)).toString()
        return Otp(target, code, now() + 5 * 60_000, value).also { otps[target] = it }
    }

    fun checkOtp(target: String, code: String?): Otp {
        val otp = otps[target] ?: throw badRequest("OTP_NOT_REQUESTED", "no code was sent for this target")
        if (otp.expiresAt < now()) { otps.remove(target); throw badRequest("OTP_EXPIRED", "the code has expired") }
        if (otp.code != code) throw badRequest("INVALID_OTP", "the code is wrong")
        otps.remove(target)
        return otp
    }

    /* ------------------------------------------------------------------------------------------ */
    // Tokens: JWT-shaped (header.payload.signature, HMAC-SHA256), "sub" = vid = user id.

    inner class Tokens {
        private val secret = ByteArray(32).also { random.nextBytes(it) }
        private val live = HashMap<String, String>() // jti -> user id
        private val refresh = HashMap<String, Pair<String, Long>>() // token -> (user id, expiry)
        var accessTtlSeconds = 3600L
        var refreshTtlSeconds = 30L * 24 * 3600

        fun issue(user: User): Map<String, Any?> {
            val jti = hex(12)
            val iat = now() / 1000
            live[jti] = user.id
            val access = sign(user.id, jti, iat, iat + accessTtlSeconds)
            val rt = "rt-" + hex(24)
            refresh[rt] = user.id to (now() + refreshTtlSeconds * 1000)
            return mapOf(
                "access_token" to access, "refresh_token" to rt, "token_type" to "Bearer",
                "expires_in" to accessTtlSeconds, "accessToken" to access, "refreshToken" to rt,
                "expiresIn" to accessTtlSeconds, "tokenType" to "Bearer", "vid" to user.id,
            )
        }

        /** Rotates a refresh token: the old one stops working once used. */
        fun refresh(token: String): User {
            val (uid, exp) = refresh.remove(token) ?: throw ApiError(401, "INVALID_GRANT", "unknown refresh token")
            if (exp < now()) throw ApiError(401, "INVALID_GRANT", "refresh token expired")
            return users[uid] ?: throw ApiError(401, "INVALID_GRANT", "user no longer exists")
        }

        fun userOf(token: String): User {
            val parts = token.split('.')
            if (parts.size != 3 || mac("${parts[0]}.${parts[1]}") != parts[2]) throw ApiError(401, "UNAUTHORIZED", "invalid token")
            val p = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1])).trim()).jsonObj()
            if ((p.long("exp") ?: 0) * 1000 <= now()) throw ApiError(401, "TOKEN_EXPIRED", "access token expired")
            val uid = live[p.str("jti")] ?: throw ApiError(401, "UNAUTHORIZED", "token revoked")
            return users[uid] ?: throw ApiError(401, "UNAUTHORIZED", "user no longer exists")
        }

        fun revokeAll(uid: String) {
            live.values.removeIf { it == uid }
            refresh.values.removeIf { it.first == uid }
        }

        fun revoke(token: String) {
            refresh.remove(token)
            token.split('.').getOrNull(1)?.let {
                runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it))).jsonObj().str("jti") }
                    .getOrNull()?.let { jti -> live.remove(jti) }
            }
        }

        private fun sign(uid: String, jti: String, iat: Long, exp: Long): String {
            val header = b64("""{"alg":"HS256","typ":"JWT"}""")
            // The payload is padded so its base64 needs no '=' and has no '+' or '/': it then reads
            // the same with a plain or a URL-safe base64 decoder (the SDK uses a plain one).
            val json = """{"sub":"$uid","vid":"$uid","jti":"$jti","iat":$iat,"exp":$exp,"cid":"${StandInBackend.CLIENT_ID}"}"""
            val payload = (0..8).flatMap { lead -> (0..2).map { " ".repeat(lead) + json + " ".repeat(it) } }
                .map { b64(it) }.firstOrNull { p -> p.none { it == '+' || it == '/' || it == '=' } } ?: b64(json)
            return "$header.$payload.${mac("$header.$payload")}"
        }

        private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
        private fun mac(s: String): String {
            val m = Mac.getInstance("HmacSHA256")
            m.init(SecretKeySpec(secret, "HmacSHA256"))
            return Base64.getUrlEncoder().withoutPadding().encodeToString(m.doFinal(s.toByteArray()))
        }
    }

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun sign(text: String): String = sha256(text + tokens.hashCode()).take(32)
}

fun sha256(s: String): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

fun fold(s: String): String =
    java.text.Normalizer.normalize(s.lowercase(), java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").replace('đ', 'd')
