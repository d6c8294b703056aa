package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * Live TV over the home GraphQL endpoint: channels (v1 with their programmes in a time window, v2
 * paged and filtered), programmes of a channel, programme detail, channel categories and producers.
 * execute() answers only these root fields and returns null for any other, which GraphQL.kt answers.
 */
class TvCabGraphQL(private val store: Store) {
    private val seed = servicesSeed(store)
    private val producers = seed.objs("tvProducers").associateBy { it.str("id")!! }
    private val channels = seed.objs("tvChannels")
    private val programs = seed.objs("tvPrograms")

    private fun link(id: String, platform: String?) =
        mapOf("id" to "lk-$id", "videoUrl" to "{base}/media/$id/index.m3u8", "attributes" to mapOf("platform" to (platform ?: "ANDROID")))

    private fun programsOf(channelId: String, isLive: Boolean, from: Long, to: Long): List<JsonObject> =
        programs.filter { p ->
            val start = p.long("startTime") ?: 0
            val end = start + (p.long("duration") ?: 0) * 1000
            p.str("_channel") == channelId && (!isLive || p.bool("isLive") == true) &&
                // A zero bound leaves that side of the window open.
                (from == 0L || end > from) && (to == 0L || start < to)
        }.sortedBy { it.long("startTime") }

    private fun renderProgram(p: JsonObject, platform: String?): JsonObject {
        val ch = channels.first { it.str("id") == p.str("_channel") }
        val id = p.str("id")!!
        return p.with(
            "__typename" to "Program", "channelId" to ch.str("id"), "formatContent" to "PROGRAM",
            "itemCategory" to ch.str("itemCategory"), "enableDRM" to (ch.bool("enableDRM") ?: false),
            "watchable" to (p.bool("isLive") == true || p.bool("isCatchUp") == true),
            "isStartOver" to (ch.bool("isStartOver") ?: false),
            "provider" to producers[ch.str("_producer")],
            "tags" to p.strs("_tags").mapNotNull { store.tags[it] },
            "people" to p.strs("_people").mapNotNull { store.people[it] },
            "mediaAssets" to listOf(mapOf("id" to "ma-$id", "poster" to "{base}/img/$id/poster.jpg", "thumbnail" to "{base}/img/$id/thumb.jpg")),
            "linkPlay" to link(id, platform) + mapOf("path" to "$id/index.m3u8"),
        )
    }

    private fun renderChannel(c: JsonObject, platform: String?, programsIn: List<JsonObject>? = null): JsonObject {
        val id = c.str("id")!!
        val producer = producers[c.str("_producer")]
        return c.with(
            "logo" to "{base}/img/$id/logo.png", "producer" to producer, "provider" to producer,
            "tags" to c.strs("_tags").mapNotNull { store.tags[it] },
            "mediaAsset" to mapOf("id" to "ma-$id", "poster" to "{base}/img/$id/poster.jpg"),
            "link" to link(id, platform),
            "programs" to programsIn?.map { renderProgram(it, platform) },
        )
    }

    private val ops: Map<String, (JsonObject) -> Any?> = mapOf(
        "getChannels" to { v ->
            val from = v.long("startDateMilliSecond") ?: 0
            val to = v.long("endDateMilliSecond") ?: 0
            channels.map { renderChannel(it, v.str("platform"), programsOf(it.str("id")!!, true, from, to)) }
        },
        "getChannelsV2" to { v ->
            val ids = v.strs("ids").toSet()
            val cat = v.str("itemCategory")
            val producer = v.str("producerId")
            val list = channels.filter {
                (ids.isEmpty() || it.str("id") in ids) && (cat == null || it.str("itemCategory") == cat) &&
                    (producer == null || it.str("_producer") == producer)
            }
            val (slice, info) = store.page(list, v.int("pageSize"), v.str("pageContext"), "channels2:${ids.sorted()}:$cat:$producer")
            mapOf("pagingInfo" to info, "data" to slice.map { renderChannel(it, v.str("platform")) })
        },
        "getProgramByChannelId" to { v ->
            val id = v.str("id") ?: ""
            if (channels.none { it.str("id") == id }) throw notFound("channel $id")
            programsOf(id, v.bool("isLive") ?: false, v.long("startDateMilliSecond") ?: 0, v.long("endDateMilliSecond") ?: 0)
                .map { renderProgram(it, v.str("platform")) }
        },
        "getDetailProgram" to { v -> programs.firstOrNull { it.str("id") == v.str("id") }?.let { renderProgram(it, v.str("platform")) } },
        "getCategoriesForChannel" to { _ -> channels.mapNotNull { it.str("itemCategory") }.distinct() },
        "getAllProducerFromAllChannel" to { _ -> channels.mapNotNull { producers[it.str("_producer")] }.distinctBy { it.str("id") } },
    )

    /** The answer for a TV root field, or null when the query asks for another field. */
    fun execute(call: Call): Any? {
        val body = call.json.obj() ?: return null
        val query = body.str("query") ?: return null
        val root = Regex("\\{\\s*([A-Za-z_][A-Za-z0-9_]*)").find(query)?.groupValues?.get(1)
        val op = ops[root] ?: return null
        val vars = body["variables"].obj() ?: JsonObject(emptyMap())
        return try {
            val result = op(vars)
            // A programme this file does not hold is left to the home GraphQL items.
            if (result == null && root == "getDetailProgram") return null
            mapOf("data" to mapOf(root to result))
        } catch (e: ApiError) {
            mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message, "extensions" to mapOf("code" to e.errorCode))))
        }
    }
}
