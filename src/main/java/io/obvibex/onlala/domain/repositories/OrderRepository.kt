/*
 * Exposes cart, checkout, order, payment and cancellation operations as suspend functions, each
 * forwarding its arguments unchanged to one OrderService call inside runWithIo. The class keeps no
 * state beyond the injected service, so calls can come in any order, and any sequence such as
 * cart, then checkout, then order creation and signature verification is up to callers. Results
 * come back as whatever runWithIo yields; getCartItems shows this is a Result wrapping the service
 * value.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.ecom.CartItemByStudioProfile
import com.obvibex.io.onappdata.model.ecom.CartItemRequest
import com.obvibex.io.onappdata.model.ecom.CheckoutRequest
import com.obvibex.io.onappdata.model.ecom.OrderRequest
import com.obvibex.io.onappdata.model.ecom.VerifySignatureRequest
import com.obvibex.io.onappdata.model.ecom.constant.CancelOrderReason
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.services.OrderService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class OrderRepository @Inject constructor(
    private val orderService: OrderService,
) {
    suspend fun addItemToCart(request: CartItemRequest) =
        runWithIo { orderService.addCartItems(request) }

    /**
     * Only reads the cart count from the service; it sends no cart changes.
     */
    suspend fun updateCart() =
        runWithIo { orderService.getCartCount() }

    /**
     * Makes the same service call as deleteCartItems, so the two functions are interchangeable.
     */
    suspend fun deleteItem(ids : List<String>) = runWithIo { orderService.deleteCartItems(ids) }
    /**
     * Makes the same service call as updateCartItemQuantity, with the arguments in the same order.
     */
    suspend fun updateItemQuantity(id : String, quantity : Int) = runWithIo { orderService.updateCartItemQuantity(id,quantity) }

    suspend fun checkout(request: CheckoutRequest) =
        runWithIo { orderService.checkout(request) }

    suspend fun createOrder(order: OrderRequest) =
        runWithIo { orderService.createOrders(order) }

    suspend fun validateDiscount(orderId: String) =
        runWithIo { orderService.validateDiscount(orderId) }

    suspend fun verifySignature(request: VerifySignatureRequest) =
        runWithIo { orderService.verifySignature(request) }

    suspend fun repay(orderId: String) =
        runWithIo { orderService.repay(orderId) }

    /**
     * When no reason is given, null is passed to the service as the reason.
     */
    suspend fun cancelOrder(orderId: String, cancelReason: CancelOrderReason? = null) =
        runWithIo { orderService.cancelOrder(orderId,cancelReason) }

    /**
     * Cancels one order item group, keyed by its item id, rather than the whole order.
     */
    suspend fun cancelSubOrder(orderItemId: String) =
        runWithIo { orderService.cancelOrderItemGroup(orderItemId) }

    suspend fun confirmReceived(orderItemId: String) =
        runWithIo { orderService.confirmReceivedGoodsFromShipper(orderItemId) }

    /**
     * Keyed by the payment transaction id, not the order id.
     */
    suspend fun updateOrderPaymentStatus(
        transactionId: String,
        status: PGWStatus,
    ) = runWithIo { orderService.updateTransactionStatusByTransactionId(transactionId, status) }

    //update item
    suspend fun updateCartItemVariant(itemId : String , variantId: String , quantity: Int) =
        runWithIo { orderService.updateCartItem(itemId, variantId, quantity) }

    suspend fun getPaymentStatusByOrder(orderId: String) =
        runWithIo { orderService.getOrderPaymentStatus(orderId) }

    /**
     * Callers that omit the paging arguments get a page size of 1000 and a null page context; a
     * non-null pageContext is forwarded as given.
     */
    suspend fun getOrderByStatus(
        listStatus: List<OrderStatus>,
        pageSize: Int = 1000,
        pageContext: String? = null
    ) = runWithIo { orderService.getOrdersByStatuses(listStatus, pageSize, pageContext) }

    /**
     * Uses the same paging defaults as getOrderByStatus, but queries order item groups instead of
     * whole orders.
     */
    suspend fun getOrderItemGroupsByStatus(
        listStatus: List<OrderStatus>,
        pageSize: Int = 1000,
        pageContext: String? = null
    ) = runWithIo { orderService.getOrderItemGroupsByStatuses(listStatus, pageSize, pageContext) }

    /**
     * Always requests 1000 items with a null page context, so callers cannot choose a page size or
     * context here.
     */
    suspend fun getCartItems() : Result<PagingResponse<CartItemByStudioProfile>?> =
        runWithIo { orderService.getCartItems(1000,null) }

    suspend fun updateCartItemQuantity(id : String , quantity: Int) =
        runWithIo { orderService.updateCartItemQuantity(id, quantity) }

    suspend fun deleteCartItems(ids : List<String>) =
        runWithIo { orderService.deleteCartItems(ids) }

    suspend fun getOrderDetail(orderId: String) =
        runWithIo { orderService.getOrderDetail(orderId) }

    suspend fun getOrderItemGroupDetail(orderItemId: String) =
        runWithIo { orderService.getOrderItemGroupDetail(orderItemId) }

    suspend fun getCountStatus() =
        runWithIo { orderService.getCountStatus() }

}
