package stubs.backend

import java.time.Instant
import java.time.ZoneOffset

/* Loyalty wallet, check-in, missions, history, games, referral; reel unlocking and playback
 * tokens; DRM licences; in-app purchase products and Google transaction verification. */
fun Routes.loyaltyRoutes(store: Store) {
    val l = "/loyalty/v1"
    val A = Auth.REQUIRED
    fun day(ms: Long) = Instant.ofEpochMilli(ms).atOffset(ZoneOffset.ofHours(7)).toLocalDate()
    fun userLoyalty(u: User) = mapOf(
        "id" to "loy-${u.id}", "userId" to store.users[u.id]?.id, "deviceId" to u.deviceId, "timezone" to u.timezone,
        "coinBalance" to u.coins, "pointBalance" to u.points, "lastCheckedInTime" to u.lastCheckIn,
        "continuousCheckedInDay" to u.streak, "enableNotification" to u.enableNotification,
    )
    fun device(c: Call, u: User) {
        c.header("Device-Id")?.takeIf { it.isNotBlank() }?.let { u.deviceId = it }
        c.header("Timezone")?.takeIf { it.isNotBlank() }?.let { u.timezone = it }
    }
    // A caller without an account has the loyalty record of its device (the Device-Id header), with no user id.
    fun holder(c: Call): User = c.user ?: c.header("Device-Id")?.takeIf { it.isNotBlank() }
        ?.let { id -> store.guests.getOrPut(id) { User("device-$id") } } ?: c.me()

    get("$l/loyalty/setup", A) { c -> device(c, c.me()); ok(true) }
    get("$l/loyalty/user") { c -> val u = holder(c); device(c, u); ok(userLoyalty(u)) }
    put("$l/loyalty/user") { c ->
        val u = holder(c)
        val on = c.json.jsonObj().bool("enableNotification") ?: throw badRequest("BAD_REQUEST", "enableNotification missing")
        if (on && !u.enableNotification) store.progressMission(u, "ENABLE_NOTIFICATION")
        u.enableNotification = on
        ok(true)
    }
    get("$l/check-in/point-rules") { ok(store.checkInRules) }
    // One claim per local (UTC+7) day; consecutive days grow the streak, a gap restarts it.
    put("$l/check-in/claim-point", A) { c ->
        val u = c.me()
        val today = day(store.now())
        val last = u.lastCheckIn?.let { day(it) }
        if (last == today) throw conflict("ALREADY_CHECKED_IN", "already checked in today")
        u.streak = if (last == today.minusDays(1)) u.streak + 1 else 1
        val maxDay = store.checkInRules.maxOfOrNull { it.long("continuousDay") ?: 0 } ?: 1
        val dayInCycle = ((u.streak - 1) % maxDay) + 1
        val rule = store.checkInRules.lastOrNull { (it.long("continuousDay") ?: 0) <= dayInCycle }
            ?: throw notFound("check-in rule")
        val pts = rule.long("pointAmount") ?: 0
        u.points += pts
        u.lastCheckIn = store.now()
        store.addHistory(u, "EARN", "CHECK_IN", points = pts, attrs = mapOf("continuousDay" to u.streak.toString()))
        ok(true)
    }
    get("$l/missions") { c -> ok(store.missionsOf(holder(c))) }
    put("$l/missions/user-progress") { c ->
        val type = c.json.jsonObj().str("missionType")?.uppercase() ?: throw badRequest("BAD_REQUEST", "missionType missing")
        if (store.missions.none { it.str("type") == type }) throw badRequest("BAD_REQUEST", "no mission of type $type")
        store.progressMission(holder(c), type)
        ok(true)
    }
    get("$l/missions/{type}", A) { c -> ok(store.missionsOf(c.me()).filter { it.str("type") == c.v("type").uppercase() }) }
    put("$l/missions/{id}", A) { c ->
        val u = c.me()
        val m = store.missions.firstOrNull { it.str("id") == c.v("id") } ?: throw notFound("mission")
        when (u.missionState[c.v("id")] ?: "TO_DO") {
            "CLAIMED" -> throw conflict("MISSION_ALREADY_CLAIMED", "mission already claimed")
            "TO_DO" -> throw badRequest("MISSION_NOT_COMPLETED", "mission not completed")
        }
        u.missionState[c.v("id")] = "CLAIMED"
        u.points += m.long("pointAmount") ?: 0
        store.addHistory(u, "EARN", "MISSION", points = m.long("pointAmount"), attrs = mapOf("mission" to stripInternal(m).toString()))
        ok(true)
    }
    get("$l/loyalty/history", A) { c ->
        val action = c.q("action")
        val sources = c.qList("sources").toSet()
        val list = c.me().history.filter { it.bool("_referral") != true && (action == null || it.str("action") == action) && (sources.isEmpty() || it.str("source") in sources) }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "history:$action:${sources.sorted()}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$l/explore/games") { c ->
        val games = store.seed.strs("games").mapNotNull { store.miniApps[it] }
        val (slice, info) = store.page(games, c.qInt("pageSize", 20), c.q("pageContext"), "games")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$l/configuration-settings/{key}") { c ->
        val v = store.loyaltyConfig[c.v("key")] ?: throw notFound("configuration ${c.v("key")}")
        ok(mapOf("key" to c.v("key"), "value" to v))
    }
    get("$l/referral/code", A) { c ->
        val u = c.me()
        ok(u.referralCode ?: ("R" + sha256(u.id).take(7).uppercase()).also { u.referralCode = it })
    }
    get("$l/referral/check-already-apply", A) { c -> ok(c.me().appliedReferral != null) }
    post("$l/referral/apply", A) { c ->
        val u = c.me()
        val code = c.json.obj()?.str("referralCode")?.trim()?.uppercase()
        if (u.appliedReferral != null) throw conflict("USER_ALREADY_APPLY_REFERRAL_CODE", "a referral code was already applied")
        val owner = store.users.values.firstOrNull { code != null && it.referralCode == code }
        if (owner == null || owner === u) throw badRequest("INVALID_REFERRAL_CODE", if (owner === u) "own referral code" else "unknown referral code")
        u.appliedReferral = code
        val bonus = store.loyaltyConfig.long("INPUT_REFERRAL_POINT") ?: 0
        u.points += bonus
        store.addHistory(u, "EARN", "REFERRAL", points = bonus, attrs = mapOf("referralCode" to code!!))
        store.progressMission(owner, "REFERRAL")
        owner.history.add(0, js(mapOf("_referral" to true, "id" to store.nextId("ref"), "userId" to u.id, "referralId" to owner.id, "createdAt" to store.now())).jsonObj())
        ok(true)
    }
    get("$l/referral/history", A) { c ->
        val list = c.me().history.filter { it.bool("_referral") == true }.map { h ->
            h.with("userProfile" to store.users[h.str("userId")]?.profileJson())
        }
        val (slice, info) = store.page(list, c.qInt("pageSize", 20), c.q("pageContext"), "referrals")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }

    /* Reels: burn points (or coins) to unlock an episode; refuse when the balance is short. */
    fun unlock(u: User, ep: kotlinx.serialization.json.JsonObject): Map<String, Any?> {
        val epId = ep.str("id")!!
        if (store.isFreeEpisode(ep)) throw badRequest("EPISODE_IS_FREE", "episode is free")
        if (epId in u.unlocked) throw conflict("ALREADY_UNLOCKED", "episode already unlocked")
        val s = store.seriesOf(ep)!!
        val pts = s.long("priceInPoint") ?: 0
        val coins = s.long("priceInCoin") ?: 0
        val (p, co) = when {
            pts > 0 && u.points >= pts -> pts to null
            coins > 0 && u.coins >= coins -> null to coins
            else -> throw badRequest("INSUFFICIENT_BALANCE", "needs $pts points or $coins coins")
        }
        p?.let { u.points -= it }
        co?.let { u.coins -= it }
        u.unlocked += epId
        return store.addHistory(u, "BURN", "UNLOCK_VIDEO", points = p, coins = co,
            attrs = mapOf("reel" to stripInternal(store.render(ep, u, true)).toString().replace("{base}", store.baseUrl)))
    }
    post("$l/transaction/burn", A) { c ->
        val u = c.me()
        val b = c.json.jsonObj()
        val epId = b.str("reelEpisodeId") ?: b.str("contentId") ?: throw badRequest("BAD_REQUEST", "reelEpisodeId missing")
        val ep = store.item(epId)
        if (ep != null && ep.str("seriesRef") != null) {
            b.str("reelId")?.let { if (it != ep.str("seriesRef")) throw badRequest("BAD_REQUEST", "episode is not in reel $it") }
            ok(unlock(u, ep))
        } else {
            // A plain burn of the given amounts against some content.
            val pts = b.long("pointAmount") ?: 0
            val coins = b.long("coinAmount") ?: 0
            if (pts < 0 || coins < 0 || pts + coins == 0L) throw badRequest("BAD_REQUEST", "nothing to burn")
            if (u.points < pts || u.coins < coins) throw badRequest("INSUFFICIENT_BALANCE", "balance too low")
            u.points -= pts; u.coins -= coins
            ok(store.addHistory(u, "BURN", "UNLOCK_VIDEO", pts.takeIf { it > 0 }, coins.takeIf { it > 0 }, mapOf("contentId" to epId)))
        }
    }
    get("$l/loyalty/unlocked-reels/{series}", A) { c ->
        val s = store.item(c.v("series"))?.takeIf { it.str("seriesRef") == null && it.str("__typename") == "Reel" } ?: throw notFound("reel")
        ok(store.episodesOf(s.str("id")!!).map { it.str("id")!! }.filter { it in c.me().unlocked })
    }
    get("/drm/v1/reels/tokens") { c ->
        val ids = c.qList("linkPlayIds")
        // A trailer (a visible item's related video) plays for anyone.
        val trailers = store.visibleItems().flatMap { it["relatedVideos"].arr() }.map { it.jsonObj() }
        ok(ids.map { lp ->
            val ep = store.items.values.firstOrNull { it["linkPlay"].obj()?.str("id") == lp || "lp-${it.str("id")}" == lp }
            val trailer = trailers.firstOrNull { it["linkPlay"].obj()?.str("id") == lp }
            val play = trailer != null || ep != null && store.canPlay(ep, c.user)
            val id = trailer?.str("id") ?: ep?.str("id")
            mapOf(
                "linkPlayId" to lp, "hasToken" to play,
                "videoUrl" to if (play) "{base}/media/$id/index.m3u8?token=${store.sign("play:$id")}" else "",
            )
        })
    }
    post("/drm/v1/token", A) { c ->
        val b = c.json.jsonObj()
        val id = b.str("content_id") ?: throw badRequest("BAD_REQUEST", "content_id missing")
        val item = store.item(id) ?: throw notFound("content")
        if (!store.canPlay(item, c.user)) throw forbidden("no licence for locked content")
        if (item.bool("_noLicence") == true) throw badRequest(("ERR_LC_00"), "no licences on content")
        val exp = store.now() / 1000 + 3600
        ok(mapOf(
            "widevineLicenseServer" to "{base}/drm/licence/widevine", "fairplayLicenseServer" to "{base}/drm/licence/fairplay",
            "fairplayCertificateUrl" to "{base}/drm/licence/fairplay.cer", "fingerprintUrl" to null,
            "licenseToken" to "lic.${java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("$id|${c.me().id}|${b.str("app_name")}|$exp".toByteArray())}.${store.sign("lic:$id:${c.me().id}:$exp")}",
        ))
    }

    get("/purchase/v1/products") { ok(store.products) }
    post("/purchase/v1/transactions/verify/{store}", A) { c ->
        val u = c.me()
        if (c.v("store") != "GOOGLE") throw badRequest("UNSUPPORTED_STORE", "only GOOGLE transactions are verified here")
        ok(c.json.arr().map { t ->
            val o = t.jsonObj()
            val product = store.products.firstOrNull { it.str("id") == o.str("productId") }
            val key = o.str("orderId") ?: o.str("transactionId") ?: o.str("purchaseToken")
            val fresh = key != null && store.users.values.none { key in it.purchases }
            val success = product != null && !o.str("purchaseToken").isNullOrBlank() && fresh
            if (success) {
                u.purchases += key!!
                val coins = product!!.long("value") ?: 0
                u.coins += coins
                store.addHistory(u, "EARN", "IN_APP_PURCHASE_COIN", coins = coins,
                    attrs = mapOf("inAppPurchase" to stripInternal(product.with("transactionId" to key, "coins" to coins)).toString()))
            }
            mapOf("transactionId" to o.str("transactionId"), "orderId" to o.str("orderId"), "status" to success, "isConsumed" to (success || !fresh))
        })
    }
}
