package stubs.backend

import kotlinx.serialization.json.JsonObject

/* Interactions (reactions, saved content, statistics, reports, comments), facts, collections and
 * the profile service. */
fun Routes.userRoutes(store: Store) {
    val A = Auth.REQUIRED
    val i = "/interactive"
    fun content(id: String?): String {
        if (id.isNullOrBlank()) throw badRequest("BAD_REQUEST", "contentId missing")
        return store.item(id)?.let { id } ?: throw notFound("content $id")
    }
    fun toggle(map: HashMap<String, MutableSet<String>>, id: String, uid: String, on: Boolean) {
        val set = map.getOrPut(id) { LinkedHashSet() }
        if (on) set += uid else set -= uid
    }
    fun comment(id: String?) = store.comments.firstOrNull { it.str("id") == id } ?: throw notFound("comment $id")
    fun renderComment(cm: JsonObject, u: User?): JsonObject {
        val id = cm.str("id")!!
        val likers = store.commentLikes[id].orEmpty()
        return cm.with(
            "likeCount" to likers.size, "liked" to (u?.id in likers),
            "replyCount" to store.comments.count { it.str("parentId") == id },
        )
    }

    post("$i/v2/comments/add-content-reaction", A) { c -> toggle(store.likes, content(c.str("contentId")), c.me().id, true); ok(true) }
    post("$i/v2/comments/remove-content-reaction", A) { c -> toggle(store.likes, content(c.str("contentId")), c.me().id, false); ok(true) }
    post("$i/v2/comments/remove-content-reactions", A) { c ->
        c.json.arr().forEach { toggle(store.likes, content(it.obj()?.str("contentId")), c.me().id, false) }; ok(true)
    }
    post("$i/reactions/add-saved-content", A) { c -> toggle(store.saves, content(c.str("contentId")), c.me().id, true); ok(true) }
    post("$i/reactions/remove-saved-content", A) { c -> toggle(store.saves, content(c.str("contentId")), c.me().id, false); ok(true) }
    post("$i/comments/share-content") { c ->
        val id = content(c.str("contentId"))
        store.shares.merge(id, 1, Int::plus)
        c.user?.let { store.progressMission(it, "SHARE_VIDEO") }
        mapOf("success" to true)
    }
    get("$i/content-statistics/ids") { c ->
        (c.qList("ids") + c.qList("contentIds")).distinct().filter { store.item(it) != null }.map { id ->
            val uid = c.user?.id
            mapOf(
                "id" to "stat-$id", "contentId" to id, "liked" to (uid in store.likes[id].orEmpty()),
                "likeCount" to store.likes[id].orEmpty().size,
                "commentCount" to store.comments.count { it.str("contentId") == id },
                "shareCount" to (store.shares[id] ?: 0),
                "isSavedContent" to (uid in store.saves[id].orEmpty()), "savedContentCount" to store.saves[id].orEmpty().size,
            )
        }
    }
    get("$i/reports/available-messages") { c ->
        val t = c.q("type")?.lowercase() ?: ""
        store.reportMessages.filter { m -> m.str("type")!!.lowercase().let { it == "${t}report" || it == t } }
    }
    post("$i/reports", A) { c ->
        val b = c.json.jsonObj()
        val msg = store.reportMessages.firstOrNull { it.str("id") == b.str("id") } ?: throw badRequest("BAD_REQUEST", "unknown report message")
        if (msg.str("type") == "CommentReport") comment(b.str("commentId")) else content(b.str("contentId"))
        store.reports += b.with("reporter" to c.me().id, "createdAt" to store.now())
        ok(null)
    }
    post("$i/comments", A) { c ->
        val b = c.json.jsonObj()
        val contentId = content(b.str("contentId"))
        val text = b.str("content")?.trim()
        if (text.isNullOrEmpty()) throw badRequest("BAD_REQUEST", "comment is empty")
        if (store.item(contentId)?.bool("enableComment") == false) throw forbidden("comments are disabled on this content")
        val parent = b.str("parentId")?.takeIf { it != contentId }
        parent?.let { if (comment(it).str("contentId") != contentId) throw badRequest("BAD_REQUEST", "parent is on other content") }
        val u = c.me()
        val t = store.now()
        val cm = js(mapOf(
            "id" to store.nextId("cm"), "contentId" to contentId, "parentId" to (parent ?: contentId), "content" to text,
            "contentType" to (b.str("contentType") ?: "VOD"), "profileId" to u.id,
            "firstName" to u.profile["firstName"].prim(), "lastName" to u.profile["lastName"].prim(),
            "avatarUrl" to u.profile["avatarUrl"].prim(), "commentedAt" to t, "createdAt" to Instant(t),
        )).jsonObj()
        store.comments += cm
        renderComment(cm, u)
    }
    get("$i/comments") { c ->
        val contentId = content(c.q("contentId"))
        val parent = c.q("parentId") ?: contentId
        val asc = c.q("ascending") == "true"
        val token = c.q("paginationToken")?.toLongOrNull()
        val roots = store.comments.filter { it.str("contentId") == contentId && it.str("parentId") == parent }
            .let { l -> if (asc) l.sortedBy { it.long("commentedAt") } else l.sortedByDescending { it.long("commentedAt") } }
            .filter { token == null || (if (asc) it.long("commentedAt")!! > token else it.long("commentedAt")!! < token) }
            .take(c.qInt("pageSize", 10))
        val ids = roots.map { it.str("id") }.toSet()
        val subs = store.comments.filter { it.str("parentId") in ids }.sortedBy { it.long("commentedAt") }
        val all = (roots + subs).map { renderComment(it, c.user) }
        mapOf(
            "comments" to all,
            "reactions" to all.flatMap { cm ->
                store.commentLikes[cm.str("id")].orEmpty().map { uid -> mapOf("id" to "re-${cm.str("id")}-$uid", "contentId" to contentId, "parentId" to cm.str("id"), "profileId" to uid) }
            },
        )
    }
    post("$i/v2/comments/add-comment-reaction", A) { c -> toggle(store.commentLikes, comment(c.str("parentId")).str("id")!!, c.me().id, true); ok(true) }
    post("$i/v2/comments/remove-comment-reaction", A) { c -> toggle(store.commentLikes, comment(c.str("parentId")).str("id")!!, c.me().id, false); ok(true) }

    /* Facts: one fact per (model id, fact type) and user; time watched lives in modelDetail. */
    val f = "/fact"
    fun fact(u: User, b: JsonObject): JsonObject {
        val modelId = b.str("modelId") ?: throw badRequest("BAD_REQUEST", "modelId missing")
        val type = b.str("factType")?.takeIf { it.isNotBlank() } ?: throw badRequest("BAD_REQUEST", "factType missing")
        u.facts.removeIf { it.str("modelId") == modelId && it.str("factType") == type }
        val fc = js(mapOf(
            "id" to store.nextId("fact"), "modelId" to modelId, "factType" to type, "modelType" to (b.str("modelType") ?: "UNKNOWN"),
            "modelDetail" to (b["modelDetail"] ?: b["detail"] ?: JsonObject(emptyMap())), "lastModified" to store.now(), "expiredAt" to 0,
        )).jsonObj()
        u.facts += fc
        if (store.watchedOf(fc) != null) store.progressMission(u, "WATCH_VIDEO")
        return fc
    }
    fun factFilter(c: Call): (JsonObject) -> Boolean {
        val ids = c.qList("modelIds").toSet()
        val types = (c.qList("factType") + c.qList("factTypes")).toSet()
        val model = c.q("modelType")
        // A series' facts asked for by its id (REEL_SERIES) include those the app posts on its episodes.
        fun ofSeries(fc: JsonObject) = model == "REEL_SERIES" && store.item(fc.str("modelId") ?: "")?.str("seriesRef")?.let { it in ids } == true
        return { fc -> (ids.isEmpty() || fc.str("modelId") in ids || ofSeries(fc)) && (types.isEmpty() || fc.str("factType") in types) && (model == null || fc.str("modelType") == model || ofSeries(fc)) }
    }
    get("$f/v2/facts", A) { c ->
        val flt = factFilter(c)
        val list = c.me().facts.filter(flt).filter { fc -> c.q("keyword")?.let { k -> fold(fc["modelDetail"].toString()).contains(fold(k)) } ?: true }
            .sortedByDescending { it.long("lastModified") }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "facts:${c.query}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    post("$f/v1/facts", A) { c -> ok(fact(c.me(), c.json.jsonObj())) }
    post("$f/v2/edges", A) { c -> ok(c.json.arr().map { fact(c.me(), it.jsonObj()) }) }
    delete("$f/v1/facts", A) { c ->
        if (c.qList("modelIds").isEmpty()) throw badRequest("BAD_REQUEST", "modelIds missing")
        ok(c.me().facts.removeIf(factFilter(c)))
    }

    /* Collections of the caller; another user's collection is refused with 403. */
    val col = "$f/v1/collections"
    val ci = "$f/v1/collection-items"
    fun own(c: Call, id: String): UserCollection {
        c.me().collections[id]?.let { return it }
        if (id == c.me().id) return c.me().collections.getOrPut(id) { UserCollection(id, "Saved", store.now()) }
        if (store.users.values.any { id in it.collections }) throw forbidden("collection belongs to another user")
        throw notFound("collection $id")
    }
    fun detailId(d: JsonObject) = d.str("id") ?: d.str("modelId") ?: throw badRequest("BAD_REQUEST", "item id missing")
    // The default collection ("Saved") has the user's id: the app adds to it and leaves it out of lists by that id.
    fun defaultCollection(u: User) = u.collections.getOrPut(u.id) { UserCollection(u.id, "Saved", store.now()) }
    get(col, A) { c ->
        val u = c.me()
        defaultCollection(u)
        val k = c.q("keyword")?.let { fold(it) }
        val model = c.q("modelId")
        val list = u.collections.values.filter { k == null || fold(it.name).contains(k) }.sortedByDescending { it.lastModified }
            .map { cl -> js(cl).jsonObj().let { if (model != null && model in cl.items) it.with("attributes" to mapOf("SELECTED" to "true")) else it } }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "collections:$k:$model")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    post(col, A) { c ->
        val name = c.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: throw badRequest("BAD_REQUEST", "name missing")
        val u = c.me()
        if (u.collections.values.any { it.name.equals(name, true) }) throw conflict("COLLECTION_EXISTS", "collection name already used")
        val cl = UserCollection(store.nextId("col"), name, store.now())
        u.collections[cl.id] = cl
        ok(cl)
    }
    get("$col/{id}", A) { c -> ok(own(c, c.v("id"))) }
    delete("$col/{id}", A) { c ->
        own(c, c.v("id"))
        if (c.v("id") == c.me().id) throw forbidden("the default collection cannot be deleted")
        c.me().collections.remove(c.v("id")); ok(true)
    }
    put("$col/{id}", A) { c ->
        val cl = own(c, c.v("id"))
        c.json.arr().forEach { d -> val o = d.jsonObj(); cl.items[detailId(o)] = o }
        cl.lastModified = store.now(); ok(true)
    }
    get("$col/{id}/items", A) { c ->
        val cl = own(c, c.v("id"))
        val facts = cl.items.entries.reversed().map { (id, d) ->
            mapOf("id" to "ci-${cl.id}-$id", "modelId" to id, "modelDetail" to (store.item(id)?.let { store.render(it, c.user) } ?: d),
                "modelType" to "ITEM", "factType" to "COLLECTION", "lastModified" to cl.lastModified)
        }
        val (slice, info) = store.page(facts, c.qInt("pageSize", 20), c.q("pageContext"), "collection:${cl.id}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    put("$ci/items/{itemId}", A) { c ->
        val b = c.json.jsonObj()
        val item = c.v("itemId")
        val detail = b["modelDetail"].obj() ?: JsonObject(mapOf("id" to js(item)))
        val adds = b.strs("addedCollectionIds").map { own(c, it) }
        val removes = b.strs("removedCollectionIds").map { own(c, it) }
        adds.forEach { it.items[item] = detail; it.lastModified = store.now() }
        removes.forEach { it.items.remove(item); it.lastModified = store.now() }
        ok(true)
    }
    get("$ci/collection-ids", A) { c ->
        ok(c.qList("itemIds").map { id -> mapOf("itemId" to id, "collectionIds" to c.me().collections.values.filter { id in it.items }.map { it.id }) })
    }
    get("$ci/{itemId}/collection-ids", A) { c -> ok(c.me().collections.values.filter { c.v("itemId") in it.items }.map { it.id }) }
    delete("$ci/items/{itemId}/collections", A) { c ->
        val u = c.me()
        val targets = if (c.q("force") == "true") u.collections.values else listOf(defaultCollection(u))
        ok(targets.map { it.items.remove(c.v("itemId")) != null }.any { it })
    }

    /* Profile service. */
    val p = "/profile/v1"
    get("$p/profiles/me", A) { c -> ok(c.me().profileJson()) }
    put("$p/profiles", A) { c ->
        val u = c.me()
        val b = c.json.jsonObj()
        val editable = listOf("firstName", "lastName", "gender", "birthDay", "birthMonth", "birthYear", "state")
        // The app sends Calendar.MONTH (zero-based: 0 = January) and reads it back the same way.
        b["birthMonth"].prim()?.toIntOrNull()?.let { if (it !in 0..11) throw badRequest("BAD_REQUEST", "birthMonth out of range") }
        b["birthDay"].prim()?.toIntOrNull()?.let { if (it !in 1..31) throw badRequest("BAD_REQUEST", "birthDay out of range") }
        editable.forEach { k -> b[k]?.let { v -> u.profile[k] = v } }
        store.progressMission(u, "UPDATE_PROFILE")
        ok(u.profileJson())
    }
    post("$p/profiles/avatar", A) { c ->
        val (type, bytes) = multipartFile(c) ?: throw badRequest("BAD_REQUEST", "file part missing")
        if (!type.startsWith("image/")) throw badRequest("BAD_REQUEST", "avatar must be an image")
        val u = c.me()
        u.avatar = type to bytes
        val url = "{base}/profile/v1/avatars/${u.id}?v=${store.nextId("av")}"
        u.profile["avatarUrl"] = js(url)
        ok(url)
    }
    delete("$p/profiles/avatar", A) { c -> c.me().avatar = null; c.me().profile.remove("avatarUrl"); ok(true) }
    get("$p/avatars/{uid}", Auth.NONE) { c -> store.users[c.v("uid")]?.avatar?.let { RawReply(it.first, it.second) } ?: throw notFound("avatar") }
    post("$p/profiles/field-verification", A) { c ->
        val u = c.me()
        val field = c.str("field")?.uppercase()
        val value = c.str("value")?.trim() ?: ""
        val normal = when (field) {
            "EMAIL" -> value.lowercase().takeIf { Regex("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$").matches(it) } ?: throw badRequest("INVALID_EMAIL", "email is not valid")
            "PHONE" -> phoneOf(value)
            else -> throw badRequest("BAD_REQUEST", "field must be EMAIL or PHONE")
        }
        ok(mapOf("expiredAt" to store.issueOtp("${u.id}:$field", normal).expiresAt))
    }
    post("$p/profiles/confirm-field-verification", A) { c ->
        val u = c.me()
        val field = c.str("field")?.uppercase()
        val otp = store.checkOtp("${u.id}:$field", c.str("code"))
        if (field == "EMAIL") { u.profile["email"] = js(otp.value); u.profile["emailVerified"] = js(true) }
        else { u.profile["phoneNumber"] = js(otp.value); u.phoneActivated = true }
        ok(true)
    }
    // A caller without an account registers its device by the device id alone (no vid); signed in, the
    // device (with what it accepted as a visitor) becomes the user's.
    post("$p/device") { c ->
        val u = c.user
        val b = c.json.jsonObj()
        val id = b.str("id")?.takeIf { it.isNotBlank() } ?: throw badRequest("BAD_REQUEST", "device id missing")
        val prev = u?.devices?.get(id) ?: store.devices[id]
        val d = (prev ?: JsonObject(emptyMap())).let { JsonObject(it + b) }
            .with("vid" to u?.id, "status" to true, "createdAt" to (prev?.long("createdAt") ?: store.now()), "updatedAt" to store.now())
        if (u == null) store.devices[id] = d else { store.devices.remove(id); u.devices[id] = d }
        ok(d)
    }
    get("$p/devices", A) { c -> ok(c.me().devices.values.toList()) }
    put("$p/terms-and-conditions") { c ->
        val u = c.user
        val id = c.str("deviceId")?.takeIf { it.isNotBlank() } ?: throw badRequest("BAD_REQUEST", "deviceId missing")
        val ver = c.str("acceptedVersion") ?: throw badRequest("BAD_REQUEST", "acceptedVersion missing")
        val devices = u?.devices ?: store.devices
        devices[id] = (devices[id] ?: JsonObject(mapOf("id" to js(id), "vid" to js(u?.id))))
            .with("acceptedTermsAndConditionsVersion" to ver, "acceptedTermsAndConditionsAt" to store.now())
        ok(true)
    }
    // Addresses: plain per-user CRUD.
    get("$p/addresses", A) { c -> ok(c.me().addresses.values.toList()) }
    get("$p/addresses/{id}", A) { c -> ok(c.me().addresses[c.v("id")] ?: throw notFound("address")) }
    post("$p/addresses", A) { c -> val a = c.json.jsonObj().with("id" to store.nextId("addr")); c.me().addresses[a.str("id")!!] = a; ok(a) }
    put("$p/addresses/{id}", A) { c ->
        if (c.v("id") !in c.me().addresses) throw notFound("address")
        val a = c.json.jsonObj().with("id" to c.v("id")); c.me().addresses[c.v("id")] = a; ok(a)
    }
    delete("$p/addresses", A) { c -> ok(c.qList("ids").map { c.me().addresses.remove(it) != null }.let { it.isNotEmpty() && it.all { x -> x } }) }
}

private fun Instant(ms: Long) = java.time.Instant.ofEpochMilli(ms).toString()

/** The first file part of a multipart/form-data body: (content type, bytes). */
fun multipartFile(c: Call): Pair<String, ByteArray>? {
    val boundary = c.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
    val text = String(c.body, Charsets.ISO_8859_1)
    for (part in text.split("--$boundary").drop(1)) {
        val headEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
        val head = part.substring(0, headEnd)
        if (!head.contains("filename", true)) continue
        val type = Regex("(?i)content-type:\\s*([^\\r\\n;]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
        return type to part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
    return null
}
