package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * E-commerce interaction service (/ecom/v1): reviews of the caller's completed orders (one per
 * order, rating the shipping and each bought item) and the product ratings and statistics they
 * feed, which the product service's ratings also read.
 */
fun Routes.reviewRoutes(m: Commerce) {
    val store = m.store
    val base = "/ecom/v1"
    val stars = 1.0..5.0

    fun customer(uid: String?) = store.users[uid]?.let { u ->
        mapOf("id" to u.id, "firstName" to u.profile["firstName"].prim(), "lastName" to u.profile["lastName"].prim(), "avatarUrl" to u.profile["avatarUrl"].prim())
    }
    fun comment(r: JsonObject): JsonObject {
        val p = m.products[r.str("productId")]
        val v = m.variantOf(r.str("variantId"))
        return r.with(
            "customer" to customer(r.str("_user")), "sellerId" to p?.str("_seller"), "productName" to p?.str("name"),
            "productThumbnail" to p?.let { "{base}/img/${it.str("id")}.jpg" }, "editable" to "UNEDITABLE",
            "primaryTierOption" to v?.let { (pp, vv) -> (m.variant(pp, vv)["primaryOption"] as JsonObject?)?.str("value") },
        )
    }
    fun review(orderId: String): JsonObject? = m.orderReviews[orderId]?.let { r ->
        r.with("productRatingComments" to m.ratings.filter { it.str("orderId") == orderId }.map { comment(it) }, "customer" to customer(r.str("_user")))
    }
    @Suppress("UNCHECKED_CAST")
    fun groups(o: Map<String, Any?>) = o["itemGroups"] as List<Map<String, Any?>>

    get("$base/order-review", Auth.REQUIRED) { c ->
        val ids = c.qList("orderIds")
        ok(ids.filter { id -> m.orders.any { it["id"] == id && it["_user"] == c.me().id } }.mapNotNull { review(it) })
    }
    get("$base/order-review/{id}", Auth.REQUIRED) { c ->
        val o = m.orders.firstOrNull { it["id"] == c.v("id") && it["_user"] == c.me().id } ?: throw notFound("order ${c.v("id")}")
        ok(review(o["id"] as String) ?: throw notFound("review of order ${c.v("id")}"))
    }
    post("$base/order-review", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        val u = c.me()
        val o = m.orders.firstOrNull { it["id"] == b.str("orderId") && it["_user"] == u.id } ?: throw notFound("order ${b.str("orderId")}")
        val orderId = o["id"] as String
        if (groups(o).any { it["status"] != "DELIVERED" && it["status"] != "ORDER_DONE" }) throw badRequest("ORDER_NOT_COMPLETED", "only a received order can be reviewed")
        if (orderId in m.orderReviews) throw conflict("ALREADY_REVIEWED", "order $orderId is already reviewed")
        if ((b.dbl("shippingRatingStar") ?: 0.0) !in stars) throw badRequest("INVALID_RATING", "shippingRatingStar must be 1 to 5")
        @Suppress("UNCHECKED_CAST")
        val items = groups(o).flatMap { it["orderItems"] as List<Map<String, Any?>> }.associateBy { it["id"] as String }
        val comments = b.objs("productRatingComments")
        for (pc in comments) {
            if (pc.str("orderItemId") !in items) throw badRequest("INVALID_ORDER_ITEM", "${pc.str("orderItemId")} is not an item of order $orderId")
            if ((pc.dbl("productRatingStar") ?: 0.0) !in stars) throw badRequest("INVALID_RATING", "productRatingStar must be 1 to 5")
        }
        val now = store.now()
        for (pc in comments) {
            val item = items.getValue(pc.str("orderItemId")!!)
            m.ratings += js(mapOf(
                "id" to store.nextId("pr"), "orderId" to orderId, "_user" to u.id, "productId" to item["productId"], "variantId" to item["variantId"],
                "productRatingStar" to pc.dbl("productRatingStar"), "comment" to pc.str("comment"), "createdAt" to now,
            )).jsonObj()
        }
        m.orderReviews[orderId] = js(mapOf("orderId" to orderId, "_user" to u.id, "shippingRatingStar" to b.dbl("shippingRatingStar"), "createdAt" to now)).jsonObj()
        ok(review(orderId))
    }
    get("$base/product-rating/{productId}") { c ->
        val p = m.product(c.v("productId"))
        val star = c.q("ratingStars")?.toDoubleOrNull()
        var list = m.ratings.filter { it.str("productId") == p.str("id") && (star == null || it.dbl("productRatingStar") == star) }
        val key: (JsonObject) -> Double = if (c.q("orderBy") == "productRatingStar") { r -> r.dbl("productRatingStar") ?: 0.0 } else { r -> (r.long("createdAt") ?: 0).toDouble() }
        list = if (c.q("orderDirection")?.lowercase() == "asc") list.sortedBy(key) else list.sortedByDescending(key)
        val size = c.qInt("pageSize", 20).coerceIn(1, 100)
        val page = c.qInt("pageIndex", 0).coerceAtLeast(0)
        ok(mapOf("total" to list.size, "size" to size, "page" to page, "items" to list.drop(page * size).take(size).map { comment(it) }))
    }
    get("$base/product-rating/{productId}/statistic") { c ->
        val p = m.product(c.v("productId"))
        val r = m.rating(p)
        ok(mapOf("productId" to p.str("id"), "ratingStar" to r["ratingStar"], "ratingCount" to m.ratings.count { it.str("productId") == p.str("id") }))
    }
}
