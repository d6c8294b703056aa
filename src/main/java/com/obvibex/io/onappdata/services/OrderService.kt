/*
 * Declares the suspend calls for shopping cart and order handling: adding, updating, counting and
 * deleting cart items, checkout, order creation, repayment, cancellation, signature and discount
 * checks, status queries and payment status updates. All are annotated to throw ONError or
 * CancellationException. Many calls return nullable values, so callers must handle both an
 * exception and a null result. Paged queries take pageSize and a pageContext string and return
 * PagingResponse; getOrdersByStatuses and getOrderItemGroupsByStatuses give neither a default.
 */
package com.obvibex.io.onappdata.services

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
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.response.PagingResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * createOrders is overloaded for an Order and an OrderRequest; both return the same nullable
 * CreateOrderResult.
 */
interface OrderService {
    // shopping cart
    @Throws(ONError::class, CancellationException::class)
    suspend fun addCartItems(item: CartItemRequest): ShoppingItem?

    @Throws(ONError::class, CancellationException::class)
    suspend fun updateCartItem(
        id: String,
        variantId: String,
        quantity: Int
    ): Boolean

    /**
     * Changes only the quantity, whereas updateCartItem also sets a variantId.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateCartItemQuantity(
        id: String,
        quantity: Int
    ): Boolean

    /**
     * Takes a list so several items go in one call; a single Boolean covers the whole list.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun deleteCartItems(ids: List<String>): Boolean

    /**
     * pageSize defaults to 10 but pageContext has no default, so callers must pass it, null
     * included.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCartItems(pageSize: Int = 10, pageContext: String?): PagingResponse<CartItemByStudioProfile>?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getCartCount(): Int

    // order
    @Throws(ONError::class, CancellationException::class)
    suspend fun checkout(request: CheckoutRequest): List<CheckoutOrderInfo>?

    @Throws(ONError::class, CancellationException::class)
    suspend fun createOrders(order: Order): CreateOrderResult?

    @Throws(ONError::class, CancellationException::class)
    suspend fun createOrders(request: OrderRequest): CreateOrderResult?

    @Throws(ONError::class, CancellationException::class)
    suspend fun repay(orderId: String): CreateOrderResult?

    @Throws(ONError::class, CancellationException::class)
    suspend fun cancelOrder(orderId: String, cancelReason: CancelOrderReason? = null): Boolean

    /**
     * Cancels one item group by its id, while cancelOrder works on a whole order and may carry a
     * CancelOrderReason.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun cancelOrderItemGroup(itemGroupId: String): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun verifySignature(request: VerifySignatureRequest): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun validateDiscount(orderId: String): Boolean

    /**
     * Maps each OrderStatus to an Int; the map itself may be null.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCountStatus(): Map<OrderStatus, Int>?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getOrdersByStatuses(orderStatuses: List<OrderStatus>, pageSize: Int, pageContext: String?): PagingResponse<Order>?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getOrderDetail(orderId: String): Order?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getOrderPaymentStatus(orderId: String): PGWStatus?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getOrderItemGroupsByStatuses(orderStatuses: List<OrderStatus>, pageSize: Int, pageContext: String?): PagingResponse<OrderItemByStudioProfile>?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getOrderItemGroupDetail(orderItemId: String): OrderItemByStudioProfile?

    @Throws(ONError::class, CancellationException::class)
    suspend fun updateTransactionStatus(orderId: String, pgwStatus: PGWStatus): Boolean

    /**
     * Takes a bare id where updateTransactionStatus takes an orderId; both set the same PGWStatus
     * type.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateTransactionStatusByTransactionId(id: String, pgwStatus: PGWStatus): Boolean

    /**
     * Works on an item group id, like cancelOrderItemGroup and getOrderItemGroupDetail.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun confirmReceivedGoodsFromShipper(itemGroupId: String): Boolean
}
