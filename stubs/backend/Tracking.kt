package stubs.backend

import kotlinx.serialization.json.JsonObject
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * Tracking service (RemoteConfig.tracking -> /tracking): POST /tracking/v1/user-events takes one
 * batch {records: [UserEvent], limit} from io.obvibex.tracking's TrackingClient. It wants the
 * API-key and client-id headers of its client, names and values from the seed's "trackingClient"
 * (those the app's TrackingConfiguration sends), and a bearer token that, when given, is valid: a
 * visitor without an account sends an empty one and its batch is taken without a user. It keeps
 * every accepted batch in memory: `store.tracking.batches`.
 */

/** One accepted batch: the user the bearer token belongs to (null: a visitor), the sent limit and the records. */
class TrackingBatch(val userId: String?, val limit: Int, val records: List<JsonObject>) {
    /** data.eventName of each record, in the order sent. */
    val eventNames: List<String?> get() = records.map { it["data"].obj()?.str("eventName") }
}

/** What the tracking service has received, per backend. */
class TrackingLog {
    val batches: MutableList<TrackingBatch> = CopyOnWriteArrayList()
}

private val trackingLogs = WeakHashMap<Store, TrackingLog>()

/** The tracking service's received batches for this backend's store. */
val Store.tracking: TrackingLog get() = synchronized(trackingLogs) { trackingLogs.getOrPut(this) { TrackingLog() } }

fun Routes.trackingRoutes(store: Store) {
    post("/tracking/v1/user-events") { c ->
        val client = store.seed["trackingClient"].obj()
        for ((name, value, code) in listOf(Triple("apiKeyHeader", "apiKey", "INVALID_API_KEY"), Triple("clientIdHeader", "clientId", "INVALID_CLIENT"))) {
            val header = client?.str(name)
            if (header == null || c.header(header) != client.str(value)) throw ApiError(401, code, "$header missing or wrong")
        }
        if (c.header("Content-Type")?.startsWith("application/json") != true)
            throw ApiError(415, "UNSUPPORTED_MEDIA_TYPE", "JSON body expected")
        val body = c.json.jsonObj()
        val limit = body.int("limit") ?: throw badRequest("BAD_REQUEST", "limit missing")
        val records = body["records"].arr().map { it.jsonObj() }
        for (r in records) {
            listOf("id", "specVersion", "source", "type").forEach { k ->
                if (r.str(k).isNullOrBlank()) throw badRequest("BAD_REQUEST", "record $k missing")
            }
            val data = r["data"].obj() ?: continue
            if (data.str("deviceId") == null || data["context"].obj() == null)
                throw badRequest("BAD_REQUEST", "record data needs deviceId and context")
        }
        store.tracking.batches += TrackingBatch(c.user?.id, limit, records)
        ok(mapOf("received" to records.size))
    }
}
