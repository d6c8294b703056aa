/*
 * Stand-in for the player's two outside services (io.obvibex.player):
 *
 *   GET  /drm/fingerprint?app_name=&content_id=   the fingerprint setting service that
 *        FingerPrintingManager polls: {fingerprint_setting: {is_fingerprint_enabled, advance: {...}},
 *        recent_blocked_users: [{app_name, user_ids}]}. The setting is the seed's "fingerprintSetting"
 *        object when present, else the defaults below; main_domain points back at this route. The
 *        blocked users are those blocked for the asked app_name (POST /_dev/fingerprint/blocked
 *        {app_name, user_id}, or store.player.block from a test).
 *   POST /drm/licence/widevine                     the DRM licence server: it refuses every request
 *        (403, ErrorResponse shape) and keeps what it was sent (store.player.licenceRequests), so a
 *        test can check the headers and body DefaultMediaDrmCallback posted.
 */
package stubs.backend

import java.util.Collections
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject

/** One request as the licence server received it. */
class LicenceRequest(val path: String, val headers: Map<String, String>, val body: ByteArray)

/** The player services' state for one backend. */
class PlayerData(private val store: Store) {
    /** app name -> blocked user ids, in blocking order. */
    val blocked = LinkedHashMap<String, MutableList<String>>()
    /** app name, content id of each fingerprint poll. */
    val fingerprintPolls: MutableList<Pair<String?, String?>> = Collections.synchronizedList(mutableListOf())
    val licenceRequests: MutableList<LicenceRequest> = Collections.synchronizedList(mutableListOf())

    fun block(appName: String, userId: String) {
        synchronized(store) {
            val ids = blocked.getOrPut(appName) { mutableListOf() }
            if (userId !in ids) ids += userId
        }
    }

    fun setting(): JsonObject = store.seed["fingerprintSetting"].obj() ?: js(
        mapOf(
            "is_fingerprint_enabled" to true,
            "advance" to mapOf(
                "heartbeat_interval_in_seconds" to 30,
                "number_of_retries" to 2,
                "heartbeat_retry_interval_in_seconds" to 5,
                "display_duration_in_seconds" to 10,
                "text_size" to 14,
                "text_color" to "#FFFFFF",
                "background_color" to "#80000000",
                "main_domain" to "{base}/drm/fingerprint",
                "backup_domains" to emptyList<String>(),
            ),
        )
    ).jsonObj()
}

private val playerData = WeakHashMap<Store, PlayerData>()

val Store.player: PlayerData
    get() = synchronized(playerData) { playerData.getOrPut(this) { PlayerData(this) } }

fun Routes.playerRoutes(store: Store) {
    get("/drm/fingerprint", Auth.NONE) { c ->
        val app = c.q("app_name")
        store.player.fingerprintPolls += app to c.q("content_id")
        val blocked = store.player.blocked.filterKeys { it == app }.map { (name, ids) ->
            mapOf("app_name" to name, "user_ids" to ids.toList())
        }
        mapOf("fingerprint_setting" to store.player.setting(), "recent_blocked_users" to blocked)
    }
    post("/drm/licence/{system}", Auth.NONE) { c ->
        store.player.licenceRequests += LicenceRequest(c.path, c.headers, c.body)
        throw forbidden("licence refused by the stand-in licence server")
    }
    post("/_dev/fingerprint/blocked", Auth.NONE) { c ->
        val app = c.str("app_name") ?: throw badRequest("BAD_REQUEST", "app_name missing")
        val user = c.str("user_id") ?: throw badRequest("BAD_REQUEST", "user_id missing")
        store.player.block(app, user)
        ok(store.player.blocked[app])
    }
}
