package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * Voting service (/voting/v1/consumer/votes): active votes of profiles or contents, vote detail
 * with live counts, casting votes out of the caller's allowance, missions that earn votes, and
 * the caller's vote history. Counts and allowances are kept in memory.
 */
fun Routes.votingRoutes(store: Store) {
    val seed = servicesSeed(store)
    val votes = seed.objs("votes").associateBy { it.str("id")!! }
    val missions = seed.objs("voteMissions")
    val counts = HashMap<String, Long>() // nomination id -> votes
    votes.values.forEach { v -> v.objs("nominations").forEach { n -> counts[n.str("id")!!] = n.long("_votes") ?: 0 } }
    val used = HashMap<Pair<String, String>, Long>() // (user, vote) -> votes cast
    val histories = HashMap<String, MutableList<JsonObject>>() // user -> newest first
    val base = "/voting/v1/consumer/votes"

    fun active(v: JsonObject): Boolean = store.now().let { (v.long("startAt") ?: 0) <= it && it < (v.long("endAt") ?: Long.MAX_VALUE) }
    fun available(v: JsonObject, u: User?): Long =
        if (u == null || !active(v)) 0 else (v.long("_votesPerUser") ?: 0) - (used[u.id to v.str("id")!!] ?: 0)
    fun info(v: JsonObject) = v.without("nominations", "rules", "guidelineVideoId", "startAt", "endAt")
    fun detail(v: JsonObject, u: User?): JsonObject {
        val noms = v.objs("nominations")
        val total = noms.sumOf { counts[it.str("id")] ?: 0 }
        return v.with(
            "userAvailableVotes" to available(v, u),
            "nominations" to noms.map { n ->
                val c = counts[n.str("id")] ?: 0
                n.with("voteNumber" to c, "votePercent" to String.format(java.util.Locale.US, "%.1f", if (total == 0L) 0.0 else c * 100.0 / total))
            },
        )
    }

    post(base) { c ->
        val body = c.json.obj() ?: JsonObject(emptyMap())
        val profiles = body.strs("profileIds").toSet()
        val contents = body.strs("contentIds").toSet()
        ok(votes.values.filter { v ->
            active(v) && (v.str("studioId") in profiles || v.strs("_contentIds").any { it in contents })
        }.map { info(it) })
    }
    get("$base/missions") { c ->
        val content = c.q("contentId")
        ok(missions.filter { m -> content == null || m.strs("_contentIds").let { it.isEmpty() || content in it } })
    }
    get("$base/histories", Auth.REQUIRED) { c ->
        val (slice, info) = store.page(histories[c.me().id].orEmpty(), c.qInt("pageSize", 20), c.q("pageContext"), "vote-histories:${c.me().id}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$base/{id}") { c -> ok(detail(votes[c.v("id")] ?: throw notFound("vote ${c.v("id")}"), c.user)) }
    post("$base/{id}", Auth.REQUIRED) { c ->
        val u = c.me()
        val v = votes[c.v("id")] ?: throw notFound("vote ${c.v("id")}")
        if (!active(v)) throw badRequest("VOTE_NOT_ACTIVE", "voting is closed")
        val noms = v.objs("nominations").associateBy { it.str("id")!! }
        val tickets = c.json.obj()?.objs("nominations").orEmpty()
        if (tickets.isEmpty()) throw badRequest("BAD_REQUEST", "nominations missing")
        for (t in tickets) {
            if (t.str("nominationId") !in noms) throw badRequest("INVALID_NOMINATION", "nomination ${t.str("nominationId")} is not in this vote")
            if ((t.long("voteNumber") ?: 0) <= 0) throw badRequest("INVALID_VOTE_NUMBER", "voteNumber must be positive")
        }
        val wanted = tickets.sumOf { it.long("voteNumber")!! }
        if (wanted > available(v, u)) throw badRequest("NOT_ENOUGH_VOTES", "only ${available(v, u)} votes left")
        used.merge(u.id to v.str("id")!!, wanted, Long::plus)
        for (t in tickets) {
            val n = noms.getValue(t.str("nominationId")!!)
            counts.merge(n.str("id")!!, t.long("voteNumber")!!, Long::plus)
            histories.getOrPut(u.id) { mutableListOf() }.add(0, js(mapOf(
                "nominationId" to n.str("id"), "nominationName" to n.str("name"), "voteId" to v.str("id"), "voteName" to v.str("name"),
                "voteNumber" to t.long("voteNumber"), "timestamp" to store.now(), "serviceType" to (v.str("_ticketSource") ?: "MISSION"),
            )).jsonObj())
        }
        ok(null)
    }
}
