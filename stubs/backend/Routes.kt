package stubs.backend

import kotlinx.serialization.json.JsonObject

/* AA service: OAuth2 token grants, refresh, logout, account deletion, phone OTP and status. */
fun Routes.authRoutes(store: Store) {
    // Unlike an OAuth 2.0 token endpoint (RFC 6749), which takes only form-encoded parameters,
    // this stub also accepts a JSON body when the Content-Type contains "json". Each primitive
    // field of that body becomes a one-value form entry, and non-primitive fields are dropped.
    post("/aa/oauth2/token", Auth.NONE) { c ->
        val form = if (c.header("Content-Type")?.contains("json") == true)
            (c.json.obj() ?: JsonObject(emptyMap())).mapValues { listOfNotNull(it.value.prim()) } else c.form
        fun f(k: String) = form[k]?.firstOrNull()?.takeIf { it.isNotBlank() }
        val grant = f("grant_type") ?: throw badRequest("invalid_request", "grant_type missing")
        if (f("client_id") != null && f("client_id") != StandInBackend.CLIENT_ID)
            throw ApiError(401, "invalid_client", "unknown client_id")
        val user = when (grant) {
            // The token travels in a field named after the grant type.
            "onid_token", "cdc_id_token", "id_token" -> store.userByIdToken(f(grant) ?: f("token") ?: throw badRequest("invalid_request", "$grant missing"))
            "refresh_token" -> store.tokens.refresh(f("refresh_token") ?: throw badRequest("invalid_request", "refresh_token missing"))
            else -> throw badRequest("unsupported_grant_type", "grant $grant not supported")
        }
        if (f("sync_saymee_phone") == "true") user.profile["phoneNumber"]?.let { user.profile["saymeePhoneNumber"] = it }
        if (grant != "refresh_token") store.progressMission(user, "FIRST_LOGIN")
        store.tokens.issue(user)
    }
    post("/aa/oauth2/revoke", Auth.NONE) { c ->
        (c.form["token"]?.firstOrNull() ?: c.str("token"))?.let { store.tokens.revoke(it) }
        // Under RFC 7009 the Authorization header only authenticates the client, and the token to
        // revoke comes in the token parameter. This stub also revokes whatever bearer token that
        // header carries.
        c.header("Authorization")?.removePrefix("Bearer ")?.let { store.tokens.revoke(it.trim()) }
        ok(true)
    }
    post("/aa/logout", Auth.REQUIRED) { c -> store.tokens.revokeAll(c.me().id); ok(true) }
    delete("/aa/users", Auth.REQUIRED) { c ->
        val u = c.me()
        store.tokens.revokeAll(u.id)
        store.users.remove(u.id)
        store.likes.values.forEach { it.remove(u.id) }
        store.saves.values.forEach { it.remove(u.id) }
        ok(true)
    }
    post("/aa/users.otp/send-code", Auth.REQUIRED) { c ->
        val phone = phoneOf(c.str("phoneNumber"))
        val way = c.str("otpWay") ?: "SMS"
        if (way != "SMS" && way != "ZNS") throw badRequest("BAD_REQUEST", "otpWay must be SMS or ZNS")
        store.issueOtp("phone:$phone")
        ok(null)
    }
    post("/aa/users.otp/verify", Auth.REQUIRED) { c ->
        val phone = phoneOf(c.str("phoneNumber"))
        store.checkOtp("phone:$phone", c.str("code") ?: c.str("orderCode"))
        val u = c.me()
        if (store.users.values.any { it !== u && it.phoneActivated && it.profile["phoneNumber"].prim() == phone })
            throw conflict("PHONE_IN_USE", "phone number belongs to another account")
        u.profile["phoneNumber"] = js(phone)
        u.phoneActivated = true
        ok(null) // the SDK reads ApiResponse<Unit>: success, no data
    }
    get("/aa/phone/{phone}/status", Auth.NONE) { c ->
        val phone = phoneOf(c.v("phone"))
        ok(mapOf("activation" to store.users.values.any { it.phoneActivated && it.profile["phoneNumber"].prim() == phone }))
    }
}

fun phoneOf(raw: String?): String {
    val p = raw?.replace(Regex("[\\s.-]"), "") ?: ""
    if (!Regex("^(\\+?84|0)\\d{9,10}$").matches(p)) throw badRequest("INVALID_PHONE_NUMBER", "phone number is not valid")
    return "0" + p.removePrefix("+").removePrefix("84").removePrefix("0")
}

/* Home REST (v1/v2/v3): search, trending, autocomplete, profile content, app configuration. */
fun Routes.homeRoutes(store: Store) {
    val base = "/home"
    fun formats(c: Call) = c.qList("formatContents").toSet()
    fun searchable(fmts: Set<String>, episodes: Boolean? = null) = store.visibleItems().filter { i ->
        (fmts.isEmpty() || i.str("formatContent") in fmts) &&
            (episodes == null || (i.str("seriesRef") != null) == episodes)
    }
    fun trending(fmts: Set<String>): List<String> {
        val seeded = store.seed.strs("trendingKeywords")
        val words = (store.searchCounts.keys + seeded).distinct()
            .filter { w -> fmts.isEmpty() || searchable(fmts).any { store.matches(it, w) } }
        return words.sortedWith(compareByDescending<String> { store.searchCounts[it] ?: 0 }.thenBy { seeded.indexOf(it).let { i -> if (i < 0) 999 else i } })
    }
    fun record(keyword: String?) { keyword?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { store.searchCounts.merge(it, 1, Int::plus) } }

    get("$base/v3/trending/keyword") { c -> ok(trending(formats(c)).take(c.qInt("limit", 10))) }
    get("$base/v2/trending/keyword") { c ->
        ok(trending(formats(c)).take(c.qInt("limit", 10)).map {
            mapOf("id" to "kw-" + sha256(it).take(8), "suggestionType" to if (store.tags.values.any { t -> fold(t.str("name")!!) == fold(it) }) "TAG" else "TITLE", "value" to it)
        })
    }
    get("$base/v2/trending/content") { c ->
        val list = searchable(formats(c)).filter { it.str("seriesRef") == null }
            .sortedByDescending { (store.likes[it.str("id")]?.size ?: 0) * 2 + (store.shares[it.str("id")] ?: 0) }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "trending:${formats(c).sorted()}")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { store.render(it, c.user) }))
    }
    get("$base/v1/autocomplete") { c ->
        val k = fold(c.q("keyword") ?: "")
        val candidates = (store.visibleItems().filter { it.str("seriesRef") == null }.mapNotNull { it.str("title") } +
            store.tags.values.mapNotNull { it.str("name") }).distinct()
        ok(candidates.filter { k.isNotEmpty() && fold(it).contains(k) }.sortedBy { if (fold(it).startsWith(k)) 0 else 1 }.take(c.qInt("limit", 10)))
    }
    post("$base/v3/search") { c ->
        val body = c.json.jsonObj()
        val keyword = body.str("keyword") ?: ""
        record(keyword)
        ok(body["pageContents"].arr().map { pc ->
            val p = pc.jsonObj()
            val fmts = p.strs("formatContents").toSet()
            val episodes = p.bool("isEpisode") ?: false
            val found = searchable(fmts, episodes).filter { store.matches(it, keyword) }
            val (slice, info) = store.page(found, body.int("pageSize"), p.str("pageContext"), "search:$keyword:${fmts.sorted()}:$episodes")
            mapOf(
                "formatContents" to fmts, "items" to slice.map { store.render(it, c.user) }, "isEpisode" to episodes,
                "pageContext" to info["pageContext"], "hasNextPage" to info["hasNextPage"],
            )
        })
    }
    get("$base/v2/search") { c ->
        val keyword = c.q("keyword")
        record(keyword)
        val tagNames = c.qList("tagNames").map { fold(it) }
        val excluded = c.qList("excludeTagNames").map { fold(it) }.toSet()
        val cat = c.q("itemCategory")
        val found = searchable(formats(c)).filter { i ->
            val names = store.tagNames(i).map { fold(it) }
            store.matches(i, keyword) && names.containsAll(tagNames) && names.none { it in excluded } &&
                (cat == null || i.str("itemCategory") == cat)
        }
        val (slice, info) = store.page(found, c.qInt("pageSize", 20), c.q("pageContext"), "search2:$keyword:$tagNames:$excluded:$cat")
        val k = fold(keyword ?: "")
        val suggestions = store.tags.values.filter { k.isNotEmpty() && fold(it.str("name")!!).contains(k) }
            .take(c.qInt("suggestionKeywordsLimit", 5))
            .map { mapOf("id" to it.str("id"), "suggestionType" to "TAG", "value" to it.str("name")) }
        ok(mapOf("suggestions" to suggestions, "content" to mapOf("items" to slice.map { store.render(it, c.user) }) + info))
    }
    get("$base/v1/profiles") { c ->
        val k = fold(c.q("keyword") ?: "")
        val exact = c.q("isAbsolute") == "true"
        val list = store.profiles.values.filter { p -> fold(p.str("name") ?: "").let { if (exact) it == k else it.contains(k) } }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "profiles:$k:$exact")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$base/v1/channels") { c ->
        val (slice, info) = store.page(emptyList<Any>(), c.qInt("pageSize", 20), c.q("pageContext"), "channels:${c.q("keyword")}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    // Profile content: one group per format for the given studio profiles, paged together.
    post("$base/v1/search-profile-content") { c ->
        val body = c.json.jsonObj()
        val ids = body.strs("profileIds").toSet()
        val fmts = body.strs("formatContents").toSet()
        val found = store.visibleItems().filter { it.str("seriesRef") == null && it.str("_profile") in ids && (fmts.isEmpty() || it.str("formatContent") in fmts) }
            .let { l -> if (body.str("orderBy")?.contains("OLD", true) == true) l.sortedBy { it.long("publishAt") } else l.sortedByDescending { it.long("publishAt") } }
        val (slice, info) = store.page(found, 20, body.str("pageContext"), "profile-content:${ids.sorted()}:${fmts.sorted()}")
        mapOf(
            "contents" to slice.groupBy { it.str("formatContent") }.map { (f, l) -> mapOf("formatContent" to f, "items" to l.map { store.render(it, c.user) }) },
            "pageContext" to info["pageContext"],
        )
    }
    get("$base/v1/app-configurations") { ok(store.seed["appConfiguration"]) }
}

/* Test hooks: read the OTP a target was sent, move the clock, shorten token life. */
fun Routes.devRoutes(store: Store) {
    get("/_dev/otp", Auth.NONE) { c ->
        val t = c.q("target") ?: throw badRequest("BAD_REQUEST", "target missing")
        val key = if (t.contains(':')) t else "phone:${phoneOf(t)}"
        mapOf("code" to (store.otps[key]?.code ?: throw notFound("otp for $t")))
    }
    post("/_dev/clock", Auth.NONE) { c -> store.clockOffset += c.q("advanceMs")?.toLong() ?: 0; mapOf("now" to store.now()) }
    post("/_dev/token-ttl", Auth.NONE) { c -> store.tokens.accessTtlSeconds = c.q("seconds")?.toLong() ?: 3600; ok(true) }
    get("/media/{id}/{file}", Auth.NONE) { c ->
        val ep = store.item(c.v("id"))
        if (ep != null && ep.str("seriesRef") != null && !store.isFreeEpisode(ep) && c.q("token") != store.sign("play:${c.v("id")}"))
            throw forbidden("episode is locked")
        // A series seeded with "_openPlaylist": its episodes' playlist stays open (no end tag), one gap segment (never
        // fetched) lasting the episode, so the player has a duration to seek in but never loads, fails or ends.
        val secs = ep?.long("duration")?.takeIf { ep.let(store::seriesOf)?.bool("_openPlaylist") == true }
        // This stub serves no media. Without _openPlaylist, the playlist ends at once with no
        // segment, whatever the episode's duration.
        RawReply("application/vnd.apple.mpegurl", (if (secs == null) "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n"
            else "#EXTM3U\n#EXT-X-TARGETDURATION:$secs\n#EXTINF:$secs,\n#EXT-X-GAP\nseg-0.ts\n").toByteArray())
    }
}
