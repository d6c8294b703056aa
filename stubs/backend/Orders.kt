package stubs.backend

import kotlinx.serialization.json.JsonObject

/**
 * Order service (/order/v1, /order/v2): the caller's cart, checkout quotes, orders split in one
 * item group per studio profile, their payment through a stand-in gateway (/order/pay/{id} hands
 * back the signed redirect parameters the app then verifies), cancelling, repaying and counts.
 * Stock, sales and voucher usage move with the orders.
 */
private val CANCELLABLE = setOf("WAITING_FOR_PAYMENT", "WAITING_FOR_CONFIRM", "PRE_ORDER_CONFIRMED")

private class Line(val variantId: String, val quantity: Long)

fun Routes.orderRoutes(m: Commerce) {
    val store = m.store
    val v1 = "/order/v1"
    val v2 = "/order/v2"

    fun shoppingItem(p: JsonObject, v: JsonObject, qty: Long, id: String, cartItemId: String? = null) = mapOf(
        "id" to id, "variantId" to v.str("id"), "productId" to p.str("id"), "imageURL" to "{base}/img/${p.str("id")}.jpg",
        "productName" to p.str("name"), "primaryOption" to m.variant(p, v)["primaryOption"], "secondaryOption" to m.variant(p, v)["secondaryOption"],
        "sellerGroup" to m.seller(p), "unitPrice" to v.dbl("originalPrice"), "quantity" to qty, "discount" to v.dbl("discountPrice"),
        "isPreOrder" to (p["preorder"].obj()?.bool("isPreorder") ?: false), "sku" to v.str("sku"),
        "daysToShip" to p["preorder"].obj()?.int("daysToShip"), "cartItemId" to cartItemId, "weight" to p.dbl("weight"),
    )
    /** A variant the given studio profile sells, with enough stock for the quantity. */
    fun checkLine(profileId: String?, l: Line): Pair<JsonObject, JsonObject> {
        val (p, v) = m.variantOf(l.variantId) ?: throw badRequest("VARIANT_NOT_FOUND", "variant ${l.variantId} does not exist")
        if (!m.listed(p)) throw badRequest("PRODUCT_NOT_AVAILABLE", "${p.str("name")} is not on sale")
        if (profileId != null && profileId !in p.strs("_profiles")) throw badRequest("PRODUCT_NOT_OF_PROFILE", "${p.str("name")} is not sold by $profileId")
        if (l.quantity <= 0) throw badRequest("INVALID_QUANTITY", "quantity must be positive")
        if (l.quantity > (m.stocks[l.variantId] ?: 0)) throw badRequest("OUT_OF_STOCK", "only ${m.stocks[l.variantId]} of ${v.str("sku")} left")
        return p to v
    }
    fun shippingFee(district: String?, profileId: String?): Pair<Double, Double> {
        val raw = m.shipping["byDistrict"].obj()?.dbl(district ?: "") ?: m.shipping.dbl("defaultFee") ?: 0.0
        val promo = m.shippingPromotion(profileId)?.takeIf { it.bool("enablePromotion") == true } ?: return raw to raw
        val off = if (promo.str("promotionType") == "PERCENT") raw * (promo.dbl("promotionValue") ?: 0.0) / 100 else promo.dbl("promotionValue") ?: 0.0
        return maxOf(0.0, raw - off) to raw
    }

    fun cart(u: User) = m.carts.getOrPut(u.id) { mutableListOf() }
    fun renderCartItem(ci: Map<String, Any?>): Map<String, Any?> {
        val (p, v) = m.variantOf(ci["variantId"] as String)!!
        return shoppingItem(p, v, ci["quantity"] as Long, ci["id"] as String, ci["id"] as String) +
            mapOf("isPersonalAdvice" to ci["isPersonalAdvice"])
    }
    fun cartItem(c: Call) = cart(c.me()).firstOrNull { it["id"] == c.v("id") } ?: throw notFound("cart item ${c.v("id")}")

    post("$v1/cart/items", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        val profile = b.str("studioProfileId")
        val existing = cart(c.me()).firstOrNull { it["variantId"] == b.str("variantId") && it["studioProfileId"] == profile }
        val qty = (b.long("quantity") ?: 0)
        checkLine(profile, Line(b.str("variantId") ?: "", qty + ((existing?.get("quantity") as Long?) ?: 0)))
        val item = existing?.also { it["quantity"] = (it["quantity"] as Long) + qty } ?: mutableMapOf<String, Any?>(
            "id" to store.nextId("ci"), "variantId" to b.str("variantId"), "studioProfileId" to profile, "quantity" to qty,
            "isPersonalAdvice" to b.bool("isPersonalAdvice"),
        ).also { cart(c.me()).add(it) }
        ok(renderCartItem(item))
    }
    put("$v1/cart/items/{id}", Auth.REQUIRED) { c ->
        val item = cartItem(c)
        val b = c.json.jsonObj()
        val variantId = b.str("variantId") ?: item["variantId"] as String
        if (m.variantOf(variantId)?.first?.str("id") != m.variantOf(item["variantId"] as String)?.first?.str("id"))
            throw badRequest("VARIANT_OF_ANOTHER_PRODUCT", "a cart item can only change to a variant of the same product")
        checkLine(item["studioProfileId"] as String?, Line(variantId, b.long("quantity") ?: 0))
        item["variantId"] = variantId
        item["quantity"] = b.long("quantity")
        ok("updated")
    }
    put("$v1/cart/items/{id}/quantity", Auth.REQUIRED) { c ->
        val item = cartItem(c)
        val qty = c.json.jsonObj().long("quantity") ?: 0
        checkLine(item["studioProfileId"] as String?, Line(item["variantId"] as String, qty))
        item["quantity"] = qty
        ok("updated")
    }
    delete("$v1/cart/items", Auth.REQUIRED) { c ->
        val ids = c.qList("ids").toSet()
        if (ids.isEmpty()) throw badRequest("BAD_REQUEST", "ids missing")
        if (!cart(c.me()).removeIf { it["id"] in ids }) throw notFound("cart items $ids")
        ok("deleted")
    }
    get("$v1/cart/item-groups", Auth.REQUIRED) { c ->
        val groups = cart(c.me()).groupBy { it["studioProfileId"] as String? }.map { (pid, items) ->
            val prof = store.profiles[pid]
            mapOf(
                "id" to "cg-${c.me().id}-$pid", "studioProfileId" to pid, "studioProfileName" to prof?.str("name"),
                "studioProfileImageURL" to prof?.str("iconUrl"), "cartItems" to items.map { renderCartItem(it) },
            )
        }
        val (slice, info) = store.page(groups, c.qInt("pageSize", 10), c.q("pageContext"), "cart:${c.me().id}")
        ok(mapOf("pagingInfo" to info, "data" to slice))
    }
    get("$v1/cart/count", Auth.REQUIRED) { c -> ok(cart(c.me()).size) }

    post("$v2/checkout", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        val district = b["address"].obj()?.str("districtCode")
        ok(b.objs("itemGroups").map { g ->
            val pid = g.str("studioProfileId")
            val (fee, raw) = shippingFee(district, pid)
            mapOf(
                "studioProfileId" to pid,
                "orderItems" to g.objs("orderItems").map { i ->
                    val (p, v) = checkLine(pid, Line(i.str("variantId") ?: "", i.long("quantity") ?: 0))
                    mapOf("variantId" to v.str("id"), "quantity" to i.long("quantity"), "shoppingVariant" to m.shoppingVariant(p, v))
                },
                "shippingPrice" to fee, "rawShippingPrice" to raw, "shippingPromotion" to m.shippingPromotion(pid),
            )
        })
    }

    fun payStatus(o: Map<String, Any?>) = (o["transaction"] as MutableMap<*, *>?)?.get("status") as String?
    fun renderGroup(o: Map<String, Any?>, g: Map<String, Any?>) = g.filterKeys { !it.startsWith("_") } + mapOf(
        "address" to o["address"], "paymentMethod" to o["paymentMethod"], "paymentStatus" to payStatus(o), "currency" to o["currency"],
    )
    @Suppress("UNCHECKED_CAST")
    fun groupsOf(o: Map<String, Any?>) = o["itemGroups"] as List<MutableMap<String, Any?>>
    fun renderOrder(o: Map<String, Any?>): Map<String, Any?> {
        val gs = groupsOf(o)
        fun sum(k: String) = gs.sumOf { it[k] as Double }
        return mapOf(
            "id" to o["id"], "address" to o["address"], "paymentStatus" to payStatus(o), "currency" to o["currency"], "paymentMethod" to o["paymentMethod"],
            "itemsPrice" to sum("itemsPrice"), "shippingPrice" to sum("shippingPrice"), "voucherPrice" to sum("voucherPrice"),
            "totalPayment" to sum("totalPayment"), "itemGroups" to gs.map { renderGroup(o, it) }, "etonOrderId" to "",
        )
    }
    fun newTransaction(o: MutableMap<String, Any?>): Map<String, Any?> {
        val tx = mutableMapOf<String, Any?>("id" to store.nextId("tx"), "paymentOrderId" to "P" + store.hex(6), "status" to "PENDING")
        o["transaction"] = tx
        return mapOf(
            "orderId" to o["id"], "paymentOrderId" to tx["paymentOrderId"], "redirectURL" to "{base}/order/pay/${tx["paymentOrderId"]}",
            "resultUrl" to "{base}/share/pay/result", "cancelUrl" to "{base}/share/pay/cancel", "errorUrl" to "{base}/share/pay/error",
        )
    }

    /** Builds an order from per-profile lines; `commit` moves stock, sales, vouchers and the cart. */
    fun placeOrder(u: User, address: JsonObject, method: String?, currency: String?, groups: List<JsonObject>, commit: Boolean, createdAt: Long): MutableMap<String, Any?> {
        if (method != "CASH_ON_DELIVERY" && method != "PAY1") throw badRequest("INVALID_PAYMENT_METHOD", "payment method $method is not supported")
        if (address.str("street").isNullOrBlank() || address.str("city").isNullOrBlank()) throw badRequest("INVALID_ADDRESS", "street and city are required")
        if (groups.isEmpty()) throw badRequest("EMPTY_ORDER", "an order needs items")
        val id = store.nextId("ord")
        val built = groups.map { g ->
            val pid = g.str("studioProfileId")
            val lines = g.objs("orderItems").ifEmpty { g.objs("items") }.map { Line(it.str("variantId") ?: "", it.long("quantity") ?: 0) }
            if (lines.isEmpty()) throw badRequest("EMPTY_ORDER", "item group of $pid has no items")
            val checked = lines.map { l -> checkLine(pid, l) to l }
            val items = checked.map { (pv, l) -> shoppingItem(pv.first, pv.second, l.quantity, store.nextId("oi")) }
            val itemsPrice = checked.sumOf { (pv, l) -> m.price(pv.second) * l.quantity }
            val voucher = g.str("voucherId")?.let { vid ->
                val v = m.vouchers[vid] ?: throw badRequest("VOUCHER_NOT_FOUND", "voucher $vid does not exist")
                if (v.str("_profile") != pid || !m.usable(v, u.id)) throw badRequest("VOUCHER_NOT_USABLE", "voucher ${v.str("code")} cannot be used here")
                v
            }
            val voucherPrice = voucher?.let { v -> m.reduction(v, checked.map { (pv, l) -> pv.first.str("id")!! to m.price(pv.second) * l.quantity }) } ?: 0.0
            if (voucher != null && voucherPrice <= 0) throw badRequest("VOUCHER_NOT_APPLICABLE", "voucher ${voucher.str("code")} does not apply to these items")
            val (fee, raw) = shippingFee(address.str("district"), pid)
            val prof = store.profiles[pid]
            val status = g.str("status") ?: if (method == "PAY1") "WAITING_FOR_PAYMENT" else "WAITING_FOR_CONFIRM"
            mutableMapOf<String, Any?>(
                "id" to store.nextId("og"), "_orderId" to id, "_voucherId" to voucher?.str("id"), "_lines" to lines, "status" to status,
                "studioProfileId" to pid, "studioProfileName" to prof?.str("name"), "studioProfileImageURL" to prof?.str("iconUrl"),
                "orderItems" to items, "itemsPrice" to itemsPrice, "voucherPrice" to voucherPrice, "shippingPrice" to fee, "rawShippingPrice" to raw,
                "totalPayment" to itemsPrice - voucherPrice + fee, "description" to g.str("description"), "createdAt" to createdAt,
                "createdBy" to u.id, "deliveredAt" to g.long("deliveredAt"),
            )
        }
        val order = mutableMapOf<String, Any?>(
            "id" to id, "_user" to u.id, "address" to address, "paymentMethod" to method, "currency" to (currency ?: "VND"),
            "createdAt" to createdAt, "itemGroups" to built,
        )
        if (commit) for (g in built) {
            @Suppress("UNCHECKED_CAST")
            for (l in g["_lines"] as List<Line>) {
                m.stocks.merge(l.variantId, -l.quantity, Long::plus)
                m.sold.merge(l.variantId, l.quantity, Long::plus)
                cart(u).removeIf { it["variantId"] == l.variantId && it["studioProfileId"] == g["studioProfileId"] }
            }
            (g["_voucherId"] as String?)?.let { m.voucherUses += it to u.id }
        }
        m.orders.add(order)
        return order
    }
    // Orders already in the seed (e.g. a delivered one to review) are placed without moving stock.
    for (o in m.seed.objs("ecomOrders")) store.users[o.str("_user")]?.let { u ->
        val placed = placeOrder(u, o["address"].obj()!!, o.str("paymentMethod"), o.str("currency"), o.objs("itemGroups"), false, o.long("createdAt") ?: 0)
        placed["id"] = o.str("id")
        groupsOf(placed).forEach { it["_orderId"] = o.str("id") }
    }

    fun myOrders(u: User) = m.orders.filter { it["_user"] == u.id }.sortedByDescending { it["createdAt"] as Long }
    fun order(c: Call, id: String) = m.orders.firstOrNull { it["id"] == id && it["_user"] == c.me().id } ?: throw notFound("order $id")
    fun group(c: Call, id: String): Pair<MutableMap<String, Any?>, MutableMap<String, Any?>> {
        for (o in myOrders(c.me())) groupsOf(o).firstOrNull { it["id"] == id }?.let { return o to it }
        throw notFound("order item group $id")
    }
    fun cancelGroup(o: MutableMap<String, Any?>, g: MutableMap<String, Any?>, by: String, reason: String?) {
        g["status"] = "CANCELLED"; g["cancelledAt"] = store.now(); g["cancelledBy"] = by
        reason?.let { g["description"] = it }
        @Suppress("UNCHECKED_CAST")
        for (l in g["_lines"] as List<Line>) {
            m.stocks.merge(l.variantId, l.quantity, Long::plus)
            m.sold.merge(l.variantId, -l.quantity, Long::plus)
        }
        (g["_voucherId"] as String?)?.let { m.voucherUses.remove(it to (o["_user"] as String)) }
        @Suppress("UNCHECKED_CAST")
        if (groupsOf(o).all { it["status"] == "CANCELLED" }) (o["transaction"] as MutableMap<String, Any?>?)?.let { if (it["status"] != "SUCCESS") it["status"] = "CANCELLED" }
    }
    fun setPayment(o: MutableMap<String, Any?>, status: String) {
        @Suppress("UNCHECKED_CAST")
        val tx = o["transaction"] as MutableMap<String, Any?>? ?: throw badRequest("NO_TRANSACTION", "order ${o["id"]} is not paid online")
        if (groupsOf(o).all { it["status"] == "CANCELLED" }) throw conflict("ORDER_CANCELLED", "order ${o["id"]} is cancelled")
        if (tx["status"] == "SUCCESS" && status != "SUCCESS") throw conflict("PAYMENT_SETTLED", "order ${o["id"]} is already paid")
        if (status !in setOf("INITIAL", "PENDING", "FAILURE", "CANCELLED", "SUCCESS", "PARTIALSUCCESS")) throw badRequest("INVALID_STATUS", "unknown status $status")
        tx["status"] = status
        if (status == "SUCCESS") groupsOf(o).filter { it["status"] == "WAITING_FOR_PAYMENT" }.forEach { it["status"] = "WAITING_FOR_CONFIRM"; it["paidAt"] = store.now() }
    }
    fun statuses(c: Call) = c.qList("statuses").toSet()
    fun txOf(o: Map<String, Any?>) = o["transaction"] as Map<*, *>?

    post("$v1/orders", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        ok(newResult(placeOrder(c.me(), b["address"].obj() ?: JsonObject(emptyMap()), b.str("paymentMethod"), b.str("currency").takeUnless { it.isNullOrBlank() }, b.objs("itemGroups").map { it.without("status") }, true, store.now()), ::newTransaction))
    }
    post("$v2/orders", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        ok(newResult(placeOrder(c.me(), b["address"].obj() ?: JsonObject(emptyMap()), b.str("paymentMethod"), b.str("currency"), b.objs("itemGroups"), true, store.now()), ::newTransaction))
    }
    get("$v1/orders", Auth.REQUIRED) { c ->
        val st = statuses(c)
        val list = myOrders(c.me()).filter { o -> st.isEmpty() || groupsOf(o).any { it["status"] in st } }
        val (slice, info) = store.page(list, c.qInt("pageSize", 10), c.q("pageContext"), "orders:${c.me().id}:${st.sorted()}")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { renderOrder(it) }))
    }
    get("$v1/orders/item-groups", Auth.REQUIRED) { c ->
        val st = statuses(c)
        val list = myOrders(c.me()).flatMap { o -> groupsOf(o).filter { st.isEmpty() || it["status"] in st }.map { o to it } }
        val (slice, info) = store.page(list, c.qInt("pageSize", 10), c.q("pageContext"), "order-groups:${c.me().id}:${st.sorted()}")
        ok(mapOf("pagingInfo" to info, "data" to slice.map { (o, g) -> renderGroup(o, g) }))
    }
    get("$v1/orders/count/status", Auth.REQUIRED) { c ->
        ok(myOrders(c.me()).flatMap { groupsOf(it) }.groupingBy { it["status"] as String }.eachCount())
    }
    get("$v1/orders/validate/{id}", Auth.REQUIRED) { c ->
        val o = order(c, c.v("id"))
        ok(groupsOf(o).mapNotNull { it["_voucherId"] as String? }.all { m.voucherStatus(m.vouchers.getValue(it)) == "ONGOING" })
    }
    get("$v1/orders/item-groups/{id}", Auth.REQUIRED) { c -> val (o, g) = group(c, c.v("id")); ok(renderGroup(o, g)) }
    put("$v1/orders/item-groups/{id}/cancel", Auth.REQUIRED) { c ->
        val (o, g) = group(c, c.v("id"))
        if (g["status"] == "CANCELLED") throw conflict("ORDER_ALREADY_CANCELLED", "item group ${g["id"]} is already cancelled")
        if (g["status"] !in CANCELLABLE) throw badRequest("ORDER_NOT_CANCELLABLE", "item group ${g["id"]} is ${g["status"]}")
        cancelGroup(o, g, c.me().id, "CANCELLED_BY_CUSTOMER")
        ok("cancelled")
    }
    put("$v1/orders/item-groups/{id}/order-done", Auth.REQUIRED) { c ->
        val (_, g) = group(c, c.v("id"))
        if (g["status"] != "DELIVERED") throw badRequest("ORDER_NOT_DELIVERED", "item group ${g["id"]} is ${g["status"]}")
        g["status"] = "ORDER_DONE"; g["doneAt"] = store.now()
        ok("done")
    }
    put("$v1/orders/transactions/{id}/status", Auth.REQUIRED) { c ->
        val o = myOrders(c.me()).firstOrNull { txOf(it)?.get("id") == c.v("id") } ?: throw notFound("transaction ${c.v("id")}")
        setPayment(o, c.json.jsonObj().str("pgwStatus") ?: throw badRequest("BAD_REQUEST", "pgwStatus missing"))
        ok("updated")
    }
    get("$v1/orders/{id}", Auth.REQUIRED) { c -> ok(renderOrder(order(c, c.v("id")))) }
    get("$v1/orders/{id}/transactions/status", Auth.REQUIRED) { c ->
        ok(payStatus(order(c, c.v("id"))) ?: throw notFound("transaction of order ${c.v("id")}"))
    }
    put("$v1/orders/{id}/transactions/status", Auth.REQUIRED) { c ->
        setPayment(order(c, c.v("id")), c.json.jsonObj().str("pgwStatus") ?: throw badRequest("BAD_REQUEST", "pgwStatus missing"))
        ok("updated")
    }
    put("$v1/orders/{id}/cancel", Auth.REQUIRED) { c ->
        val o = order(c, c.v("id"))
        val gs = groupsOf(o)
        if (gs.all { it["status"] == "CANCELLED" }) throw conflict("ORDER_ALREADY_CANCELLED", "order ${o["id"]} is already cancelled")
        gs.firstOrNull { it["status"] != "CANCELLED" && it["status"] !in CANCELLABLE }?.let {
            throw badRequest("ORDER_NOT_CANCELLABLE", "order ${o["id"]} has an item group in ${it["status"]}")
        }
        val reason = c.json.obj()?.str("cancellationReason") ?: "CANCELLED_BY_CUSTOMER"
        gs.filter { it["status"] != "CANCELLED" }.forEach { cancelGroup(o, it, c.me().id, reason) }
        ok("cancelled")
    }
    post("$v2/orders/repay", Auth.REQUIRED) { c ->
        val o = order(c, c.json.jsonObj().str("orderId") ?: throw badRequest("BAD_REQUEST", "orderId missing"))
        val st = payStatus(o)
        if (o["paymentMethod"] != "PAY1" || st == "SUCCESS" || groupsOf(o).all { it["status"] == "CANCELLED" })
            throw badRequest("ORDER_NOT_REPAYABLE", "order ${o["id"]} cannot be paid again")
        ok(newTransaction(o))
    }

    fun signature(pOrderId: String?, orderId: String?, amount: Double?, status: String?) =
        store.sign("pay|$pOrderId|$orderId|${amount?.toLong()}|$status")
    // Stand-in payment gateway: "paying" returns the signed parameters of the redirect back to the app.
    get("/order/pay/{paymentOrderId}", Auth.NONE) { c ->
        val o = m.orders.firstOrNull { txOf(it)?.get("paymentOrderId") == c.v("paymentOrderId") } ?: throw notFound("payment ${c.v("paymentOrderId")}")
        val status = c.q("status") ?: "SUCCESS"
        val amount = groupsOf(o).filter { it["status"] != "CANCELLED" }.sumOf { it["totalPayment"] as Double }
        mapOf(
            "pOrderId" to c.v("paymentOrderId"), "merchantOrderId" to o["id"], "amount" to amount, "pTransactionId" to txOf(o)!!["id"],
            "creationTime" to store.now(), "orderStatus" to status, "transactionStatus" to status, "merchantTransactionStatus" to status,
            "paymentProcessor" to "PAY1", "paymentSuccessTime" to if (status == "SUCCESS") store.now() else null,
            "signature" to signature(c.v("paymentOrderId"), o["id"] as String, amount, status),
        )
    }
    post("$v1/redirect-link/verify-signature", Auth.REQUIRED) { c ->
        val b = c.json.jsonObj()
        val o = m.orders.firstOrNull { txOf(it)?.get("paymentOrderId") == b.str("pOrderId") && it["id"] == b.str("merchantOrderId") }
            ?: throw notFound("payment ${b.str("pOrderId")}")
        if (b.str("signature") != signature(b.str("pOrderId"), b.str("merchantOrderId"), b.dbl("amount"), b.str("orderStatus")))
            throw badRequest("INVALID_SIGNATURE", "the redirect link signature does not match")
        setPayment(o, b.str("orderStatus")!!)
        ok("verified")
    }
}

private fun newResult(order: MutableMap<String, Any?>, tx: (MutableMap<String, Any?>) -> Map<String, Any?>): Map<String, Any?> =
    if (order["paymentMethod"] == "PAY1") tx(order) else mapOf("orderId" to order["id"])
