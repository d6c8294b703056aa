/*
 * Picks one resolver from the query text and runs it on the request's variables alone. A GraphQL
 * server would parse the whole document, but this one reads no inline arguments, aliases or
 * fragments, and no root field after the first.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * Answers the home GraphQL endpoint per root field (read from the query text, so anonymous
 * operations work too) with the variables applied to the data. No general GraphQL engine: the
 * whole object is returned and the SDK ignores fields it did not select.
 */
class GraphQL(private val store: Store) {
    private class Variables(val o: JsonObject) {
        fun s(k: String) = o.str(k)
        fun n(k: String) = o.str(k)?.toIntOrNull()
        fun list(k: String) = o.strs(k)
    }

    private fun itemPage(list: List<JsonObject>, v: Variables, scope: String, user: User?): Map<String, Any?> {
        val (slice, info) = store.page(list, v.n("pageSize"), v.s("pageContext"), scope)
        return mapOf("pagingInfo" to info, "data" to slice.map { store.render(it, user) })
    }

    /** Items carrying any of the interested tags come first; the order is otherwise kept. */
    private fun List<JsonObject>.interested(v: Variables): List<JsonObject> {
        val tags = v.list("interestedTagIds").toSet()
        return if (tags.isEmpty()) this else sortedByDescending { it.strs("_tags").any { t -> t in tags } }
    }

    private fun visible(type: String) = store.visibleItems().filter { it.str("__typename") == type }
    private fun detail(type: String): (Variables, User?) -> Any? = { v, u ->
        store.item(v.s("id") ?: "")?.takeIf { it.str("__typename") == type && store.isPublished(it) }?.let { store.render(it, u) }
    }

    private fun findMenu(id: String?, list: List<JsonObject> = store.menus): JsonObject? {
        for (m in list) {
            if (m.str("id") == id) return m
            findMenu(id, m["subMenus"].arr().map { it.jsonObj() })?.let { return it }
        }
        return null
    }

    private fun refs(o: JsonObject): JsonObject =
        o.str("_profile")?.let { store.profiles[it] }?.let { o.with("profile" to it) } ?: o

    private val ops: Map<String, (Variables, User?) -> Any?> = mapOf(
        "getMenus" to { v, _ ->
            store.menus.filter { m -> m.strs("_platforms").let { it.isEmpty() || v.s("platform") in it } }
                .sortedBy { it.int("orderPosition") }
        },
        "getLayoutsOfMenuV2" to { v, _ ->
            findMenu(v.s("menuId"))?.let { m ->
                m.strs("_layoutIds").mapNotNull { store.layouts[it] }.sortedBy { it.int("orderPosition") }
                    .map { it.with("tags" to it.strs("_tags").mapNotNull { t -> store.tags[t] }) }
            }
        },
        "getItemsOfLayout" to { v, u ->
            val id = v.s("id") ?: ""
            store.layouts[id]?.let { layout ->
                val excluded = v.list("excludeItems").toSet()
                val source = if (layout.str("layoutType") == "CONTINUE_TO_WATCH") {
                    // Built from the caller's time-watched facts, most recent first.
                    u?.facts.orEmpty().filter { store.watchedOf(it) != null }.sortedByDescending { it.long("lastModified") }
                        .mapNotNull { store.item(it.str("modelId") ?: "") }.distinct()
                } else layout.strs("_itemIds").mapNotNull { store.item(it) }
                // The tall grid is where the app shows coming-soon series (its tap opens the upcoming dialog).
                val soon = layout.str("layoutType") == "VERTICAL_TALL_GRID"
                itemPage(source.filter { (soon || store.isPublished(it)) && it.str("id") !in excluded }.interested(v), v, "layout:$id", u)
            }
        },
        "getAppItemsOfLayout" to { v, _ ->
            val id = v.s("id") ?: ""
            store.layouts[id]?.let { layout ->
                val apps = layout.strs("_appIds").mapNotNull { store.miniApps[it] }.map { refs(it) }
                val (slice, info) = store.page(apps, v.n("pageSize"), v.s("pageContext"), "apps:$id")
                mapOf("pagingInfo" to info, "data" to slice)
            }
        },
        "getRelatedContent" to { v, u ->
            val ids = v.list("ids").toSet()
            val excluded = v.list("excludedIds").toSet()
            val any = v.o.bool("hasAnyTags") ?: true
            val formats = v.list("formatContents").toSet()
            val related = store.visibleItems().filter { i ->
                val t = i.strs("_tags").toSet()
                i.str("seriesRef") == null && i.str("id") !in excluded && i.str("id") !in ids &&
                    (formats.isEmpty() || i.str("formatContent") in formats) &&
                    (if (any) t.any { it in ids } else t.containsAll(ids))
            }.sortedByDescending { i -> i.strs("_tags").count { it in ids } }
            itemPage(related, v, "related:${ids.sorted()}:${formats.sorted()}", u)
        },
        "getDetailVod" to detail("Vod"),
        "getDetailEvent" to detail("Event"),
        "getDetailShort" to detail("Short"),
        "getDetailStory" to detail("Story"),
        "getDetailProgram" to detail("Program"),
        "getDetailReel" to detail("Reel"),
        "getShorts" to { v, u ->
            val excluded = v.list("excludeItems").toSet()
            itemPage(visible("Short").filter { it.str("id") !in excluded }.interested(v), v, "shorts", u)
        },
        "getShortsByProfileId" to { v, u ->
            val p = v.s("profileId")
            store.profiles[p]?.let { itemPage(visible("Short").filter { it.str("_profile") == p }, v, "shorts-profile:$p", u) }
        },
        "getShortsByHashtagId" to { v, u ->
            val h = v.s("hashtagId")
            store.hashtags[h]?.let { itemPage(visible("Short").filter { h in it.strs("_hashtags") }, v, "shorts-hashtag:$h", u) }
        },
        "getShortsByHashtagName" to { v, u ->
            val name = fold(v.s("hashtagName")?.removePrefix("#") ?: "")
            val ids = store.hashtags.values.filter { fold(it.str("name")!!.removePrefix("#")) == name }.map { it.str("id") }.toSet()
            itemPage(visible("Short").filter { it.strs("_hashtags").any { h -> h in ids } }, v, "shorts-hashtag-name:$name", u)
        },
        "getStoriesByProfileId" to { v, u ->
            visible("Story").filter { it.str("_profile") == v.s("profileId") ?: v.s("id") }.map { store.render(it, u) }
        },
        "getEpisodesByVodId" to { v, u ->
            val id = v.s("vodId") ?: ""
            store.item(id)?.let { itemPage(store.episodesOf(id).filter { store.isPublished(it) }, v, "episodes:$id", u) }
        },
        "getVodsByPerson" to { v, u ->
            val p = v.s("personId")
            itemPage(store.visibleItems().filter { p in it.strs("_people") }, v, "person:$p", u)
        },
        "getDetailProfile" to { v, _ -> store.profiles[v.s("id")] },
        "getProfileStats" to { v, _ ->
            val p = v.s("id")
            store.profiles[p]?.let { prof ->
                val own = store.items.values.filter { it.str("_profile") == p && it.str("seriesRef") == null }
                mapOf(
                    "totalPublishedContents" to own.count { store.isPublished(it) }, "totalContents" to own.size,
                    "totalProductLinked" to (prof.long("_productsLinked") ?: 0), "totalBrandLinked" to (prof.long("_brandsLinked") ?: 0),
                )
            }
        },
        "getTags" to { v, _ ->
            val cat = v.s("itemCategory")
            val list = store.tags.values.filter { cat == null || cat in it.strs("_categories") }
            val (slice, info) = store.page(list, v.n("pageSize"), v.s("pageContext"), "tags:$cat")
            mapOf("pagingInfo" to info, "data" to slice)
        },
        "getReels" to { v, u ->
            // A series is left out when it, or any of its episodes, is marked uninterested.
            val not = v.list("uninterestedItems").toSet()
            val series = visible("Reel").filter { it.str("seriesRef") == null }.filter { s ->
                s.str("id") !in not && store.episodesOf(s.str("id")!!).none { it.str("id") in not }
            }
            itemPage(series, v, "reels", u)
        },
        "getReelEpisodesByReelIdSegment" to { v, u ->
            val id = v.s("reelId") ?: ""
            val from = v.n("from") ?: 1
            val to = v.n("to") ?: Int.MAX_VALUE
            store.item(id)?.takeIf { it.str("seriesRef") == null }?.let {
                store.episodesOf(id).filter { (it.int("episode") ?: 0) in from..to && store.isPublished(it) }.map { store.render(it, u) }
            }
        },
    )

    fun execute(call: Call): Any {
        val body = call.json.jsonObj()
        val query = body.str("query") ?: throw badRequest("BAD_REQUEST", "query missing")
        val vars = Variables(body["variables"].obj() ?: JsonObject(emptyMap()))
        // The root field is the first name after the first opening brace. With an operation like
        // "query Q($id: ID) {" that is still the field. A GraphQL server would resolve every root
        // field of the selection set, not only this one.
        val root = Regex("\\{\\s*([A-Za-z_][A-Za-z0-9_]*)").find(query)?.groupValues?.get(1)
        val op = ops[root] ?: return mapOf("data" to null, "errors" to listOf(mapOf("message" to "Unknown field '$root' on type Query")))
        root?.let { store.graphQLCalls.add(it) }
        return try {
            // The result is keyed by the field name. GraphQL keys each result by its alias when
            // the query gives one.
            mapOf("data" to mapOf(root to op(vars, call.user)))
        } catch (e: ApiError) {
            if (e.status == 401 || e.status == 403) throw e
            mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message, "extensions" to mapOf("code" to e.errorCode))))
        }
    }
}
