/*
 * Client for a remote order, cart and payment service, built on CustomHttpClient. Each method
 * builds one HTTP request against a URL derived from getConfig().order, decodes an ApiResponse
 * envelope and returns either its data or its success flag. Where the type argument is nullable, a
 * null response is replaced by a neutral default such as false, 0, an empty map or an empty
 * PagingResponse. The class keeps no mutable state, and AAService is consulted only to decide
 * whether the two count endpoints are called.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getConfig
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.ecom.CartItemByStudioProfile
import com.obvibex.io.onappdata.model.ecom.CartItemRequest
import com.obvibex.io.onappdata.model.ecom.CheckoutOrderInfo
import com.obvibex.io.onappdata.model.ecom.CheckoutRequest
import com.obvibex.io.onappdata.model.ecom.CreateOrderResult
import com.obvibex.io.onappdata.model.ecom.Order
import com.obvibex.io.onappdata.model.ecom.OrderItemByStudioProfile
import com.obvibex.io.onappdata.model.ecom.OrderRequest
import com.obvibex.io.onappdata.model.ecom.ShoppingItem
import com.obvibex.io.onappdata.model.ecom.VerifySignatureRequest
import com.obvibex.io.onappdata.model.ecom.constant.CancelOrderReason
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.utilities.toJsonElement

import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * aaService is read only by getCartCount and getCountStatus; every other method calls the service
 * regardless of sign-in state.
 */
internal class OrderServiceImpl(
    private val httpClient: CustomHttpClient,
    private val aaService: AAService
): OrderService {
    /**
     * The getter recomputes the URL on every access, so the current getConfig().order value is
     * always used. For example, a base of B gives B/v1, orderUrl B/v1/orders and cartUrl
     * B/v1/cart.
     */
    private val baseUrl: String
        get() = "${getConfig().order}/v1"

    private val baseUrlV2: String
        get() = "${getConfig().order}/v2"

    private val orderUrl: String
        get() = "$baseUrl/orders"

    private val orderUrlV2: String
        get() = "$baseUrlV2/orders"

    private val cartUrl: String
        get() = "$baseUrl/cart"

    /**
     * Checkout posts to the v2 base directly, not under the orders path.
     */
    override suspend fun checkout(request: CheckoutRequest): List<CheckoutOrderInfo> {
        val response = httpClient.makeRequest<ApiResponse<List<CheckoutOrderInfo>>> {
            url("$baseUrlV2/checkout")
            method = HttpMethod.Post
            setBody(request)
        }
        // orEmpty means callers get an empty list both when the server returns no orders and when
        // data is absent.
        return response.data.orEmpty()
    }

    /**
     * This overload sends a full Order to the v1 orders URL; the OrderRequest overload below
     * targets v2. Both return the envelope's data, which may be null.
     */
    override suspend fun createOrders(order: Order): CreateOrderResult? {
        val response = httpClient.makeRequest<ApiResponse<CreateOrderResult>> {
            url(orderUrl)
            method = HttpMethod.Post
            setBody(order)
        }
        return response.data
    }

    override suspend fun createOrders(request: OrderRequest): CreateOrderResult? {
        val response = httpClient.makeRequest<ApiResponse<CreateOrderResult>> {
            url(orderUrlV2)
            method = HttpMethod.Post
            setBody(request)
        }
        return response.data
    }

    override suspend fun getOrderItemGroupsByStatuses(
        orderStatuses: List<OrderStatus>,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<OrderItemByStudioProfile> {
        // Because the type argument is nullable, both a null response and null data fall back to a
        // default-constructed PagingResponse.
        val response =
            httpClient.makeRequest<ApiResponse<PagingResponse<OrderItemByStudioProfile>>?> {
                url {
                    // Each status becomes its own repeated query parameter by enum name; for
                    // example, two statuses A and B yield statuses=A&statuses=B. pageContext is
                    // added only when non-null.
                    orderStatuses.forEach { parameters.append("statuses", it.name) }
                    parameters.append("pageSize", pageSize.toString())
                    pageContext?.let { parameters.append("pageContext", it) }
                }
                url("$orderUrl/item-groups")
                method = HttpMethod.Get
            }
        return response?.data
            ?: PagingResponse()
    }

    override suspend fun getOrdersByStatuses(
        orderStatuses: List<OrderStatus>,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<Order> {
        // Same query scheme as getOrderItemGroupsByStatuses, but it is sent to the orders root and
        // returns whole orders instead of item groups.
        val response = httpClient.makeRequest<ApiResponse<PagingResponse<Order>>?> {
            url {
                orderStatuses.forEach { parameters.append("statuses", it.name) }
                parameters.append("pageSize", pageSize.toString())
                pageContext?.let { parameters.append("pageContext", it) }
            }
            url(orderUrl)
            method = HttpMethod.Get
        }
        return response?.data
            ?: PagingResponse()
    }

    /**
     * This reads the same path that updateTransactionStatus writes with PUT.
     */
    override suspend fun getOrderPaymentStatus(orderId: String): PGWStatus? {
        val response = httpClient.makeRequest<ApiResponse<PGWStatus>?> {
            url("$orderUrl/$orderId/transactions/status")
            method = HttpMethod.Get
        }
        return response?.data
    }

    override suspend fun getOrderDetail(orderId: String): Order? {
        val response = httpClient.makeRequest<ApiResponse<Order>?> {
            url("$orderUrl/$orderId")
            method = HttpMethod.Get
        }
        return response?.data
    }

    override suspend fun getOrderItemGroupDetail(orderItemId: String): OrderItemByStudioProfile? {
        val response = httpClient.makeRequest<ApiResponse<OrderItemByStudioProfile>?> {
            url("$orderUrl/item-groups/$orderItemId")
            method = HttpMethod.Get
        }
        return response?.data
    }

    override suspend fun addCartItems(item: CartItemRequest): ShoppingItem? {
        val response = httpClient.makeRequest<ApiResponse<ShoppingItem>> {
            url("$cartUrl/items")
            method = HttpMethod.Post
            setBody(item)
        }
        return response.data
    }

    /**
     * Returns true only when the envelope reports success; a null response gives false.
     */
    override suspend fun updateCartItem(id: String, variantId: String, quantity: Int): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$cartUrl/items/$id")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            // The body mixes a String and an Int value, so it is converted with toJsonElement
            // before it is set.
            setBody(mapOf("variantId" to variantId, "quantity" to quantity).toJsonElement())
        }
        return response?.success == true
    }

    override suspend fun getCartItems(
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<CartItemByStudioProfile> {
        // The query holds only paging parameters, with no status filter, and the same empty-page
        // fallback applies.
        val response =
            httpClient.makeRequest<ApiResponse<PagingResponse<CartItemByStudioProfile>>?> {
                url {
                    parameters.append("pageSize", pageSize.toString())
                    pageContext?.let { parameters.append("pageContext", it) }
                }
                url("$cartUrl/item-groups")
                method = HttpMethod.Get
            }
        return response?.data
            ?: PagingResponse()
    }

    override suspend fun deleteCartItems(ids: List<String>): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$cartUrl/items")
            method = HttpMethod.Delete
            url {
                // appendAll adds one ids parameter per id; an empty list adds none.
                parameters.appendAll("ids", ids)
            }
        }
        return response?.success == true
    }

    override suspend fun updateCartItemQuantity(id: String, quantity: Int): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$cartUrl/items/$id/quantity")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            // Unlike updateCartItem, this map is passed as the body without toJsonElement.
            setBody(mapOf("quantity" to quantity))
        }
        return response?.success == true
    }

    override suspend fun getCartCount(): Int {
        // Only the USER sign-in state triggers a request; any other state returns 0 without
        // contacting the server.
        if (aaService.signInState() == SignInState.USER) {
            val response = httpClient.makeRequest<ApiResponse<Int>?> {
                url("$cartUrl/count")
                method = HttpMethod.Get
            }
            return response?.data ?: 0
        }
        return 0
    }

    override suspend fun getCountStatus(): Map<OrderStatus, Int> {
        // Same gate as getCartCount. Statuses the server omits are simply absent from the returned
        // map.
        if (aaService.signInState() == SignInState.USER) {
            val response = httpClient.makeRequest<ApiResponse<Map<OrderStatus, Int>>?> {
                url("$orderUrl/count/status")
                method = HttpMethod.Get
            }
            return response?.data.orEmpty()
        }
        return mapOf()
    }

    /**
     * The order id is sent as a JSON body to the v2 repay endpoint, not in the path. The result
     * has the same shape as order creation.
     */
    override suspend fun repay(orderId: String): CreateOrderResult? {
        val response = httpClient.makeRequest<ApiResponse<CreateOrderResult>> {
            url("$orderUrlV2/repay")
            method = HttpMethod.Post
            setBody(mapOf("orderId" to orderId))
        }
        return response.data
    }

    /**
     * Addresses the transaction through its order id. updateTransactionStatusByTransactionId sends
     * the same body to a path keyed by transaction id.
     */
    override suspend fun updateTransactionStatus(orderId: String, pgwStatus: PGWStatus): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$orderUrl/$orderId/transactions/status")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            setBody(mapOf("pgwStatus" to pgwStatus))
        }
        return response?.success == true
    }

    override suspend fun updateTransactionStatusByTransactionId(
        id: String,
        pgwStatus: PGWStatus
    ): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$orderUrl/transactions/$id/status")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            setBody(mapOf("pgwStatus" to pgwStatus))
        }
        return response?.success == true
    }

    /**
     * cancelReason may be null and is still placed in the body map under cancellationReason.
     */
    override suspend fun cancelOrder(orderId: String, cancelReason: CancelOrderReason?): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$orderUrl/$orderId/cancel")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            setBody(mapOf("cancellationReason" to cancelReason))
        }
        return response?.success == true
    }

    /**
     * This request sets a JSON content type but sends no body; the item-group id in the path is
     * its only input.
     */
    override suspend fun cancelOrderItemGroup(itemGroupId: String): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$orderUrl/item-groups/$itemGroupId/cancel")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
        }
        return response?.success == true
    }

    /**
     * Marks an item group done with a bodiless PUT and reports only the success flag.
     */
    override suspend fun confirmReceivedGoodsFromShipper(itemGroupId: String): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>?> {
            url("$orderUrl/item-groups/$itemGroupId/order-done")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
        }
        return response?.success == true
    }

    /**
     * Returns the server's boolean data; a null response or null data counts as false.
     */
    override suspend fun validateDiscount(orderId: String): Boolean {
        val response = httpClient.makeRequest<ApiResponse<Boolean>?> {
            url("$orderUrl/validate/$orderId")
            method = HttpMethod.Get
        }
        return response?.data ?: false
    }

    /**
     * Posts to the v1 base outside the orders path. The response type is non-nullable, so the
     * success flag is returned directly with no null fallback.
     */
    override suspend fun verifySignature(request: VerifySignatureRequest): Boolean {
        val response = httpClient.makeRequest<ApiResponse<String>> {
            url("$baseUrl/redirect-link/verify-signature")
            method = HttpMethod.Post
            setBody(request)
        }
        return response.success
    }
}
