package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * E-commerce state shared by the product (/product), order (/order) and review (/ecom) services:
 * products with their variants' live stock and sales, views, landing pages, marketplace blocks,
 * vouchers and their usage, carts, orders and ratings. Seeded from seed-services.json.
 */
class Commerce(val store: Store) {
    val seed = servicesSeed(store)
    val sellers = seed.objs("ecomSellers").associateBy { it.str("id")!! }
    val products = seed.objs("ecomProducts").associateBy { it.str("id")!! }
    val landingPages = seed.objs("landingPages")
    val blocks = seed.objs("marketplaceBlocks")
    val vouchers = seed.objs("vouchers").associateBy { it.str("id")!! }
    val productContents = seed.objs("productContents")
    val shipping = seed["ecomShipping"].obj() ?: JsonObject(emptyMap())
    val stocks = HashMap<String, Long>()
    val sold = HashMap<String, Long>()
    val views = HashMap<String, Long>()
    val voucherUses = mutableListOf<Pair<String, String>>() // (voucher id, user id)
    val ratings = seed.objs("productRatings").toMutableList()
    val orderReviews = LinkedHashMap<String, JsonObject>()
    val carts = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    val orders = mutableListOf<MutableMap<String, Any?>>()
    private val shuffle = java.util.Random(store.random.nextLong())
    val randomOrder: List<String> = products.keys.shuffled(shuffle)

    init {
        for (p in products.values) for (v in p.objs("variants")) {
            stocks[v.str("id")!!] = v.long("stocks") ?: 0
            sold[v.str("id")!!] = v.long("sold") ?: 0
        }
    }

    fun listed(p: JsonObject) = p.str("status") == "NORMAL" && (p.long("publishAt") ?: 0) <= store.now()
    fun product(id: String?) = products[id] ?: throw notFound("product $id")
    fun seller(p: JsonObject) = sellers[p.str("_seller")] ?: JsonObject(emptyMap())
    fun variantOf(id: String?): Pair<JsonObject, JsonObject>? {
        for (p in products.values) p.objs("variants").firstOrNull { it.str("id") == id }?.let { return p to it }
        return null
    }
    fun price(v: JsonObject): Double = v.dbl("discountPrice") ?: v.dbl("originalPrice") ?: 0.0
    private fun option(p: JsonObject, id: String?): JsonObject? = id?.let {
        (p["primaryTierVariation"].obj()?.objs("options").orEmpty() + p["secondaryTierVariation"].obj()?.objs("options").orEmpty())
            .firstOrNull { o -> o.str("id") == it }
    }
    fun thumbnail(p: JsonObject) = mapOf("id" to "img-${p.str("id")}", "imageUrl" to "{base}/img/${p.str("id")}.jpg", "attributes" to mapOf("SELECTED" to "true"))

    fun variant(p: JsonObject, v: JsonObject): Map<String, Any?> = mapOf(
        "id" to v.str("id"), "productId" to p.str("id"), "productName" to p.str("name"),
        "primaryOption" to option(p, v.str("primaryOption")), "secondaryOption" to option(p, v.str("secondaryOption")),
        "productThumbnail" to thumbnail(p), "stocks" to stocks[v.str("id")], "originalPrice" to v.dbl("originalPrice"),
        "discountPrice" to v.dbl("discountPrice"), "sku" to v.str("sku"), "sold" to sold[v.str("id")], "productStatus" to p.str("status"),
    )
    fun shoppingVariant(p: JsonObject, v: JsonObject) = variant(p, v) + mapOf(
        "productStocks" to stocks[v.str("id")], "weight" to p.dbl("weight"), "preorder" to p["preorder"],
    )
    fun discount(p: JsonObject): Map<String, Any?>? {
        val discounted = p.objs("variants").filter { it.dbl("discountPrice") != null }
        if (discounted.isEmpty()) return null
        return mapOf(
            "id" to "dc-${p.str("id")}", "profileId" to p.strs("_profiles").firstOrNull(), "productId" to p.str("id"), "enableDiscount" to true,
            "discountList" to discounted.map { mapOf("variantId" to it.str("id"), "enable" to true, "promotionPrice" to it.dbl("discountPrice")) },
        )
    }
    fun solds(p: JsonObject) = p.objs("variants").sumOf { sold[it.str("id")] ?: 0 }
    fun lowest(p: JsonObject) = p.objs("variants").minByOrNull { price(it) }

    fun minimal(p: JsonObject): Map<String, Any?> = mapOf(
        "id" to p.str("id"), "name" to p.str("name"), "type" to p.str("type"), "category" to p["category"], "preorder" to p["preorder"],
        "variantType" to p.str("variantType"), "productThumbnail" to thumbnail(p),
        "variants" to p.objs("variants").map { variant(p, it) }, "discount" to discount(p), "solds" to solds(p),
        "status" to p.str("status"), "seller" to seller(p),
    )
    /** A product only shows in lists while it is listed; an unlisted one leaves a null product. */
    fun minimalOrNull(id: String?) = products[id]?.takeIf { listed(it) }?.let { minimal(it) }

    fun rating(p: JsonObject): Map<String, Any?> {
        val rs = ratings.filter { it.str("productId") == p.str("id") }
        return mapOf(
            "productId" to p.str("id"), "solds" to solds(p), "views" to (views[p.str("id")] ?: 0), "likes" to 0,
            "ratingStar" to (if (rs.isEmpty()) 0.0 else rs.sumOf { it.dbl("productRatingStar") ?: 0.0 } / rs.size),
            "commentCount" to rs.count { !it.str("comment").isNullOrBlank() },
        )
    }
    fun shippingPromotion(profileId: String?) = shipping["promotions"].obj()?.get(profileId).obj()

    fun detail(p: JsonObject): Map<String, Any?> = p.without("_seller", "_profiles", "variants", "weight", "publishAt") + mapOf(
        "rating" to js(rating(p)), "imageAssets" to js(listOf(thumbnail(p))), "defaultThumbnail" to js(thumbnail(p)),
        "variants" to js(p.objs("variants").map { variant(p, it) }), "discount" to js(discount(p)), "seller" to seller(p),
        "richTextDescription" to js(p.str("description")?.let { "<p>$it</p>" }),
        "shippingPromotion" to js(shippingPromotion(p.strs("_profiles").firstOrNull())),
    )

    fun searchProduct(p: JsonObject, profileId: String? = null): Map<String, Any?> {
        val v = lowest(p)
        return mapOf(
            "id" to p.str("id"), "name" to p.str("name"), "productThumbnail" to thumbnail(p),
            "profile" to store.profiles[profileId ?: p.strs("_profiles").firstOrNull()], "preorder" to p["preorder"],
            "originalPrice" to v?.dbl("originalPrice"), "discountPrice" to v?.dbl("discountPrice"),
        )
    }

    fun voucherStatus(v: JsonObject) = store.now().let {
        when {
            it < (v.long("startTime") ?: 0) -> "UPCOMING"
            it >= (v.long("endTime") ?: Long.MAX_VALUE) -> "FINISHED"
            else -> "ONGOING"
        }
    }
    fun voucher(v: JsonObject): Map<String, Any?> = v.without("_profile") + mapOf(
        "status" to js(voucherStatus(v)), "profile" to js(store.profiles[v.str("_profile")]),
        "remainingQuantity" to js((v.long("totalQuantity") ?: 0) - voucherUses.count { it.first == v.str("id") }),
    )
    fun remaining(v: JsonObject) = (v.long("totalQuantity") ?: 0) - voucherUses.count { it.first == v.str("id") }
    fun usable(v: JsonObject, userId: String?) = voucherStatus(v) == "ONGOING" && remaining(v) > 0 &&
        (userId == null || voucherUses.count { it == v.str("id") to userId } < (v.long("maximumUsagePerUser") ?: Long.MAX_VALUE))
    fun appliesTo(v: JsonObject, productId: String?) = v.str("applyType") == "ALL_PRODUCT" || productId in v.strs("productIds")

    /** What a voucher takes off a group's items price; 0 below its minimum order value. */
    fun reduction(v: JsonObject, items: List<Pair<String, Double>>): Double {
        val base = items.filter { appliesTo(v, it.first) }.sumOf { it.second }
        if (base <= 0 || base < (v.dbl("minimumOrderValue") ?: 0.0)) return 0.0
        val r = if (v.str("reduceType") == "PERCENTAGE") base * (v.dbl("reduceValue") ?: 0.0) / 100 else v.dbl("reduceValue") ?: 0.0
        return minOf(r, v.dbl("maximumReduction") ?: Double.MAX_VALUE, base)
    }

    fun content(id: String, profileId: String?): Map<String, Any?>? = store.item(id)?.let { i ->
        mapOf(
            "id" to id, "name" to i.str("title"), "description" to i.str("description"), "itemCategory" to i.str("itemCategory"),
            "formatContent" to i.str("formatContent"), "publishAt" to i.long("publishAt"), "expiredAt" to i.long("expiredAt"),
            "mediaAssets" to listOf(mapOf("id" to "ma-$id", "poster" to "{base}/img/$id/poster.jpg")),
            "profile" to store.profiles[profileId ?: i.str("_profile")],
        )
    }
}

fun Routes.commerceRoutes(store: Store) {
    val c = Commerce(store)
    productRoutes(c)
    orderRoutes(c)
    reviewRoutes(c)
}

/** Product service: /product/v1 ... */
fun Routes.productRoutes(m: Commerce) {
    val store = m.store
    val base = "/product/v1"
    val sellerSearch = { q: String?, p: JsonObject -> q == null || fold(p.str("name") ?: "").contains(fold(q)) || fold(p.str("brandName") ?: "").contains(fold(q)) }

    fun lpProducts(lp: JsonObject) = (lp.strs("_spotlight") + lp.objs("blocks").flatMap { it.strs("_products") }).distinct()
    fun lpActive(lp: JsonObject) = lp.str("status") == "ACTIVE" && (lp.long("publishAt") ?: 0) <= store.now() &&
        (lp.long("expiredAt") ?: 0).let { it == 0L || it > store.now() }
    fun lp(id: String) = m.landingPages.firstOrNull { it.str("id") == id && lpActive(it) } ?: throw notFound("landing page $id")
    fun block(lp: JsonObject, b: JsonObject) = b.without("_products").with(
        "landingPageId" to lp.str("id"),
        "products" to b.strs("_products").mapIndexed { i, pid ->
            mapOf("landingPageBlockId" to b.str("id"), "product" to m.minimalOrNull(pid), "position" to i + 1, "profile" to store.profiles[lp.str("_profile")])
        },
    )
    fun landingPage(lp: JsonObject) = lp.without("_spotlight", "_profile", "_seller").with(
        "profile" to store.profiles[lp.str("_profile")], "sellerGroup" to m.sellers[lp.str("_seller")],
        "spotlightProducts" to lp.strs("_spotlight").mapNotNull { m.minimalOrNull(it) },
        "blocks" to lp.objs("blocks").map { block(lp, it) },
    )
    /** keyword, orderBy (ALL, NEWEST, TOP_SOLD, PRICE) and orderDirection applied to products. */
    fun search(c: Call, list: List<JsonObject>, scope: String, profileId: (JsonObject) -> String? = { null }): Any {
        val kw = c.q("keyword")
        var found = list.filter { m.listed(it) && sellerSearch(kw, it) }
        val key: ((JsonObject) -> Double)? = when (c.q("orderBy")) {
            "NEWEST" -> { p -> (p.long("publishAt") ?: 0).toDouble() }
            "TOP_SOLD" -> { p -> m.solds(p).toDouble() }
            "PRICE" -> { p -> m.lowest(p)?.let { m.price(it) } ?: 0.0 }
            else -> null
        }
        if (key != null) found = if (c.q("orderDirection") == "asc") found.sortedBy(key) else found.sortedByDescending(key)
        val (slice, info) = store.page(found, c.qInt("pageSize", 10), c.q("pageContext"), "$scope:$kw:${c.q("orderBy")}:${c.q("orderDirection")}")
        return ok(mapOf("pagingInfo" to info, "data" to slice.map { m.searchProduct(it, profileId(it)) }))
    }

    get("$base/landing-pages") { ok(m.landingPages.filter { lpActive(it) }.map { landingPage(it) }) }
    get("$base/landing-pages/newsfeeds") { c ->
        // Every block entry of the active pages, best sellers first.
        val entries = m.landingPages.filter { lpActive(it) }.flatMap { lp -> lp.objs("blocks").flatMap { b -> block(lp, b)["products"].arr().map { it.jsonObj() } } }
            .distinctBy { it["product"].obj()?.str("id") ?: it.toString() }
            .sortedByDescending { it["product"].obj()?.long("solds") ?: -1 }
        val (slice, info) = store.page(entries, c.qInt("pageSize", 10), c.q("pageContext"), "newsfeeds")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$base/landing-pages/search") { c ->
        val kw = c.q("keyword")
        val list = m.landingPages.filter { lpActive(it) && (kw == null || listOfNotNull(it.str("name"), store.profiles[it.str("_profile")]?.str("name")).any { n -> fold(n).contains(fold(kw)) }) }
        val (slice, info) = store.page(list, c.qInt("pageSize", 10), c.q("pageContext"), "lp-search:$kw")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { mapOf("id" to it.str("id"), "name" to it.str("name"), "spotlightImage" to it.str("spotlightImage"), "profile" to store.profiles[it.str("_profile")]) }))
    }
    get("$base/landing-pages/{id}") { c -> ok(landingPage(lp(c.v("id")))) }
    get("$base/landing-pages/{id}/blocks") { c ->
        val page = lp(c.v("id"))
        val (slice, info) = store.page(page.objs("blocks").sortedBy { it.int("position") }, c.qInt("pageSize", 10), c.q("pageContext"), "lp-blocks:${c.v("id")}")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { block(page, it) }))
    }
    get("$base/landing-pages/{id}/products") { c ->
        val page = lp(c.v("id"))
        search(c, lpProducts(page).mapNotNull { m.products[it] }, "lp-products:${c.v("id")}") { page.str("_profile") }
    }

    get("$base/products") { c -> search(c, m.products.values.toList(), "products") }
    get("$base/products/newest") { c ->
        ok(m.products.values.filter { m.listed(it) }.sortedByDescending { it.long("publishAt") }.take(c.qInt("limit", 10)).map { it.str("name") })
    }
    get("$base/products/suggestion") { c ->
        val kw = c.q("keyword")
        ok(m.products.values.filter { m.listed(it) && sellerSearch(kw, it) }.sortedByDescending { m.solds(it) }.take(c.qInt("limit", 10)).map { it.str("name") })
    }
    get("$base/products/random") { c ->
        val list = m.randomOrder.mapNotNull { m.products[it] }.filter { m.listed(it) }
        val (slice, info) = store.page(list, c.qInt("pageSize", 10), c.q("pageContext"), "random")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { m.searchProduct(it) }))
    }
    get("$base/products/profile-stats") { c ->
        val pid = c.q("profileId") ?: throw badRequest("BAD_REQUEST", "profileId missing")
        store.profiles[pid] ?: throw notFound("profile $pid")
        val linked = m.products.values.filter { pid in it.strs("_profiles") && m.listed(it) }
        val contents = m.productContents.filter { it.str("profileId") == pid }.mapNotNull { store.item(it.str("contentId")!!) }
        ok(mapOf(
            "totalPublishedContents" to contents.count { store.isPublished(it) }, "totalContents" to contents.size,
            "totalProductLinked" to linked.size, "totalBrandLinked" to linked.mapNotNull { it.str("brandId") }.distinct().size,
        ))
    }
    /** A product asked for through a profile must be one that profile sells. */
    fun productFor(c: Call): JsonObject {
        val p = m.product(c.v("id"))
        c.q("profileId")?.let { if (it !in p.strs("_profiles")) throw notFound("product ${p.str("id")} of profile $it") }
        if (p.str("status") == "BANNED") throw notFound("product ${p.str("id")}")
        return p
    }
    get("$base/products/{id}") { c ->
        val p = productFor(c)
        m.views.merge(p.str("id")!!, 1, Long::plus)
        ok(m.detail(p))
    }
    get("$base/products/{id}/variants") { c ->
        val p = productFor(c)
        ok(mapOf(
            "productId" to p.str("id"), "sellerId" to p.str("_seller"), "seller" to m.seller(p), "name" to p.str("name"), "preorder" to p["preorder"],
            "type" to p.str("type"), "variantType" to p.str("variantType"), "primaryTierVariation" to p["primaryTierVariation"],
            "secondaryTierVariation" to p["secondaryTierVariation"], "defaultThumbnail" to m.thumbnail(p),
            "variants" to p.objs("variants").map { m.variant(p, it) }, "discount" to m.discount(p),
            "shippingPromotion" to m.shippingPromotion(c.q("profileId") ?: p.strs("_profiles").firstOrNull()),
        ))
    }
    get("$base/products/{id}/ratings") { c -> ok(m.rating(m.product(c.v("id")))) }
    get("$base/products/{id}/related/{profileId}") { c ->
        val p = m.product(c.v("id"))
        val cat = p["category"].obj()?.str("id")
        val related = m.products.values.filter {
            it !== p && m.listed(it) && (it["category"].obj()?.str("id") == cat || c.v("profileId") in it.strs("_profiles"))
        }.sortedByDescending { (if (it["category"].obj()?.str("id") == cat) 2 else 0) + (if (c.v("profileId") in it.strs("_profiles")) 1 else 0) }
        val (slice, info) = store.page(related, c.qInt("pageSize", 10), c.q("pageContext"), "related:${c.v("id")}:${c.v("profileId")}")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { m.minimal(it) }))
    }

    post("$base/variants") { c ->
        val body = c.json.jsonObj()
        val profile = body.str("profileId")
        ok(body.strs("ids").mapNotNull { m.variantOf(it) }.filter { (p, _) -> profile == null || profile in p.strs("_profiles") }
            .map { (p, v) -> m.shoppingVariant(p, v) })
    }
    post("$base/variants/by-profile") { c ->
        ok(c.json.arr().map { it.jsonObj() }.map { f ->
            val profile = f.str("profileId")
            mapOf("profileId" to profile, "variants" to f.strs("ids").mapNotNull { m.variantOf(it) }
                .filter { (p, _) -> profile in p.strs("_profiles") }.map { (p, v) -> m.shoppingVariant(p, v) })
        })
    }

    get("$base/vouchers") { c ->
        val product = c.q("productId")
        val profile = c.q("userId")
        ok(m.vouchers.values.filter { v ->
            (profile == null || v.str("_profile") == profile) && m.voucherStatus(v) == "ONGOING" && m.remaining(v) > 0 &&
                (product == null || m.appliesTo(v, product))
        }.map { m.voucher(it) })
    }
    post("$base/vouchers/for-checkout-variants") { c ->
        val user = c.q("userId")
        ok(c.json.arr().map { it.jsonObj() }.flatMap { f ->
            val productIds = f.strs("ids").mapNotNull { m.variantOf(it)?.first?.str("id") }
            m.vouchers.values.filter { v -> v.str("_profile") == f.str("profileId") && m.usable(v, user) && productIds.any { m.appliesTo(v, it) } }
        }.distinctBy { it.str("id") }.map { m.voucher(it) })
    }
    get("$base/vouchers/{id}") { c -> ok(m.voucher(m.vouchers[c.v("id")] ?: throw notFound("voucher ${c.v("id")}"))) }

    get("$base/product-contents/best-seller") { c ->
        val profile = c.q("profileId")
        ok(m.products.values.filter { m.listed(it) && (profile == null || profile in it.strs("_profiles")) }
            .sortedByDescending { m.solds(it) }.take(c.qInt("limit", 10)).mapIndexed { i, p ->
                m.minimal(p) + mapOf("orderPosition" to i + 1, "appearAt" to 0, "isActive" to true, "profile" to store.profiles[profile ?: p.strs("_profiles").first()])
            })
    }
    get("$base/product-contents/related-contents") { c ->
        val profile = c.q("profileId") ?: throw badRequest("BAD_REQUEST", "profileId missing")
        val product = c.q("productId")
        val formats = c.qList("formatContents").toSet()
        ok(m.productContents.filter { pc ->
            pc.str("profileId") == profile && (product == null || pc.objs("products").any { it.str("productId") == product })
        }.mapNotNull { m.content(it.str("contentId")!!, profile) }.filter { formats.isEmpty() || it["formatContent"] in formats })
    }
    get("$base/product-contents/{contentId}") { c ->
        val pc = m.productContents.firstOrNull { it.str("contentId") == c.v("contentId") }
        ok(pc?.objs("products").orEmpty().sortedBy { it.int("orderPosition") }.mapNotNull { link ->
            m.products[link.str("productId")]?.takeIf { m.listed(it) }?.let {
                m.minimal(it) + mapOf("orderPosition" to link.int("orderPosition"), "appearAt" to link.long("appearAt"), "isActive" to true, "profile" to store.profiles[pc!!.str("profileId")])
            }
        })
    }

    get("$base/marketplace/blocks") { c ->
        ok(m.blocks.filter { it.str("status") == "ACTIVE" }.sortedBy { it.int("orderPosition") }.take(c.qInt("limit", 10)).map { it.without("_products") })
    }
    get("$base/marketplace/blocks/{id}/products") { c ->
        val b = m.blocks.firstOrNull { it.str("id") == c.v("id") && it.str("status") == "ACTIVE" } ?: throw notFound("marketplace block ${c.v("id")}")
        // Auto set-up blocks rank every listed product by sales; manual ones keep their own list.
        val entries = if (b.str("productDisplayMechanism") == "AUTO_SETUP")
            m.products.values.filter { m.listed(it) }.sortedByDescending { m.solds(it) }.map { it.str("id")!! to it.strs("_profiles").first() }
        else b.objs("_products").map { it.str("productId")!! to it.str("profileId")!! }
        val list = entries.filter { m.products[it.first]?.let { p -> m.listed(p) } == true }.mapIndexed { i, (pid, prof) ->
            mapOf("productId" to pid, "profileId" to prof, "marketplaceBlockId" to b.str("id"), "orderPosition" to i + 1, "product" to m.minimalOrNull(pid))
        }
        val (slice, info) = store.page(list, c.qInt("pageSize", 10), c.q("pageContext"), "mb:${b.str("id")}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
}
